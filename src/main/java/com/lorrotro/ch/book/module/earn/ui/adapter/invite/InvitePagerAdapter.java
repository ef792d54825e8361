/*
 * Supplies the two pages of the invite screen to a pager and keeps a soft reference to each page
 * that implements OnRefreshListener, keyed by position. getItem fills that map as pages are
 * created, and refreshFragment later uses it to ask one page to reload.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.invite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.module.earn.interfaces.OnRefreshListener;
import com.lorrotro.ch.book.module.earn.ui.fragment.invite.AwardDesFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.invite.MyInviteFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class InvitePagerAdapter extends FragmentPagerAdapter {

    /**
     * Soft references let the system reclaim a page without this map keeping it alive. A later
     * getItem for the same position replaces the entry.
     */
    private HashMap<Integer, SoftReference<OnRefreshListener>> mFragmentMap = new HashMap<>();

    public InvitePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment item;
        switch (position) {
            case 0:
                item = new AwardDesFragment();
                break;
            case 1:
            default:
                item = new MyInviteFragment();
                break;
        }
        if (item instanceof OnRefreshListener && mFragmentMap != null) {
            mFragmentMap.put(position, new SoftReference<>((OnRefreshListener) item));
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * This only reaches a page that getItem has already built. A missing key or a cleared
     * reference does nothing, with no error.
     */
    public void refreshFragment(int position) {
        if (mFragmentMap.containsKey(position)) {
            SoftReference<OnRefreshListener> listenerRef = mFragmentMap.get(position);
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onRefresh();
            }
        }
    }
}
