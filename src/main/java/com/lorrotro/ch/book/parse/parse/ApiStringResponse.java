/*
 * Reads the JSON data key as a plain string alongside the shared code and msg.
 */
package com.lorrotro.ch.book.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * RestApi的响应实体类，data 为一个字符串
 */
public class ApiStringResponse extends ResponseMessage {

    @JSONField(name = "data")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
