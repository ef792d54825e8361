/*
 * Supplies the main screen's bottom tabs for the indicator view pager it extends: a label-and-icon
 * view for each tab, and the fragment shown on each page. The constructor reads the config once to
 * pick a three- or four-tab layout into parallel name and icon arrays, and getCount follows their
 * length. getFragmentForPage reads the config again to map positions to fragments, and caches each
 * fragment in a soft reference per position so the page is reused until memory pressure clears it.
 * setMineTabNewmsg stores a flag that getViewForTab applies to the last tab's badge, then calls
 * notifyDataSetChanged.
 */
package com.lorrotro.ch.book.ui.adapter.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.module.earn.ui.tab.TabEarnFragment;
import com.lorrotro.ch.book.ui.fragment.bookcity.BookCityMainFragment;
import com.lorrotro.ch.book.ui.fragment.tab.TabBookShelfFragment;
import com.lorrotro.ch.book.ui.fragment.tab.TabMyCenterFragment;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.ViewHolderUtil;
import com.shizhefei.view.indicator.ReplaceIndicatorViewPager;

import java.lang.ref.SoftReference;

public class MainTabAdapter extends ReplaceIndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Icon resources indexed by tab position, in the same order and length as the two name arrays;
     * initTabConfig sets all three in the same branch.
     */
    private int[] mIconArgs = null;
    /**
     * Labels per tab; the no-login array is read only for the last tab, when getCurrentUser()
     * returns null.
     */
    private String[] mLoginNameArgs = null;
    private String[] mNoLoginNameArgs = null;
    /**
     * Fragment cache keyed by page position. A soft reference lets the runtime reclaim a page, and
     * getFragmentForPage then builds a fresh one.
     */
    private SparseArray<SoftReference<BaseFragment>> mCacheArray;
    private LayoutInflater mInflater;
    private BaseActivity mContext;
    /**
     * Whether the last tab shows its new-message badge; it is package-private and changed through
     * setMineTabNewmsg.
     */
    boolean show_newmsg = false;


    public MainTabAdapter(FragmentManager fragmentManager, BaseActivity context) {
        super(fragmentManager);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCacheArray = new SparseArray<>();
        // getCount and getViewForTab dereference the arrays filled here, so this must run before
        // the pager asks for any tab.
        initTabConfig();

    }

    /**
     * 初始化tab配置
     */
    private void initTabConfig() {
        // Any exception while reading the config, including a null config, falls through to the
        // catch block's three-tab layout.
        try {
            // With the earn flag on there are four tabs: the earn tab sits at index 2 and pushes
            // the personal tab to index 3. getFragmentForPage uses the same order.
            if (mContext.getConfig().isShow_earn()) {
                mNoLoginNameArgs = new String[]{"书架", "书城", "赚钱", "我的"};
                mLoginNameArgs = new String[]{"书架", "书城", "赚钱", "我的"};
                mIconArgs = new int[]{R.drawable.main_tab_bookself_selector,
                        R.drawable.main_tab_bookcity_selector,
                        R.drawable.main_tab_gift_selector,
                        R.drawable.main_tab_mine_selector};
            } else {
                mNoLoginNameArgs = new String[]{"书架", "书城", "我的"};
                mLoginNameArgs = new String[]{"书架", "书城", "我的"};
                mIconArgs = new int[]{R.drawable.main_tab_bookself_selector,
                        R.drawable.main_tab_bookcity_selector,
                        R.drawable.main_tab_mine_selector};
            }
        } catch (Exception e) {
            mNoLoginNameArgs = new String[]{"书架", "书城", "我的"};
            mLoginNameArgs = new String[]{"书架", "书城", "我的"};
            mIconArgs = new int[]{R.drawable.main_tab_bookself_selector,
                    R.drawable.main_tab_bookcity_selector,
                    R.drawable.main_tab_mine_selector};
        }

    }

    @Override
    public int getCount() {
        // Either 3 or 4, depending on the branch initTabConfig took at construction.
        return mLoginNameArgs.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as passed; only a null convertView inflates a new layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_main_tab, container, false);
        }
        ImageView ivIcon = ViewHolderUtil.get(convertView, R.id.view_main_tab_iv);
        TextView tvName = ViewHolderUtil.get(convertView, R.id.view_main_tab_tv);
        TextView tv_newmsg = ViewHolderUtil.get(convertView, R.id.tv_newmsg);
        // The badge is set only for the last position, which is the personal tab in both layouts;
        // for other positions its visibility is left untouched.
        if (position == getCount() - 1) {
            if (show_newmsg) {
                tv_newmsg.setVisibility(View.VISIBLE);
            } else {
                tv_newmsg.setVisibility(View.GONE);
            }
        }
        if (position != getCount() - 1) {
            tvName.setText(mLoginNameArgs[position]);
        } else {
            // The last tab's label depends on whether getCurrentUser() is null; both name arrays
            // currently hold the same strings.
            tvName.setText(mContext.getCurrentUser() == null ? mNoLoginNameArgs[position] : mLoginNameArgs[position]);
        }
        // The icon index matches the label index because initTabConfig filled both arrays in the
        // same branch.
        ivIcon.setImageResource(mIconArgs[position]);
        return convertView;
    }

    /**
     * 更新tab标签
     */
    public void setMineTabNewmsg(boolean show_newmsg) {
        // The flag is stored before notifying, so tab views rebuilt afterwards read the new value.
        this.show_newmsg = show_newmsg;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BaseFragment fragment;
        LogUtil.e("getFragmentForPage=========================getFragmentForPage");
        // A cached page is reused only while its soft reference still holds the fragment. A
        // missing entry or a cleared reference falls through to creating a new instance.
        SoftReference<BaseFragment> softReference = mCacheArray.get(position);
        if (softReference != null && softReference.get() != null) {
            fragment = softReference.get();
        } else {
            try {
                // With the earn flag on, position 2 is the earn page and 3 the personal page;
                // otherwise 2 is the personal page. Out-of-range positions get a bookshelf
                // fragment.
                if (mContext.getConfig().isShow_earn()) {
                    switch (position) {
                        case 0:
                            fragment = new TabBookShelfFragment();
                            break;
                        case 1:
                            fragment = new BookCityMainFragment();
                            break;
                        case 2:
                            fragment = new TabEarnFragment();
                            break;
                        case 3:
                            fragment = new TabMyCenterFragment();
                            break;
                        default:
                            fragment = new TabBookShelfFragment();
                            break;
                    }

                } else {
                    switch (position) {
                        case 0:
                            fragment = new TabBookShelfFragment();
                            break;
                        case 1:
                            fragment = new BookCityMainFragment();
                            break;
                        case 2:
                            fragment = new TabMyCenterFragment();
                            break;
                        default:
                            fragment = new TabBookShelfFragment();
                            break;
                    }
                }
            } catch (Exception e) {
                // If reading the config throws, the same three-page mapping as initTabConfig's
                // fallback is used.
                e.printStackTrace();
                switch (position) {
                    case 0:
                        fragment = new TabBookShelfFragment();
                        break;
                    case 1:
                        fragment = new BookCityMainFragment();
                        break;
                    case 2:
                        fragment = new TabMyCenterFragment();
                        break;
                    default:
                        fragment = new TabBookShelfFragment();
                        break;
                }
            }
        }

        // A page is stored when its position has no entry yet or the old page was collected.
        if (softReference == null || softReference.get() == null) {
            // For example, the first call for position 1 finds no entry, builds a book city
            // fragment and stores it here. Later calls return that same instance until it is
            // collected.
            softReference = new SoftReference<>(fragment);
            mCacheArray.put(position, softReference);
        }
        return fragment;
    }


    public void notifyFragmentRefresh(int pos) {
        SoftReference<BaseFragment> softReference = mCacheArray.get(pos);
        if (softReference != null) {
            softReference.get();
        }
    }

}
