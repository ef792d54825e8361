/*
 * Carries the shelf edit-mode value; it is set once in the constructor and read through getType.
 */
package com.lorrotro.ch.book.event.login.book;

/**
 * 书架编辑模式：type 1 进入，0 退出
 */
public class BookShelfEditModeEvent {
    int type;

    public BookShelfEditModeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
