/*
 * Builds the tab strip that a MagicIndicator CommonNavigator shows above the earn pager. There are
 * three fixed titles, each drawn as a title view whose text colour shifts between grey and red as
 * the selected page changes, plus a short rounded line indicator under the selected tab. Tapping a
 * title moves the held ViewPager to that title's index. The title order is therefore the page
 * order: index 0 must match the daily-task page, 1 the limited-activity page and 2 the newbie-task
 * page that EarnFragmentAdapter builds.
 */
package com.lorrotro.ch.book.module.earn.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EarnTabAdapter extends CommonNavigatorAdapter {

    private List<String> mData;
    private ViewPager mViewPager;

    public EarnTabAdapter(ViewPager pager) {
        mViewPager = pager;
        // The anonymous ArrayList subclass fills the list at construction; the order of the add
        // calls is the tab index.
        mData = new ArrayList<String>() {
            {
                add("每日任务");
                add("限时活动");
                add("新手任务");
            }
        };
    }

    @Override
    public int getCount() {
        // The constructor always sets the list, so in practice the count is 3.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FE2F4C"));
        // The navigator passes positions from 0 to getCount minus 1, so the index is always in
        // range.
        simplePagerTitleView.setText(mData.get(position));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null pager passed to the constructor makes tapping a tab do nothing rather
                // than throw.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In this mode the line uses the fixed width set below instead of stretching to the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor("#FF254D"));
        // The radius, width and height are given in dp and converted to pixels for the current
        // screen density.
        indicator.setRoundRadius(SizeUtils.dp2px(1));
        indicator.setLineWidth(SizeUtils.dp2px(12));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        return indicator;
    }
}
