package com.lorrotro.ch.book.module.earn.ui.adapter.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrotro.ch.book.module.earn.ui.fragment.mall.ExtractMoneyFragment;
import com.lorrotro.ch.book.module.earn.ui.model.mall.ProductCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One ExtractMoneyFragment per product category, cached by category id rather than by position.
 */
public class MallPagerAdapter extends FragmentPagerAdapter {

    private List<ProductCategoryModel> mData = new ArrayList<>();

    private HashMap<Integer, Fragment> fragments = new HashMap<>();

    public MallPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List data) {
        mData.clear();
        // The cache is cleared along with the data, so new categories get new fragments.
        fragments.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position outside the current list.
        ProductCategoryModel item = mData.get(position);
        int id = item.getId();
        // The same id returns the same instance, so duplicate ids in the list share one fragment.
        if (fragments.containsKey(id)) {
            return fragments.get(id);
        }
        ExtractMoneyFragment fragment = new ExtractMoneyFragment();
        fragment.setType(id);
        fragments.put(id, fragment);
        return fragment;
    }

    /**
     * The fragment tag is built from this id, so a page of a new category never finds the
     * fragment of the category that was at its position before.
     */
    @Override
    public long getItemId(int position) {
        return mData.get(position).getId();
    }

    /**
     * After setData the pager drops every page and asks for each again by its category id.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getText();
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
