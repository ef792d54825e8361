/*
 * Wraps a book as a JSON string; both the constructor and the setter store it exactly as given,
 * without parsing it.
 */
package com.lorrotro.ch.book.event.login.book;

//添加到书架不打开
public class AddBookNoOpenEvent {
    String bookjson;

    public String getBookjson() {
        return bookjson;
    }

    public void setBookjson(String bookjson) {
        this.bookjson = bookjson;
    }

    public AddBookNoOpenEvent(String bookjson) {
        this.bookjson = bookjson;
    }
}
