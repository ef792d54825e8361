/*
 * Checks the book city tab after a full app start. modules launches the app, starts the event
 * service and waits until the main layout holds module views. module then picks a module by any
 * text it contains. The tests click a row or a cover and expect BookDetailsActivity with the
 * book's title. They also poll the server for an action 6 event tagged with the module's title.
 * One test binds the same row twice to check that a status cleared to null is shown again once it
 * is set.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.adapter.bookcity.Bookcity_style4_list_Adapter;

import org.junit.Test;

import java.util.List;

/** The book city tab of the started app: modules from URL_BOOKCITY, and a book opens its details. */
public class BookCityTest extends CityTestBase {

    @Test
    public void bookCityShowsServerModulesAndOpensABook() throws Exception {
        LinearLayout ll = modules();
        List<String> t = texts(ll);
        // Each known module title is checked, and the failure message lists every text that was
        // found.
        assertTrue(t.toString(), t.contains("主编推荐") && t.contains("大家都在看") && t.contains("新书上架"));
        // Either of the two book names is accepted.
        assertTrue(t.toString(), t.contains("都市神医") || t.contains("江南烟雨"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_banner).getVisibility());

        // the "大家都在看" list (style 4): a row opens that book's details; the click is reported to the server
        RecyclerView list4 = module(ll, "大家都在看").findViewById(R.id.rl_booklist);
        View row = list4.getLayoutManager().findViewByPosition(0);
        // Reads off the intents started so far, so the next one read is the one the click started.
        while (nextStarted() != null) { }
        row.findViewById(R.id.rl_all).performClick();
        Intent details = nextStartedOf(BookDetailsActivity.class);
        // The row's first text is taken as the book name, which the title extra must equal.
        String name = texts(row).get(0);
        assertEquals(name, details.getStringExtra("title"));
        assertTrue(details.getStringExtra("bookid").matches("\\d+"));
        // The middle part of the type may be 2 or 3, so both are accepted.
        waitUntil("click event", () -> serverGotEvent(6, "bookcity###2###大家都在看") || serverGotEvent(6, "bookcity###3###大家都在看"));
    }

    /** The started app's book city, once its modules are shown. */
    private LinearLayout modules() throws Exception {
        Intent intent = launchApp();
        // The event service is created by hand because Robolectric only records service starts;
        // without it, no click event reaches the server.
        startEventService();
        main = start(MainActivity.class, intent);
        waitUntil("modules", () -> {
            LinearLayout ll = main.findViewById(R.id.ll_main);
            return ll != null && ll.getChildCount() > 0;
        });
        // The layout is looked up again because the one inside the lambda is local to it.
        return main.findViewById(R.id.ll_main);
    }

    /**
     * Returns the first child whose texts include the title; otherwise it throws an AssertionError
     * that names the missing module.
     */
    private static View module(LinearLayout ll, String title) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (texts(ll.getChildAt(i)).contains(title)) return ll.getChildAt(i);
        }
        throw new AssertionError("no module " + title);
    }

    /** A style 4 row that showed a book of unknown status shows the status of the next book bound to it. */
    @Test
    public void aRecycledStyleFourRowShowsItsStatusAgain() throws Exception {
        RecyclerView list4 = module(modules(), "大家都在看").findViewById(R.id.rl_booklist);
        RecyclerView.ViewHolder row = list4.findViewHolderForAdapterPosition(0);
        ListPageModel book = ((Bookcity_style4_list_Adapter) list4.getAdapter()).getData().get(0);
        // The same holder is bound first with a null status and then with "1", so the second bind
        // must set the status text again rather than keep what the first bind left.
        book.setBookUpdateStatus(null);
        list4.getAdapter().bindViewHolder(row, 0);
        book.setBookUpdateStatus("1");
        list4.getAdapter().bindViewHolder(row, 0);
        assertTrue(texts(row.itemView).contains("连载"));
    }

    /** The cover of a one-book style 7 module opens that book and reports the click with the module's name. */
    @Test
    public void theOneBookStyleSevenCoverOpensItsBook() throws Exception {
        View block = module(modules(), "本周新书");
        String name = text(block, R.id.tv_bookname);
        // Reads off the earlier intents, so the next one read comes from the cover click.
        while (nextStarted() != null) { }
        block.findViewById(R.id.iv_bookfm).performClick();
        assertEquals(name, nextStartedOf(BookDetailsActivity.class).getStringExtra("title"));
        waitUntil("click event", () -> serverGotEvent(6, "bookcity###2###本周新书") || serverGotEvent(6, "bookcity###3###本周新书"));
    }
}
