/*
 * Exercises the paged list activity, opened the way the finished-books entry opens it. The fields
 * hold the screen, its RecyclerView and its adapter for the helpers, so openFinishedBooks must run
 * first. scrollToEnd keeps scrolling to the last row until at least three books have arrived, then
 * scrolls ten more times so that an extra page request would show up as duplicates. The tests
 * check that every finished book appears once and that a pull-down refresh reloads from page one,
 * after which paging works again. They also check that with the server stopped, the footer offers
 * a retry and a failed refresh hides its header.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.ListPageActivity;
import com.lorrotro.ch.book.ui.adapter.book.ListPageAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ListPageActivity: a list from URL_GET_BOOKLIST, loaded page by page (the stand-in pages by 2). */
public class ListPageTest extends CityTestBase {
    ListPageActivity screen;
    RecyclerView rv;
    ListPageAdapter adapter;

    /**
     * Returns the book ids in adapter order.
     */
    List<String> ids() {
        List<String> out = new ArrayList<>();
        for (ListPageModel m : adapter.getData()) out.add(m.getBookid());
        return out;
    }

    /** As the book city's 完本推荐 entry opens it; the finished books are 1002, 1003 and 1005. */
    void openFinishedBooks() throws Exception {
        launchApp();
        Intent i = new Intent(app(), ListPageActivity.class).putExtra("title", "完本推荐").putExtra("list_sign", "all");
        screen = start(ListPageActivity.class, i);
        rv = screen.findViewById(R.id.rv_list);
        adapter = (ListPageAdapter) rv.getAdapter();
    }

    /** A person scrolls to the end again and again; each time the last row shows, the next page is asked for. */
    void scrollToEnd() throws Exception {
        // The scroll is inside the condition so each poll triggers the load-more check again,
        // since a page is asked for only when the last row shows.
        waitUntil("more pages", () -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() >= 3;
        });
        // The extra scrolls after all three books have arrived give any duplicate page request
        // time to come back, with a short sleep between them.
        for (int k = 0; k < 10; k++) {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            waitUntil("idle", () -> true);
            Thread.sleep(50);
        }
    }

    @Test
    public void finishedBooksListLoadsEveryPageOnce() throws Exception {
        openFinishedBooks();
        scrollToEnd();
        List<String> got = ids();
        // Sorted because page order is not checked, only which books are present and that none
        // repeats.
        got.sort(null);
        assertEquals("[1002, 1003, 1005]", got.toString());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() throws Exception {
        openFinishedBooks();
        scrollToEnd();
        List<String> all = ids();
        pullDown();
        // With two books per page, a size of 2 means that after the refresh only the first page is
        // loaded.
        waitUntil("first page again", () -> adapter.getData().size() == 2);
        // The ids must equal the first two from before the refresh, which shows the refresh
        // started again at page one rather than adding to the list.
        assertEquals(all.subList(0, 2), ids());
        scrollToEnd();
        assertEquals(all, ids());
    }

    /** From the list's top, a finger pulls the list down past the refresh header. */
    void pullDown() throws Exception {
        rv.scrollToPosition(0);
        waitUntil("top", () -> true);
        View pull = screen.findViewById(R.id.refreshLayout);
        // Down at y=10, a move to y=1200, then up, with events 50 ms apart: a long drag from the
        // top of the list.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    /** With the network gone, the next page's footer offers a retry and a refresh closes its header again. */
    @Test
    public void failedLoadsStopSpinning() throws Exception {
        openFinishedBooks();
        // the rows fill the screen: the next page is asked for only when the list is scrolled
        waitUntil("first page", () -> adapter.getData().size() == 2);
        // Stopping the server after page one makes the next page request fail.
        server.stop();
        waitUntil("the retry footer", () -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return texts(rv).contains("加载失败，请点我重试");
        });
        // The toast count is taken before the pull, so the wait below ends only on a new toast
        // from the failed refresh.
        int toasts = ShadowToast.shownToastCount();
        pullDown();
        waitUntil("the failed refresh", () -> ShadowToast.shownToastCount() > toasts);
        // Advances the main looper by a second so the header has time to close before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup pull = screen.findViewById(R.id.refreshLayout);
        View header = null;
        // Keeps the last MaterialHeader child; if there is none, header stays null and the check
        // below fails.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof MaterialHeader) header = pull.getChildAt(i);
        }
        assertEquals(View.INVISIBLE, header.getVisibility());
    }
}
