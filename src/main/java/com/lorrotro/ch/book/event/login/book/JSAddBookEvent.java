/*
 * Carries a book as a raw JSON string; the constructor and setter keep it unparsed, exactly as
 * received.
 */
package com.lorrotro.ch.book.event.login.book;

//添加到书架
public class JSAddBookEvent {
    String bookjson;

    public String getBookjson() {
        return bookjson;
    }

    public void setBookjson(String bookjson) {
        this.bookjson = bookjson;
    }

    public JSAddBookEvent(String bookjson) {
        this.bookjson = bookjson;
    }
}
