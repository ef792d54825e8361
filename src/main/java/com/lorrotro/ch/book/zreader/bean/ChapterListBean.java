/*
 * Plain record for one chapter entry; BookInfoBean.getChapterlist queries these by bookid and
 * sorts them by durChapterIndex.
 */
package com.lorrotro.ch.book.zreader.bean;

/**
 * 章节目录中的一章（表 CHAPTER_LIST_BEAN，主键 durChapterUrl）。
 */
public class ChapterListBean {
    /**
     * 章节地址，全局唯一，也是章节内容缓存的键
     */
    private String durChapterUrl;
    /**
     * Links the chapter to its book; the chapter-list query filters on this value.
     */
    private String bookid;
    private String chapterid;
    /**
     * 章节序号（从 0 开始）
     */
    private int durChapterIndex;
    private String durChapterName;
    /**
     * 价格（书券）
     */
    private int cost;
    /**
     * 0 未购买
     */
    private int isBuy;

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        // Changing it breaks the link to the cached text in BookContentBean, which uses the same
        // URL as its key.
        this.durChapterUrl = durChapterUrl;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        // Sets the sort key used by the chapter-list query.
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }
}
