package com.lorrotro.ch.book.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Reading page by page on a small screen, across a chapter end, and coming back to the same page. */
@Config(qualifiers = "w200dp-h300dp-mdpi")
public class ReadTest extends ReaderTestBase {

    private static int pageCount(ReadBookActivity reader) {
        return Integer.parseInt(text(reader, R.id.tv_read_page).split("/")[1]);
    }

    @Test
    public void readingAcrossAChapterEndKeepsThePositionForTheNextOpening() throws Exception {
        bookInDatabase("1001", 0, 0);
        MainActivity main = startApp();
        ReadBookActivity reader = openFromShelf(main, "星河剑主");
        int pages = pageCount(reader);
        assertTrue(pages > 1);
        StringBuilder read = new StringBuilder(page(reader));
        for (int i = 1; i < pages; i++) {
            click(reader, R.id.tv_next_page);
            read.append(page(reader));
        }
        String cached = DbHelper.getInstance().getmDaoSession().getBookContentBeanDao()
                .load(shelfRow("1001").getBookInfoBean().getChapterlist().get(0).getDurChapterUrl()).getDurChapterContent();
        assertEquals(cached, read.toString());

        click(reader, R.id.tv_next_page);
        dialogWith(R.id.tv_go_next).findViewById(R.id.tv_go_next).performClick();
        waitUntil("chapter 2 text", () -> page(reader).startsWith("第二天清晨"));
        assertTrue(pageCount(reader) > 1);
        click(reader, R.id.tv_next_page);
        String second = page(reader);
        assertEquals("2/" + pageCount(reader), text(reader, R.id.tv_read_page));
        close(reader);
        assertEquals(1, shelfRow("1001").getDurChapter());
        assertEquals(1, shelfRow("1001").getDurChapterPage());

        ReadBookActivity again = openFromShelf(main, "星河剑主");
        assertEquals(second, page(again));
        assertEquals("2/" + pageCount(again), text(again, R.id.tv_read_page));
    }
}
