/*
 * Guide screen: a swipeable pager of guide pages above a row of three indicator dots. initView
 * inflates the layout, binds the views and builds the dots. initAdapter attaches a GuideAdapter to
 * the pager, and initListener marks the dot whose index matches the selected page. The dot count,
 * the switch over positions and the offscreen limit all assume exactly three pages.
 */
package com.lorrotro.ch.book.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.adapter.GuideAdapter;
import com.shizhefei.view.viewpager.SViewPager;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.tabmain_viewPager)
    SViewPager tabmainViewPager;
    GuideAdapter guideAdapter;
    @Bind(R.id.dot_Layout)
    LinearLayout dotLayout;

    /**
     * Holds exactly three dots once initDots has run, indexed by page position; it is null until
     * then.
     */
    ImageView[] dotViews;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Runs after binding because the dots are added into dotLayout, which must already be
        // looked up.
        initDots();
    }

    @Override
    public void initListener() {
        tabmainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 are handled; for any other position the dots keep their
                // previous state. For example, selecting page 1 clears dots 0 and 2 and selects
                // dot 1.
                switch (position) {
                    case 0:
                        dotViews[0].setSelected(true);
                        dotViews[1].setSelected(false);
                        dotViews[2].setSelected(false);
                        break;
                    case 1:
                        dotViews[0].setSelected(false);
                        dotViews[1].setSelected(true);
                        dotViews[2].setSelected(false);
                        break;
                    case 2:
                        dotViews[0].setSelected(false);
                        dotViews[1].setSelected(false);
                        dotViews[2].setSelected(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initDots() {
        // Every dot shares one 9dp square params object, with a left margin of 10 raw pixels and a
        // right margin of 11dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(9), SizeUtils.dp2px(9));
        params.setMargins(10, 0, SizeUtils.dp2px(11), 0);
        dotViews = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.guide_ind);
            // Only the first dot starts selected, matching the pager's initial page 0 before any
            // page-change callback fires.
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            dotLayout.addView(imageView);
        }
    }

    @Override
    public void initAdapter() {
        guideAdapter = new GuideAdapter(mContext);
        tabmainViewPager.setAdapter(guideAdapter);
        // A limit of 2 on either side keeps all three guide pages in memory, so swiping never
        // rebuilds one.
        tabmainViewPager.setOffscreenPageLimit(2);
        // Swiping is switched on explicitly on SViewPager so the user can page through the guide
        // by hand.
        tabmainViewPager.setCanScroll(true);
    }

    @Override
    public void initValue() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initNetCallback() {

    }
}
