/*
 * Wrapper that holds one BookInfoModel, null until setBookInfoBean is called; the getter returns
 * that same reference.
 */
package com.lorrotro.ch.book.model.book;

import com.lorrotro.ch.book.base.BaseModel;

public class BookShelfModel extends BaseModel {
    BookInfoModel bookInfoBean;

    public BookInfoModel getBookInfoBean() {
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoModel bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }
}
