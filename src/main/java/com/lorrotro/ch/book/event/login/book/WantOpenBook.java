/*
 * Bundles a book id, a chapter index and an AddBookCallBack into one event. The stored values are
 * exposed through plain getters and setters with no validation.
 */
package com.lorrotro.ch.book.event.login.book;

import com.lorrotro.ch.book.interfaces.AddBookCallBack;

//添加到书架并打开
public class WantOpenBook {
    String bookid;
    /**
     * Index of the chapter to open; nothing here checks it against the book's range.
     */
    int chapterindex;
    AddBookCallBack addBookCallBack;

    /**
     * The constructor takes id, index, then callback, but assigns the callback before the index;
     * the order has no effect.
     */
    public WantOpenBook(String bookid, int chapterindex, AddBookCallBack addBookCallBack) {
        this.bookid = bookid;
        this.addBookCallBack = addBookCallBack;
        this.chapterindex = chapterindex;
    }

    public int getChapterindex() {
        return chapterindex;
    }

    public void setChapterindex(int chapterindex) {
        this.chapterindex = chapterindex;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public AddBookCallBack getAddBookCallBack() {
        return addBookCallBack;
    }

    public void setAddBookCallBack(AddBookCallBack addBookCallBack) {
        this.addBookCallBack = addBookCallBack;
    }

}
