/*
 * Shelf entry for one book, also used as a list item: getItemType hands layout_type to the
 * multi-type adapter so book cells and the add-book cell get different layouts. Book details come
 * lazily from BookInfoBeanDao via DbHelper, and from there the chapter list through BookInfoBean.
 */
package com.lorrotro.ch.book.zreader.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.ch.book.zreader.dao.DbHelper;

/**
 * 书架上的一本书（表 BOOK_SHELF_BEAN，主键 bookid）：阅读进度、最后阅读/更新时间、是否在书架。
 * bookInfoBean 不存本表，未设置时按 bookid 从数据库读取。
 * layout_type 和 selected 只用于书架列表（0 书籍，1 添加书籍格子），不入库。
 */
public class BookShelfBean implements MultiItemEntity {
    private String bookid;
    /**
     * 当前阅读章节序号（从 0 开始）
     */
    private int durChapter;
    /**
     * 当前章节内的页码
     */
    private int durChapterPage;
    /**
     * 最后阅读时间（毫秒）
     */
    private long finalDate;
    /**
     * 最后更新时间（毫秒）
     */
    private long finalUpdateDate;
    /**
     * 1 已加入书架，0 只是读过
     */
    private int addself;
    private String bookclass;
    private String bookwords;

    /**
     * Cached details; a value set from outside is returned as is, without checking that its bookid
     * matches.
     */
    private BookInfoBean bookInfoBean;

    /**
     * transient also keeps these two out of Java serialization.
     */
    private transient int layout_type;
    private transient boolean selected;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public long getFinalUpdateDate() {
        return finalUpdateDate;
    }

    public void setFinalUpdateDate(long finalUpdateDate) {
        this.finalUpdateDate = finalUpdateDate;
    }

    public int getAddself() {
        return addself;
    }

    public void setAddself(int addself) {
        this.addself = addself;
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

    public BookInfoBean getBookInfoBean() {
        // load returns null when no row has this bookid; a null result is not cached, so each call
        // queries again until a row exists.
        if (bookInfoBean == null && bookid != null) {
            // Reads on the calling thread through the shared DbHelper session.
            bookInfoBean = DbHelper.getInstance().getmDaoSession().getBookInfoBeanDao().load(bookid);
        }
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        // Setting null makes the next getBookInfoBean load from the database again.
        this.bookInfoBean = bookInfoBean;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // A new bean reports 0 until setLayout_type changes it.
        return layout_type;
    }
}
