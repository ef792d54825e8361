/*
 * Holds one hot search term as a single name string.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 搜索热词
 */
public class HotKeyModel extends BaseModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
