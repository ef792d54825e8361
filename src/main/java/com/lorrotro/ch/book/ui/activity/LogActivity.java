/*
 * Shows three record tabs, for income, spending and recharge, as a title strip above a swipeable
 * pager. initView fills mCategories with three entries. initAdapter builds the pager adapter and a
 * CommonNavigator whose tab count and titles are read from that same list, then binds the
 * indicator to the pager so taps and swipes keep both in step. Tapping the back row closes the
 * screen.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.ui.adapter.log.LogPagerAdapter;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LogActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.id_stickynavlayout_indicator)
    RelativeLayout idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    SViewPager idStickynavlayoutViewpager;
    /**
     * Tab definitions shared by the navigator adapter and the pager adapter; initAdapter reads
     * this list, so it must be filled first.
     */
    private ArrayList<CategoryModel> mCategories;
    private LogPagerAdapter mPagerAdapter;
    CommonNavigator commonNavigator;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        mCategories = new ArrayList<>();
        String text;
        // Builds the three tabs in fixed order, each with an id of its position plus one as a
        // string (position 0 gets "1") and each marked visible.
        for (int i = 0; i < 3; i++) {
            text = "";
            switch (i) {
                case 0:
                    text = "收入记录";
                    break;
                case 1:
                    text = "消费记录";
                    break;
                case 2:
                    text = "充值记录";
                    break;
            }
            CategoryModel category = new CategoryModel();
            category.setId((i + 1) + "");
            category.setShow(true);
            category.setText(text);
            mCategories.add(category);
        }
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mPagerAdapter = new LogPagerAdapter(getSupportFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        idStickynavlayoutViewpager.setCanScroll(true);//是否允许viewpager滑动
        // With three pages, a limit of 5 keeps every page in memory once it has been created.
        idStickynavlayoutViewpager.setOffscreenPageLimit(5);//预加载数量
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts only visible categories: with all three shown the count is 3, and a null
                // list gives no tabs.
                int count = 0;
                if (mCategories != null) {
                    for (int i = 0; i < mCategories.size(); i++) {
                        if (mCategories.get(i).isShow()) {
                            count++;
                        }
                    }
                }
                return count;
            }

            /**
             * 这里的index 是Pagers的index 也就是对应Viewpager的index
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A hidden category yields no title view at its index.
                if (!mCategories.get(index).isShow()) return null;
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setNormalColor(0xff666666);
                colorTransitionPagerTitleView.setSelectedColor(0xfffe2f4c);

                colorTransitionPagerTitleView.setText(mCategories.get(index).getText());
                // Tapping a title moves the pager to the same index, and the bound indicator
                // follows.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        idStickynavlayoutViewpager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than matching
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(0xffff254d);
                indicator.setLineWidth(SizeUtils.dp2px(12));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);
        // Hands the same category list to the pager adapter, so tabs and pages come from one
        // source.
        mPagerAdapter.setData(mCategories);

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
