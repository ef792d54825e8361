/*
 * Plain data holder for a book's chapter content: ids, names, an index, the text and a refresh
 * value. Each is set and read through paired accessors with no checks.
 */
package com.lorrotro.ch.book.model.book;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * @Description! 书籍的内容章节的刷新
 */

public class BookContentModel extends BaseModel {
    /**
     * Every String field starts as null until its setter runs, so callers that read before the
     * model is filled must handle null.
     */
    private String chapterId;
    private String bookid;
    private String durChapterName;
    /**
     * Starts at 0, so an index that was never set cannot be told apart from an explicit 0.
     */
    private int durChapterIndex;
    /**
     * Kept as a String; nothing in this class parses or validates its format.
     */
    private String finalRefreshData;
    private String content;
    private String bookName;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getFinalRefreshData() {
        return finalRefreshData;
    }

    public void setFinalRefreshData(String finalRefreshData) {
        this.finalRefreshData = finalRefreshData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
