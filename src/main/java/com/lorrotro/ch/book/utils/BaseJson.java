/*
 * Thin fastjson wrappers; parserObject returns Object, so callers cast the result to the class
 * they passed.
 */
package com.lorrotro.ch.book.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 与对象互转
 */
public class BaseJson {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static Object parserObject(Class<?> clazz, String json) {
        return JSON.parseObject(json, clazz);
    }
}
