/*
 * Reuses LogActivity's record screen and, once its adapter is set up, switches the pager to page 2
 * so that tab shows first.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.support.v4.view.ViewPager;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.LogActivity;

/**
 * 充值记录：the record screen opened on its recharge tab.
 */
public class PaylogActivity extends LogActivity {

    @Override
    public void initAdapter() {
        super.initAdapter();
        ((ViewPager) findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
    }
}
