/*
 * Reads the JSON data key into a List of T next to the shared code and msg; callers check result
 * for null before use.
 */
package com.lorrotro.ch.book.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * RestApi的响应实体类，data 为一个数组
 */
public class ApiListResponse<T> extends ResponseMessage {

    @JSONField(name = "data")
    private List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
