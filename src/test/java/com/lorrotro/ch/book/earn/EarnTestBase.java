/*
 * Helpers the earn tests share: an ISO date some days from today, a depth-first search through
 * nested fragments, and the list row showing a given text.
 */
package com.lorrotro.ch.book.earn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotro.ch.book.AppTestBase;


import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a person does (splash: the device user and the server's config), then the earn screens.
 */
public abstract class EarnTestBase extends AppTestBase {

    protected static String day(int daysFromToday) {
        // LocalDate.toString gives yyyy-MM-dd in the default time zone, so day(-1) is yesterday
        // and day(0) is today.
        return LocalDate.now().plusDays(daysFromToday).toString();
    }

    /** The first fragment of that type in the activity or in a fragment below it. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth first: a fragment is checked before its children, and its whole subtree
     * before its next sibling. With two matches, the first in that order wins; with none, the
     * result is null.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row (a direct child of the list) that shows that text. */
    protected static View row(ViewGroup list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            // contains matches a whole text entry, not a substring, so the row must show exactly
            // that text.
            if (t.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

}
