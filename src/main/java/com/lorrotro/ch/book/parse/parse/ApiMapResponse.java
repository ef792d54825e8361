/*
 * Response entity whose "data" field maps integer keys to typed values; other fields are inherited
 * from ResponseMessage, and setResult accepts an untyped Map.
 */
package com.lorrotro.ch.book.parse.parse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * RestApi的响应实体类
 *
 */
public class ApiMapResponse<T> extends ResponseMessage {

    @JSONField(name = "data")
    private Map<Integer, T> result;

    public Map<Integer, T> getResult() {
        return result;
    }

    public void setResult(Map result) {
        this.result = result;
    }
}
