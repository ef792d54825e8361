/*
 * Two callbacks, one for success and one for failure, each receiving the book id string.
 */
package com.lorrotro.ch.book.interfaces;

public interface AddBookCallBack {
    public void onAddBookSuccess(String bookid);

    public void onAddBookFail(String bookid);
}
