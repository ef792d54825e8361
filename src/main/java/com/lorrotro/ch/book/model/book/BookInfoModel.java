/*
 * Book detail model holding metadata and the chapter directory. It is Serializable through
 * BaseModel, so the whole object, chapter list included, can go into an Intent or Bundle, provided
 * ChapterListBean is serializable too.
 */
package com.lorrotro.ch.book.model.book;

import com.lorrotro.ch.book.base.BaseModel;
import com.lorrotro.ch.book.zreader.bean.ChapterListBean;
import java.util.List;

/**
 * 书籍信息（接口 JSON 中的 bookInfoBean），含章节目录
 */
public class BookInfoModel extends BaseModel {
    private String bookid;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    /**
     * Separate from chapterlist, so the two can disagree: for example, chapters_count 120 with a
     * list of 50 entries.
     */
    private int chapters_count;
    /**
     * "1" 连载中，"2" 已完结
     */
    private String bookUpdateStatus;
    /**
     * Category and word count are stored as text and shown as received; no number parsing is done
     * here.
     */
    private String bookclass;
    private String bookwords;
    /**
     * 1 加入书架
     */
    private int addself;
    /**
     * Null until set, so callers need to check it before iterating or reading its size.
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

    public String getBookclass() {
        return bookclass;
    }

    public void setBookclass(String bookclass) {
        this.bookclass = bookclass;
    }

    public String getBookwords() {
        return bookwords;
    }

    public void setBookwords(String bookwords) {
        this.bookwords = bookwords;
    }

    /**
     * A primitive int, so it is 0 when never set, which is not the value 1.
     */
    public int getAddself() {
        return addself;
    }

    public void setAddself(int addself) {
        this.addself = addself;
    }

    public List<ChapterListBean> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(List<ChapterListBean> chapterlist) {
        this.chapterlist = chapterlist;
    }
}
