/*
 * Tests paging through a chapter on a 160×360 dp screen, making sure each page's laid-out text
 * fits its box and that the pages joined give back the cached chapter text. It then checks that
 * the saved chapter and page let the book reopen on the same page, and that paging past the end
 * moves into chapter 2 and saves that place.
 */
package com.lorrotro.ch.book.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Reading page by page on a small screen, each page fitting its box, coming back to the same page, and across a chapter end. */
@Config(qualifiers = "w160dp-h360dp-mdpi")
public class ReadTest extends ReaderTestBase {

    private static int pageCount(ReadBookActivity reader) {
        // The page label reads "current/total", so "1/4" gives 4.
        return Integer.parseInt(text(reader, R.id.tv_read_page).split("/")[1]);
    }

    /** The shown page, laid out by its TextView, fits the content box: no line lies below it, unseen. */
    private static String fittingPage(ReadBookActivity reader) {
        // Running the main looper first makes the layout and height below match the page now
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = reader.findViewById(R.id.tv_read_content);
        // The usable height is the view's height without its padding, e.g. 300 px less 10 px top
        // and 10 px bottom leaves 280 px.
        int box = content.getHeight() - content.getPaddingTop() - content.getPaddingBottom();
        assertTrue(content.getLayout().getHeight() + "px of text in a box of " + box + "px", content.getLayout().getHeight() <= box);
        return page(reader);
    }

    @Test
    public void readingKeepsThePageForTheNextOpeningAndCrossesAChapterEnd() throws Exception {
        bookInDatabase("1001", 0, 0);
        MainActivity main = startApp();
        ReadBookActivity reader = openFromShelf(main, "星河剑主");
        int pages = pageCount(reader);
        assertTrue(pages > 1);
        StringBuilder read = new StringBuilder(fittingPage(reader));
        // The first page was read above, so the loop clicks pages - 1 times and ends on the last
        // page.
        for (int i = 1; i < pages; i++) {
            click(reader, R.id.tv_next_page);
            read.append(fittingPage(reader));
        }
        // The chapter's cached content is looked up by its chapter URL; the pages read must join
        // back into exactly that text, with nothing lost or repeated.
        String cached = DbHelper.getInstance().getmDaoSession().getBookContentBeanDao()
                .load(shelfRow("1001").getBookInfoBean().getChapterlist().get(0).getDurChapterUrl()).getDurChapterContent();
        assertEquals(cached, read.toString());
        String lastPage = page(reader);
        close(reader);
        // Closing saves the place: chapter 0 and its last page, pages - 1, counted from 0.
        assertEquals(0, shelfRow("1001").getDurChapter());
        assertEquals(pages - 1, shelfRow("1001").getDurChapterPage());

        // the chapter is cached now: opened again, it is split the same way and shows the same page
        ReadBookActivity again = openFromShelf(main, "星河剑主");
        assertEquals(lastPage, page(again));
        // Reopened, it shows the same page and a label of, e.g., "4/4".
        assertEquals(pages + "/" + pages, text(again, R.id.tv_read_page));

        // Paging past the last page asks in a dialog whether to go on to the next chapter.
        click(again, R.id.tv_next_page);
        dialogWith(R.id.tv_go_next).findViewById(R.id.tv_go_next).performClick();
        waitUntil("chapter 2 text", () -> page(again).startsWith("第二天清晨"));
        close(again);
        // Closing inside chapter 2 saves chapter index 1 at page 0.
        assertEquals(1, shelfRow("1001").getDurChapter());
        assertEquals(0, shelfRow("1001").getDurChapterPage());
    }
}
