/*
 * Supplies one paging fragment per category entry. getItem builds each page on demand, handing it
 * the category (or null when the index is past the list) and a one-based index. Every page it
 * creates is recorded under its position as a soft reference. setData uses those records to remove
 * the old fragments from the FragmentManager before it swaps the list, and notifyFragmentRefresh
 * uses them to reach a live page and trigger its automatic refresh. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged rebuilds every page instead of keeping old ones.
 */
package com.lorrotro.ch.book.ui.adapter.bookcity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.lorrotro.ch.book.base.BaseLazyHasRefreshFragment;
import com.lorrotro.ch.book.base.BaseLazyHasScrollToTopFragment;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.ui.fragment.bookcity.JxFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Category list behind the page count and the titles. setData replaces its contents in place,
     * and getData returns this same live list, not a copy.
     */
    private List<CategoryModel> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Maps each position to its fragment through a soft reference, so the adapter does not keep
     * pages alive by itself. removeAll and notifyFragmentRefresh skip any entry whose fragment has
     * been reclaimed.
     */
    private HashMap<Integer, SoftReference<BaseLazyHasRefreshFragment>> mFragmentMap;

    public HomeCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        mFragmentMap = new HashMap<Integer, SoftReference<BaseLazyHasRefreshFragment>>();
    }

    public HomeCategoryPagerAdapter(FragmentManager fm, List list) {
        this(fm);
        setData(list);
    }

    public void setData(List list) {
        mData.clear();
        // Old fragments are removed before notifyDataSetChanged, so the rebuild creates fresh
        // pages instead of the manager handing back cached ones for the same positions.
        removeAll();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return mData;
    }

    @Override
    public BaseLazyHasScrollToTopFragment getItem(int i) {
        // The index is passed one-based, so position 0 gives the fragment the value 1. A position
        // at or beyond the list size gets a null category.
        JxFragment jxFragment = JxFragment.getInstance(mData.size() > i ? mData.get(i) : null, i + 1);


        if (mFragmentMap != null) {
            mFragmentMap.put(i, new SoftReference<BaseLazyHasRefreshFragment>(jxFragment));
        }
        return jxFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes position is below mData.size(). A position out of range throws
        // IndexOutOfBoundsException.
        return mData.get(position).getText();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    private void removeAll() {
        try {
            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mFragmentMap != null) {
                    for (Map.Entry<Integer, SoftReference<BaseLazyHasRefreshFragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<BaseLazyHasRefreshFragment> referenceFragment = entry.getValue();
                        if (referenceFragment != null && referenceFragment.get() != null) {
                            transaction.remove(referenceFragment.get());
                            referenceFragment.clear();
                        }
                    }
                    // Committing while allowing state loss lets the removal go through even after
                    // the host has saved its state. executePendingTransactions then runs the
                    // removal right away, before the list is refilled and the pages are rebuilt.
                    transaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception ignored) {
        }

        // Runs even when the transaction above threw, because that exception is caught and
        // dropped, so the map never keeps entries from the previous list.
        mFragmentMap.clear();
    }

    /**
     * 刷新
     */
    public void notifyFragmentRefresh(int position) {
        // Does nothing when no page has been created at this position or when its fragment has
        // been reclaimed.
        if (mFragmentMap.containsKey(position)) {
            SoftReference<BaseLazyHasRefreshFragment> referenceFragment =
                    mFragmentMap.get(position);
            if (referenceFragment != null && referenceFragment.get() != null) {
                referenceFragment.get().onAutoRefresh();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
