/*
 * Carries a book's JSON text together with a chapter index to open. Neither value is parsed or
 * range-checked here.
 */
package com.lorrotro.ch.book.event.login.book;

/**
 * 发送打开章节
 */
public class JSAddBookToOpenChapter {
    int chapterindex;
    String bookjson;

    public String getBookjson() {
        return bookjson;
    }

    public void setBookjson(String bookjson) {
        this.bookjson = bookjson;
    }

    public int getChapterindex() {
        return chapterindex;
    }

    public void setChapterindex(int chapterindex) {
        this.chapterindex = chapterindex;
    }

    /**
     * The arguments come as JSON first and index second, the reverse of the field declaration
     * order.
     */
    public JSAddBookToOpenChapter(String bookjson, int chapterindex) {
        this.chapterindex = chapterindex;
        this.bookjson = bookjson;
    }
}
