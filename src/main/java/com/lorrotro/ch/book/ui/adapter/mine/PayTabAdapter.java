/*
 * A pager with exactly one page. getCount always returns 1, and any index returns the same lazily
 * created PayVipFragment, which is kept in a public field so outside code can reach that page.
 */
package com.lorrotro.ch.book.ui.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrotro.ch.book.ui.fragment.mine.PayVipFragment;

public class PayTabAdapter extends FragmentPagerAdapter {
    public Fragment payVipFragment;

    public PayTabAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        // The default branch repeats case 0, so every index returns the single instance, and it is
        // created only once per adapter.
        switch (i) {
            case 0:
                if (payVipFragment == null) {
                    payVipFragment = new PayVipFragment();
                }
                return payVipFragment;
            default:
                if (payVipFragment == null) {
                    payVipFragment = new PayVipFragment();
                }
                return payVipFragment;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }
}
