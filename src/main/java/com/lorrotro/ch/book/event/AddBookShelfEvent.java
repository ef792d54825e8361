/*
 * Carries the id of a book added to the shelf; it is set only in the constructor.
 */
package com.lorrotro.ch.book.event;

/**
 * 书籍加入书架（只加入不打开），用于上报加书架任务
 */
public class AddBookShelfEvent {
    String bookid;

    public AddBookShelfEvent(String bookid) {
        this.bookid = bookid;
    }

    public String getBookid() {
        return bookid;
    }
}
