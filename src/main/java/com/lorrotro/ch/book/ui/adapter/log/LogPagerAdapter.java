/*
 * Provides one LogFragment per category entry. getItem creates each one with the category and its
 * zero-based position, and remembers it by position through a soft reference. setData removes the
 * previously created fragments from the FragmentManager before it replaces the list. Because
 * getItemPosition returns POSITION_NONE, every page is recreated on notifyDataSetChanged. Titles
 * and the page count come straight from the category list.
 */
package com.lorrotro.ch.book.ui.adapter.log;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.ui.fragment.log.LogFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryModel> mData = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Maps each position to its fragment through a soft reference. getItem writes it and removeAll
     * reads it, and reclaimed entries are skipped.
     */
    private HashMap<Integer, SoftReference<BaseFragment>> mFragmentMap;

    public LogPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
        mFragmentMap = new HashMap<Integer, SoftReference<BaseFragment>>();
    }

    public LogPagerAdapter(FragmentManager fm, List list) {
        this(fm);
        setData(list);
    }

    public void setData(List list) {
        mData.clear();
        // The removal has to happen before notifyDataSetChanged, or the pager would receive the
        // cached fragments that belong to the old list.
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
    public BaseFragment getItem(int i) {
        // The index is zero-based here, so position 0 passes 0. A position beyond the list gets a
        // null category.
        LogFragment logFragment = LogFragment.getInstance(mData.size() > i ? mData.get(i) : null, i);


        if (mFragmentMap != null) {
            mFragmentMap.put(i, new SoftReference<BaseFragment>(logFragment));
        }
        return logFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when position is not below mData.size().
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
                    for (Map.Entry<Integer, SoftReference<BaseFragment>> entry : mFragmentMap.entrySet()) {
                        SoftReference<BaseFragment> referenceFragment = entry.getValue();
                        if (referenceFragment != null && referenceFragment.get() != null) {
                            transaction.remove(referenceFragment.get());
                            referenceFragment.clear();
                        }
                    }
                    // The removal is committed even after the host has saved its state, and it is
                    // executed right away so it finishes before the new pages are built.
                    transaction.commitAllowingStateLoss();
                    mFragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception ignored) {
        }

        // Cleared whether or not the transaction succeeded, because any exception above is
        // silently caught.
        mFragmentMap.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
