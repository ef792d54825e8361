/*
 * Share request carrying a share type and a book id, both fixed at construction.
 */
package com.lorrotro.ch.book.event;

/**
 * 分享书籍
 */
public class ShareEvent {
    int type;
    String bookid;

    public ShareEvent(int type, String bookid) {
        this.type = type;
        this.bookid = bookid;
    }

    public int getType() {
        return type;
    }

    public String getBookid() {
        return bookid;
    }
}
