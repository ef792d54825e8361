/*
 * Hosts pages from PayTabAdapter in a ViewPager, with a VIP label that jumps to page 1 when
 * tapped. initView attaches the adapter and a page listener, then opens page open_index, which
 * starts at 0. Selecting page 0, by swipe or through changeView, colors the label with
 * app_main_select. The back key simply finishes the activity.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.adapter.mine.PayTabAdapter;
import com.lorrotro.ch.book.utils.LogUtil;

public class PayActivity extends BaseActivity {
    @Bind(R.id.btn_vip)
    TextView btn_vip;
    @Bind(R.id.vp_ph)
    ViewPager viewPager;

    PayTabAdapter payTabAdapter;
    /**
     * This is the page shown when the view is built; it stays 0 unless changed before initView
     * runs.
     */
    int open_index = 0;
    private int offsetWidth = 0;
    private int screenWith = 0;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        payTabAdapter = new PayTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(payTabAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isAnim is true from the start of a drag until the pager begins settling; pos holds
            // the last selected page.
            private boolean isAnim = false;
            private int pos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isAnim) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("onPageSelectedonPageSelectedposition===>" + position);
                this.pos = position;
                // Only page 0 recolors the label; selecting any other page leaves the color
                // unchanged.
                if (position == 0) {
                    btn_vip.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isAnim = true;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    isAnim = false;
                }

            }
        });

        changeView(open_index, true);
    }

    @Override
    public void initListener() {
        btn_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(1, true);
            }
        });
    }

    private void changeView(int position, boolean smoothScroll) {
        if (position == 0) {
            btn_vip.setTextColor(mContext.getResources().getColor(R.color.app_main_select));
        }
        // setCurrentItem fires onPageSelected when the page actually changes, so page 0 can be
        // colored by both this method and the listener.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns false, so the base onKeyDown never runs for this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initAdapter() {


    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }
}
