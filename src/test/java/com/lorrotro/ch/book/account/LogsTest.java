/*
 * Seeds the test server with twelve income rows and one cost row, then opens the log screen and
 * checks each tab's list against them. The income list shows a first page and loads more only when
 * scrolled to its end. The static list() finds a tab's RecyclerView by the page_sign argument its
 * LogFragment carries, and WalletTest reuses it for the cost records.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.LogActivity;
import com.lorrotro.ch.book.ui.fragment.log.LogFragment;

import org.junit.Test;

public class LogsTest extends AccountTestBase {

    /** The income tab pages through what the server holds; the cost tab lists the spending. */
    @Test
    public void logsListWhatTheServerHoldsPaged() throws Exception {
        launchApp();
        // Twelve income rows are more than a first page of ten, so all of them appear only after a
        // second page is fetched.
        for (int i = 1; i <= 12; i++) server.addLog(userId(), 0, "+" + i, "收入" + i);
        server.addLog(userId(), 1, "-30", "购买《星河剑主》3章");
        LogActivity a = start(LogActivity.class, null);
        RecyclerView income = list(a, 0), cost = list(a, 1);
        // The adapter is null until the fragment binds it, so the null check must come before
        // getItemCount.
        waitUntil("first page", () -> income.getAdapter() != null && income.getAdapter().getItemCount() >= 10);
        // Scrolling to the last item is what starts the next page load; the wait below then
        // expects the count to reach 13.
        income.scrollToPosition(income.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> income.getAdapter().getItemCount() == 13);
        // The count checks the data arrived, and the child count checks a row was laid out, so
        // getChildAt(0) below is not null.
        waitUntil("cost row", () -> cost.getAdapter().getItemCount() > 0 && cost.getChildCount() > 0);
        assertTrue(texts(cost.getChildAt(0)).contains("购买《星河剑主》3章"));
        assertEquals("-30", text(cost.getChildAt(0), R.id.tv_price));
    }

    /** The list of the tab with this status (0 income, 1 cost, 2 pay). */
    static RecyclerView list(android.support.v4.app.FragmentActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments of other kinds and other tabs are skipped; when no tab matches, the test
            // fails with the status in the message instead of getting null.
            if (f instanceof LogFragment && f.getArguments().getInt("page_sign") == status) {
                return f.getView().findViewById(R.id.rl_data);
            }
        }
        throw new AssertionError("no log tab " + status);
    }
}
