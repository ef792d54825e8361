/*
 * Copies a book model into a new BookInfoBean and wraps it in a new BookShelfBean: title, author,
 * cover, intro, chapter count, update status and chapters go on the info bean, while class, word
 * count and the added flag go on the shelf bean, both keyed by the same bookid.
 */
package com.lorrotro.ch.book.parse;

import com.lorrotro.ch.book.model.book.BookInfoModel;
import com.lorrotro.ch.book.zreader.bean.BookInfoBean;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.bean.ChapterListBean;

/**
 * 把服务器返回的书籍（BookInfoModel）转换为阅读器数据库用的书架书籍（BookShelfBean + BookInfoBean + 章节列表）
 */
public class MyBookBeanToDataBookBean {

    public static BookShelfBean ToBookShelfBeanUtil(BookInfoModel book) {
        BookInfoBean info = new BookInfoBean();
        info.setBookid(book.getBookid());
        info.setName(book.getName());
        info.setAuthor(book.getAuthor());
        info.setCoverUrl(book.getCoverUrl());
        info.setIntroduce(book.getIntroduce());
        info.setChapters_count(book.getChapters_count());
        info.setBookUpdateStatus(book.getBookUpdateStatus());
        // 章节按 bookid 存取
        for (ChapterListBean chapter : book.getChapterlist()) {
            // Writes into the model's own chapter objects before the list is set on the info bean;
            // if getChapterlist returns null, the loop throws NullPointerException and nothing is
            // returned.
            chapter.setBookid(book.getBookid());
        }
        info.setChapterlist(book.getChapterlist());

        BookShelfBean shelf = new BookShelfBean();
        shelf.setBookid(book.getBookid());
        shelf.setBookclass(book.getBookclass());
        shelf.setBookwords(book.getBookwords());
        shelf.setAddself(book.getAddself());
        shelf.setBookInfoBean(info);
        return shelf;
    }
}
