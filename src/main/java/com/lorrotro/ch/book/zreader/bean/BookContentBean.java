/*
 * Plain holder for one chapter's cached text, written and read by BookContentBeanDao column by
 * column.
 */
package com.lorrotro.ch.book.zreader.bean;

/**
 * 缓存的章节正文（表 BOOK_CONTENT_BEAN，主键 durChapterUrl，与 ChapterListBean 对应）。
 */
public class BookContentBean {
    /**
     * Primary key; it must be set before insert, as the column is NOT NULL.
     */
    private String durChapterUrl;
    private String bookid;
    /**
     * Stored as a NOT NULL integer, so an unset value saves as 0.
     */
    private int durChapterIndex;
    /**
     * May be null; then the column is left NULL.
     */
    private String durChapterContent;

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterContent() {
        return durChapterContent;
    }

    public void setDurChapterContent(String durChapterContent) {
        this.durChapterContent = durChapterContent;
    }
}
