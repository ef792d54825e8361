/*
 * Builds the book-city tab: two fixed categories fill a swipeable pager, and a MagicIndicator
 * title bar follows it. Around them sit a search row, two ad banner rows and an image entry.
 * initView inflates and binds the layout, registers with EventBus and fills mCategories.
 * initAdapter reads that list for both the pager adapter and the navigator. Banner rows depend on
 * the user's VIP type and the config's tab2_ad, and search routing follows the config's search
 * setup. MZBannerClickDownUpEvent switches pager swiping off and on. Page time is reported to
 * MobclickAgent between resume and pause.
 */
package com.lorrotro.ch.book.ui.fragment.bookcity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.event.MZBannerClickDownUpEvent;
import com.lorrotro.ch.book.model.CategoryModel;
import com.lorrotro.ch.book.ui.activity.HDAdActivity;
import com.lorrotro.ch.book.ui.activity.SearchActivity;
import com.lorrotro.ch.book.ui.activity.SearchWebViewActivity;
import com.lorrotro.ch.book.ui.adapter.bookcity.HomeCategoryPagerAdapter;
import com.shizhefei.view.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCityMainFragment extends BaseFragment{


    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.id_stickynavlayout_indicator)
    RelativeLayout idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    SViewPager idStickynavlayoutViewpager;

    @Bind(R.id.rl_search)
    RelativeLayout rl_search;

    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;

    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;

    @Bind(R.id.iv_hd)
    ImageView ivHd;


    /**
     * mCategories feeds both the pager adapter and the navigator titles, so a tab index and a page
     * index refer to the same category.
     */
    private HomeCategoryPagerAdapter mPagerAdapter;
    private ArrayList<CategoryModel> mCategories;
    CommonNavigator commonNavigator;

    /**
     * VIP users (viptype above zero) see no banners. For others, tab2_ad picks the rows: 0 none, 1
     * top only, 2 bottom only, 3 both. For example, tab2_ad 2 hides llTopBanner and shows
     * llBottomBanner, and any other value leaves both as inflated.
     */
    private void setBannerVisible() {
        if (mUser.getViptype() > 0) {
            llBottomBanner.setVisibility(View.GONE);
            llTopBanner.setVisibility(View.GONE);
        } else {
            switch (config.getTab2_ad()) {
                case 0:
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 1:
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 2:
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bookcitymain, null);
        ButterKnife.bind(this, mRootView);

        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice without unregistering.
        EventBus.getDefault().register(this);

        mContext.initADSdk();

        //广告banner配置
        setBannerVisible();

        // ivHd starts hidden whatever the config or user.
        ivHd.setVisibility(View.GONE);

        //预设两个分类：男频、女频
        mCategories = new ArrayList<CategoryModel>();
        // Builds the categories in order. Index 0 gets id "1" and title 男频, and index 1 gets id
        // "2" and title 女频. Both are marked shown.
        for (int i = 0; i < 2; i++) {
            String title = "";
            switch (i){
                case 0:
                    title = "男频";
                    break;
                case 1:
                    title = "女频";
                    break;
            }
            CategoryModel model = new CategoryModel();
            model.setId((i + 1) + "");
            model.setShow(true);
            model.setText(title);
            mCategories.add(model);
        }


    }

    @Override
    public void initListener() {

        ivHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HDAdActivity.class);
                // Tags the launch with the extra "from" set to this fragment's name.
                intent.putExtra("from", "BookCityMainFragment");
                launchActivity(intent);
            }
        });

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search setup "app" opens SearchActivity. Any other value opens
                // SearchWebViewActivity and passes that value on as search_type.
                if (config.getSearch_setup().equals("app")){
                    launchActivity(SearchActivity.class);
                }else{
                    Intent intent = new Intent(mContext, SearchWebViewActivity.class);
                    intent.putExtra("search_type",config.getSearch_setup());
                    launchActivity(intent);
                }

            }
        });
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // Uses the child fragment manager, so the category pages belong to this fragment.
        mPagerAdapter = new HomeCategoryPagerAdapter(getChildFragmentManager());
        idStickynavlayoutViewpager.setAdapter(mPagerAdapter);
        idStickynavlayoutViewpager.setCanScroll(true);

        // Keeps up to five pages on each side alive, which with two categories keeps both pages in
        // memory.
        idStickynavlayoutViewpager.setOffscreenPageLimit(5);

        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // Counts only categories whose isShow is true. The two presets give 2, and a null
                // list gives 0 tabs.
                int count = 0;
                if (mCategories != null) {

                    for (int i = 0; i < mCategories.size(); i++) {
                        CategoryModel model = mCategories.get(i);
                        if (model.isShow()) {
                            count++;
                        }
                    }

                }

                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is 18sp and black in both states, so the moving line marks the
                // selection, not color. Tapping a title moves the pager to that index.
                if (mCategories.get(index).isShow()) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setTextSize(18);
                    colorTransitionPagerTitleView.setNormalColor(0xFF000000);
                    colorTransitionPagerTitleView.setSelectedColor(0xFF000000);
                    colorTransitionPagerTitleView.setText(mCategories.get(index).getText());
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            idStickynavlayoutViewpager.setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }
                return null;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 25dp width under the current title, not
                // the title's own width. Sizes are converted to pixels with dp2px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(0xFFFE2F4C);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so swipes and
        // title taps stay in step.
        ViewPagerHelper.bind(magicIndicator, idStickynavlayoutViewpager);

        mPagerAdapter.setData(mCategories);

        // A sex value of 0 opens on index 1 (女频). Any other value stays on index 0 (男频).
        if (0 == mUser.getSex()) {
            idStickynavlayoutViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MZBannerClickDownUpEvent(MZBannerClickDownUpEvent event) {
        // State 0 locks pager swiping and state 1 unlocks it, and other states are ignored.
        // ThreadMode.MAIN delivers on the UI thread, where the pager may be touched.
        switch (event.getState()) {
            case 0:
                idStickynavlayoutViewpager.setCanScroll(false);
                break;
            case 1:
                idStickynavlayoutViewpager.setCanScroll(true);
                break;
        }

    }

    CountDownTimer timer;


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the visible time under the same name, which
        // MobclickAgent needs to pair them.
        MobclickAgent.onPageStart("BookCityMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BookCityMainFragment");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message cancels timer when one is set. The null check covers the case where none
            // was assigned.
            if (timer!=null){
                timer.cancel();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view the base class returns. The unbind in onDestroyView undoes whichever
        // binding is current.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
