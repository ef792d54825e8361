/*
 * Shows a book-city web page in a WebView inside a pull-to-refresh layout, with optional top and
 * bottom banner strips. initView does all the setup: it inflates and binds the layout, registers
 * for events, configures the WebView, loads the page with the channel and version code in the
 * query string, and exposes one JSCallBack object to page scripts. Pulling down reloads the page.
 * A BookCityBackEvent delivered on the main thread moves the WebView back one page. Page start and
 * end are reported to analytics from onResume and onPause.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseHasRefreshFragment;
import com.lorrotro.ch.book.event.login.book.BookCityBackEvent;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.webview.MyWebChromeClient;
import com.lorrotro.ch.book.webview.MyWebViewClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFindBookFragment extends BaseHasRefreshFragment {

    @Bind(R.id.wv_bookcity)
    WebView wvBookcity;//网页

    @Bind(R.id.view_webview_progress_bar)
    ProgressBar viewWebviewProgressBar;//网页加载进度条

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新

    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;//顶部Banner

    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;//底部Banner

    private WebSettings webSettings;
    private MyWebViewClient WVClient;
    private MyWebChromeClient chromeClient;
    private JSCallBack jscallback;

    /**
     * Any message sent to this handler cancels the countdown timer. The timer stays null until
     * something assigns it, so the null check is needed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timer != null)timer.cancel();
        }
    };

    CountDownTimer timer;


    /**
     * 设置广告条显示隐藏
     */
    private void setBannerVisible() {
        // Maps the config value to banner visibility: 0 hides both, 1 shows only the top, 2 shows
        // only the bottom, and 3 shows both. Any other value matches no case, so both banners keep
        // their current visibility.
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
        }
    }

    @Override
    public void initAdapter() {

    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置根view
        mRootView = inflater.inflate(R.layout.fragment_findbook, null);
        // Binding has to come first, because every @Bind field used below is null until this call.
        ButterKnife.bind(this, mRootView);
        // Registering here is what lets OnClickBack receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Both clients get the same progress bar, so loading progress from either one shows in
        // that one view.
        WVClient = new MyWebViewClient(viewWebviewProgressBar);
        chromeClient = new MyWebChromeClient(viewWebviewProgressBar);
        // The callback is built with the context and the current user's id before any script can
        // call it.
        jscallback = new JSCallBack(mContext, mUser.getUser_id());

        webSettings = wvBookcity.getSettings();
        LogUtil.e("User Agent:" + webSettings.getUserAgentString());
        //不许文件页跨域读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{
                        boolean.class});
                if (m != null) {
                    m.invoke(webSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //支持js,关闭缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        //设置不保存密码
        webSettings.setSavePassword(false);
        //设置进的是什么编码方式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置WebViewClient类
        wvBookcity.setWebViewClient(WVClient);
        wvBookcity.setWebChromeClient(chromeClient);
        //加载链接地址：app2/?channel=渠道&version_code=版本号
        String url = "http://xs.bookcity.example/app2/?channel=" + UtilsHelper.getChannel(mContext) + "&version_code=" + UtilsHelper.getVersionCode(mContext);
        // WVClient is given the start URL before loadUrl is called, so it already holds the URL
        // when the first page callbacks arrive.
        WVClient.setPage(url);
        wvBookcity.loadUrl(url);
        LogUtil.e("XXXXXXXXXXXXXXXXXXXXXXXXX5555555555555555555555555555555");
        // The same JSCallBack instance is exposed under five names, so scripts that use any of
        // them reach one object with one context and one user id.
        wvBookcity.addJavascriptInterface(jscallback,"addbook_callback");
        wvBookcity.addJavascriptInterface(jscallback,"getuserid");
        wvBookcity.addJavascriptInterface(jscallback,"golistpage");
        wvBookcity.addJavascriptInterface(jscallback,"addbook_noopen_callback");
        wvBookcity.addJavascriptInterface(jscallback,"gobook_detail_page");
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        wvBookcity.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With translation off, the WebView stays in place while the Material header is pulled
        // down over it.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                wvBookcity.reload();
                // The refresh indicator is closed on a fixed 1000 ms delay after the reload
                // starts, not when the page finishes loading.
                wvBookcity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完毕后调用结束刷新，否则一直显示刷新图标
                        refreshLayout.finishRefresh();
                    }
                }, 1000); // 结束刷新前的延迟时间
            }

        });
    }

    @Override
    public void initValue() {}
    @Override
    public void initListener() {}
    @Override
    public void initNetCallback() {}

    @Override
    public void onAutoRefresh() {
    }

    @Override
    public void onResume() {
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so each
        // visible stretch is counted once.
        super.onResume();
        LogUtil.e("TabFindBookFragment onResumeLazy");
        MobclickAgent.onPageStart("TabFindBookFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("TabFindBookFragment onPauseLazy");
        MobclickAgent.onPageEnd("TabFindBookFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep a reference to the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickBack(BookCityBackEvent event){
        // The WebView goes back only when it has history; on the first page the event does
        // nothing.
        if (wvBookcity.canGoBack())wvBookcity.goBack();
    }
}
