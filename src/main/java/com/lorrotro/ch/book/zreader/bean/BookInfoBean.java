/*
 * Plain book record that BookInfoBeanDao fills column by column and BookShelfBean loads by bookid;
 * only getChapterlist touches the database itself.
 */
package com.lorrotro.ch.book.zreader.bean;

import com.lorrotro.ch.book.zreader.dao.ChapterListBeanDao;
import com.lorrotro.ch.book.zreader.dao.DbHelper;

import java.util.List;

/**
 * 书籍信息（表 BOOK_INFO_BEAN，主键 bookid）。
 * chapterlist 不存本表，未设置时按 bookid 从章节表读取（按 durChapterIndex 升序）。
 */
public class BookInfoBean {
    private String bookid;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    /**
     * Saved as a NOT NULL integer column; unset means 0.
     */
    private int chapters_count;
    /**
     * "1" 连载中，"2" 已完结
     */
    private String bookUpdateStatus;

    /**
     * Cache for the chapter query; once filled it is not refreshed from the database until
     * setChapterlist replaces it.
     */
    private List<ChapterListBean> chapterlist;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getChapters_count() {
        return chapters_count;
    }

    public void setChapters_count(int chapters_count) {
        this.chapters_count = chapters_count;
    }

    public String getBookUpdateStatus() {
        return bookUpdateStatus;
    }

    public void setBookUpdateStatus(String bookUpdateStatus) {
        this.bookUpdateStatus = bookUpdateStatus;
    }

    public List<ChapterListBean> getChapterlist() {
        // Queries only while the cache is null: an empty result is a non-null list and stays
        // cached, while a null bookid skips the query and returns null.
        if (chapterlist == null && bookid != null) {
            // Runs on the calling thread through the shared DbHelper session.
            chapterlist = DbHelper.getInstance().getmDaoSession().getChapterListBeanDao()
                    .queryBuilder().where(ChapterListBeanDao.Properties.Bookid.eq(bookid))
                    .orderAsc(ChapterListBeanDao.Properties.DurChapterIndex)
                    .list();
        }
        return chapterlist;
    }

    public void setChapterlist(List<ChapterListBean> chapterlist) {
        // Passing null makes the next getChapterlist read from the database again.
        this.chapterlist = chapterlist;
    }
}
