/*
 * Holds one BookShelfBean for a book being added. The field is package-visible and can still be
 * replaced through the setter after construction.
 */
package com.lorrotro.ch.book.event.login.book;

import com.lorrotro.ch.book.zreader.bean.BookShelfBean;

public class AddBookEvent {
    BookShelfBean bookShelfBean;

    public AddBookEvent(BookShelfBean bookShelfBean) {
        this.bookShelfBean = bookShelfBean;
    }

    public BookShelfBean getBookShelfBean() {
        return bookShelfBean;
    }

    public void setBookShelfBean(BookShelfBean bookShelfBean) {
        this.bookShelfBean = bookShelfBean;
    }

}
