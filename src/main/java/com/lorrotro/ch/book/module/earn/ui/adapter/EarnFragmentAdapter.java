/*
 * Supplies the three pages of the earn screen's pager: position 0 builds a daily-task page, 1 a
 * limited-activity page, and any other position a newbie-task page. Each page built in getItem is
 * recorded by position as a weak reference, so refreshFragment can later ask that page, if it
 * still exists, to reload through initValue. onDestroy drops every recorded reference and empties
 * the map.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.EveryDayTaskFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.LimitActiveFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.NewbieTaskFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EarnFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Weak references keep this map from holding pages alive after the fragment manager releases
     * them; a later getItem for the same position replaces the old entry.
     */
    private HashMap<Integer, WeakReference<BaseFragment>> mMap = new HashMap<>();

    public EarnFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new EveryDayTaskFragment();
                break;
            case 1:
                fragment = new LimitActiveFragment();
                break;
            default:
                fragment = new NewbieTaskFragment();
                break;
        }
        // Recording happens only here, so refreshFragment works only for positions the pager has
        // actually asked this adapter to build.
        mMap.put(position, new WeakReference<BaseFragment>(fragment));

        return fragment;
    }

    public void refreshFragment(int position) {
        // A position never built, or a page already collected, makes the refresh a silent no-op.
        if (mMap.containsKey(position)) {
            WeakReference<BaseFragment> fragmentRef = mMap.get(position);
            // initValue is each page's load of its task list.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().initValue();
            }
        }
    }

    public void onDestroy() {
        if (mMap != null) {
            for (Map.Entry<Integer, WeakReference<BaseFragment>> entry : mMap.entrySet()) {
                if (entry != null) {
                    // Clearing each reference before clearing the map leaves any copy of a
                    // reference obtained earlier pointing at nothing.
                    entry.getValue().clear();
                }
            }
            mMap.clear();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and to the tab count in
        // EarnTabAdapter, or tabs and pages fall out of step.
        return 3;
    }
}
