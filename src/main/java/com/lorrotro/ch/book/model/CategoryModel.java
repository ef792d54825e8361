/*
 * Plain tab description with an id, a label and a visibility flag. A new instance starts with show
 * set to false, so a tab stays hidden until setShow(true) is called.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 栏目（书城男频/女频、记录页的标签）；只在本地创建，随 Bundle 传递
 */
public class CategoryModel extends BaseModel {
    private String id;
    private String text;
    /**
     * false 时不作为标签显示
     */
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
