/*
 * Asks for a book to be loaded by its id and carries the AddBookCallBack to notify afterwards.
 * Both values are stored as given, with no checks.
 */
package com.lorrotro.ch.book.event.login.book;

import com.lorrotro.ch.book.interfaces.AddBookCallBack;

//添加到书架
public class WantLoadNewBook {
    String bookid;
    /**
     * Reply channel handed to the event's receiver; a null callback is stored without complaint.
     */
    AddBookCallBack addBookCallBack;

    public WantLoadNewBook(String bookid, AddBookCallBack addBookCallBack) {
        this.bookid = bookid;
        this.addBookCallBack = addBookCallBack;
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
