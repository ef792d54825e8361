/*
 * Shows the earn tab: a looping banner of three local images, a tab strip bound to a pager of
 * child pages, and a login area. Tapping a banner image opens either the invite screen or one of
 * two web pages. The fragment also requests the sign-in award list and, on success, stores it in
 * EarnGlobal. Login changes arrive either as a bus event or as the login activity's result. Both
 * paths update mUser and call refreshUi.
 */
package com.lorrotro.ch.book.module.earn.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.event.login.WechatLoginEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.EarnFragmentAdapter;
import com.lorrotro.ch.book.module.earn.ui.adapter.EarnTabAdapter;
import com.lorrotro.ch.book.module.earn.ui.model.config.EarnGlobal;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabEarnFragment extends BaseFragment {

    /**
     * These request codes only need to be distinct within this fragment: one is for the login
     * activity result and one is for the award request.
     */
    private static final int REQUEST_TO_LOGIN_CODE = 0x111; // 去登录
    private static final int REQUEST_SIGN_AWARDS_CODE = 0x201; // 签到奖励

    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.view_task_tab_strip)
    MagicIndicator viewTaskTabStrip;
    @Bind(R.id.vp_task_pager)
    ViewPager vpTaskPager;
    @Bind(R.id.rl_wx_login_bg)
    RelativeLayout rlWxLoginBg;

    private EarnTabAdapter mNavigatorAdapter;
    private CommonNavigator mCommonNavigator;
    private EarnFragmentAdapter mAdapter;

    public TabEarnFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus keeps this fragment as a subscriber for
        // its whole lifetime and then releases it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because refreshUi changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverLogin(WechatLoginEvent event) {
        if (event != null) {
            // mUser is shared with the banner click handler and with readSignAwards, which both
            // read from it.
            mUser = event.getUser();
            refreshUi();
        }
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind against this root before initBannerView, which reads the banner
        // field straight away.
        mRootView = inflater.inflate(R.layout.fragment_tab_earn, null);
        ButterKnife.bind(this, mRootView);
        initBannerView();
        initOtherView();
    }

    private void initBannerView() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps a 720:320 aspect ratio. For example, a 1080 px wide screen gives 1080*320/720 =
        // 480 px. Multiplying before dividing avoids losing precision to integer division.
        layoutParams.height = ScreenUtils.getScreenWidth() * 320 / 720;
        banner.setLayoutParams(layoutParams);
        // The entries are drawable resource ids, which the image loader casts back to int. Their
        // order fixes the positions handled in the click switch.
        banner.setImages(new ArrayList<Integer>() {
            {
                add(R.drawable.img_makemoney_banner_apprentice);
                add(R.drawable.banner320);
                add(R.drawable.banner_kf);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                switch (position) {
                    case 0:
                        InviteActivity.jumpToInviteActivity(mContext, null, "tab_award_des", "tab_banner_page");
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, ToWebActivity.class);
                        // Builds the URL from the current user's id and the app channel, so this
                        // case relies on mUser being set.
                        String url = "http://novel.example/xiaoshuo/ttl/?user_id="+mUser.getUser_id()+"&channel_id="+ UtilsHelper.getChannel(mContext);
                        LogUtil.e("URL==="+url);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "幸运天天乐");
                        launchActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, ToWebActivity.class);
                        LogUtil.e("URL==="+"http://novel.example/xiaoshuo/feedback/");
                        intent.putExtra("url", "http://novel.example/xiaoshuo/feedback/");
                        intent.putExtra("title", "意见反馈");
                        launchActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is one of the Integer ids from the list above, so the cast unboxes it.
                loadImage((int) path, imageView);
            }
        });
        // All settings are applied before start(), which begins playback with a 5000 ms gap
        // between images.
        banner.setBannerStyle(0);
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.start();
    }

    private void initOtherView() {
        //设为3页的预加载
        vpTaskPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initAdapter() {
        // The child fragment manager is used, so the pager's pages are owned by this fragment.
        mAdapter = new EarnFragmentAdapter(getChildFragmentManager());
        vpTaskPager.setAdapter(mAdapter);

        mCommonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs across the strip's width.
        mCommonNavigator.setAdjustMode(true);
        mNavigatorAdapter = new EarnTabAdapter(vpTaskPager);
        mCommonNavigator.setAdapter(mNavigatorAdapter);

        viewTaskTabStrip.setNavigator(mCommonNavigator);
        // Ties the indicator to the pager's scrolling and selection, so the strip follows swipes.
        ViewPagerHelper.bind(viewTaskTabStrip, vpTaskPager);

        // Opens on the second page (index 1). This call comes after setAdapter, so the index
        // refers to an existing page.
        vpTaskPager.setCurrentItem(1);
    }


    @Override
    public void initNetCallback() {
        // Parsing and handling are split. onParseCallback turns the raw text into an
        // ApiListResponse of Integers, and onSuccessCallback gets that object back under the same
        // request code.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case REQUEST_SIGN_AWARDS_CODE:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<Integer>>() {
                        });
                }
                // Request codes not listed above parse to null.
                return null;
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {

            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case REQUEST_SIGN_AWARDS_CODE:
                        ApiListResponse<Integer> responseBean = (ApiListResponse<Integer>) response;
                        // Only a successful response replaces the global list, and its result is
                        // stored as returned. Otherwise EarnGlobal keeps its current list, which
                        // is the defaults if nothing was set before.
                        if (responseBean.isSuccessed()) {
                            EarnGlobal.setSignAwardList(responseBean.getResult());
                        }
                        break;
                }

            }
        };
    }

    @Override
    public void initValue() {
        // The UI is refreshed first, then the award request is sent.
        refreshUi();
        readSignAwards();
    }

    private void refreshUi() {
        // The login area is hidden whatever the user state.
        rlWxLoginBg.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_wx_login_bg, R.id.ll_wx_login_btn})
    public void onViewClicked(View view) {
        // Only the button id has a case here. Taps on rl_wx_login_bg reach this method and fall
        // through with no action.
        switch (view.getId()) {
            case R.id.ll_wx_login_btn:
                launchActivityForResult(WechatLoginActivity.class, REQUEST_TO_LOGIN_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TO_LOGIN_CODE:
                // The user is reloaded whatever the resultCode, so a cancelled login still
                // re-reads the stored user.
                mUser = getUser();
                refreshUi();
                break;
        }
    }

    private void readSignAwards() {
        HashMap params = getBaseParams();
        // username is sent only when a user is known; otherwise only the base params are sent.
        if (mUser != null)
            params.put("username", mUser.getUsername());
        // The response comes back through mCallback under REQUEST_SIGN_AWARDS_CODE.
        startEarnHttp("POST", "http://novel.example/xs/api/qiandao/jiangli", params, REQUEST_SIGN_AWARDS_CODE);
    }
}
