/*
 * Holds a book's JSON text as given; it is never parsed or checked here, only stored and returned.
 */
package com.lorrotro.ch.book.event.login.book;

//添加到书架不打开
public class JSAddBookNoOpenEvent {
    String bookjson;

    public String getBookjson() {
        return bookjson;
    }

    public void setBookjson(String bookjson) {
        this.bookjson = bookjson;
    }

    public JSAddBookNoOpenEvent(String bookjson) {
        this.bookjson = bookjson;
    }
}
