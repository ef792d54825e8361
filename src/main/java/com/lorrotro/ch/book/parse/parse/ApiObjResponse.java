/*
 * Reads the JSON data key into one object of T alongside the shared code and msg; result may be
 * null.
 */
package com.lorrotro.ch.book.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * RestApi的响应实体类，data 为一个对象
 */
public class ApiObjResponse<T> extends ResponseMessage {

    @JSONField(name = "data")
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
