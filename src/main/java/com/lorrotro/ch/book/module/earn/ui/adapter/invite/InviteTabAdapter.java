/*
 * Builds the tab strip above the invite pager: one colour-changing title for each entry of
 * TAB_TITLES, and a fixed-size line indicator. Tapping a title passes its index straight to
 * setCurrentItem on the pager given to the constructor. TAB_TITLES should therefore match that
 * pager's pages in number and order, which is two here.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter.invite;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class InviteTabAdapter extends CommonNavigatorAdapter {

    private static final String[] TAB_TITLES = {"奖励说明", "我的徒弟"};
    /**
     * This may be null. Taps on a title are then ignored and no page changes.
     */
    private ViewPager mPager;

    public InviteTabAdapter(ViewPager pager) {
        mPager = pager;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setNormalColor(0xff666666);
        titleView.setSelectedColor(0xfffe2f4c);
        titleView.setText(TAB_TITLES[index]);
        // index is final so each click listener captures the position of its own tab.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager != null) {
                    mPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed 12 dp set by setLineWidth below, instead of
        // stretching to the width of the title text.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor("#FF254D"));
        indicator.setRoundRadius(SizeUtils.dp2px(1));
        indicator.setLineWidth(SizeUtils.dp2px(12));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
