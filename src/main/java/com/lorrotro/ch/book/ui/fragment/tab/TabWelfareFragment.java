/*
 * Shows a web page for the welfare tab inside a WebView and links it to native code in both
 * directions. initView inflates the layout, binds the views, registers for EventBus, configures
 * the WebView and pull-to-refresh, and loads the page with the app's channel appended. It also
 * exposes one JSCallBack object to the page's scripts. Events posted elsewhere arrive on the main
 * thread: going back in page history, starting an APK download, and telling the page an install
 * finished. The EventBus registration made in initView is undone in onDestroy.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseHasRefreshFragment;
import com.lorrotro.ch.book.event.login.book.InstallSuccessEvent;
import com.lorrotro.ch.book.event.login.book.JSDownloadEvent;
import com.lorrotro.ch.book.event.login.book.JSGoUpadateUserEvent;
import com.lorrotro.ch.book.event.login.book.WelfareBackEvent;
import com.lorrotro.ch.book.utils.DownApkUtil;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.webview.MyWebChromeClient;
import com.lorrotro.ch.book.webview.MyWebViewClientTabWelfare;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利界面
 */

public class TabWelfareFragment extends BaseHasRefreshFragment {


    @Bind(R.id.wv_bookcity)
    WebView wvBookcity;
    @Bind(R.id.view_webview_progress_bar)
    ProgressBar viewWebviewProgressBar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initView around the progress bar, and given the start URL through setPage before
     * the first load.
     */
    private MyWebViewClientTabWelfare WVClient;
    private MyWebChromeClient chromeClient;
    private JSCallBack jscallback;
    /**
     * Replaced on each download event; pname keeps the package name of the most recent download
     * request.
     */
    DownApkUtil downApkUtil;
    String pname;

    private WebSettings webSettings;

    @Override
    public void onAutoRefresh() {

    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_welfare, null);
        // Binding must come before the clients are created, because they are built around the
        // bound progress bar.
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroy, so the subscriber methods below only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
        WVClient = new MyWebViewClientTabWelfare(viewWebviewProgressBar);
        chromeClient = new MyWebChromeClient(viewWebviewProgressBar);
        // mUser is read here, so it must already be set when initView runs.
        jscallback = new JSCallBack(mContext, mUser.getUser_id());
        webSettings = wvBookcity.getSettings();
        LogUtil.e("User Agent:" + webSettings.getUserAgentString());
        // From Jelly Bean on, the setter is called directly. On older versions it is looked up by
        // reflection; if the lookup or the call fails, the stack trace is printed and setup
        // continues.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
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
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);//缩放是否可用
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");// 编码
        // 子类关联
        wvBookcity.setWebViewClient(WVClient);
        wvBookcity.setWebChromeClient(chromeClient);
        // The page address carries the app's channel as a query parameter. The same string is
        // passed to the client via setPage before loadUrl.
        String url = "https://books.example/app/welfare?channel=" + UtilsHelper.getChannel(mContext);
        WVClient.setPage(url);
        wvBookcity.loadUrl(url);

        // 前端js调用本地方法
        wvBookcity.addJavascriptInterface(jscallback, "addbook_callback");
        wvBookcity.addJavascriptInterface(jscallback, "getuserid");
        wvBookcity.addJavascriptInterface(jscallback, "godownload");
        wvBookcity.addJavascriptInterface(jscallback, "checkinstall");
        wvBookcity.addJavascriptInterface(jscallback, "go_openapp");
        wvBookcity.addJavascriptInterface(jscallback, "updateuser");
        wvBookcity.addJavascriptInterface(jscallback, "go_dhm");
        wvBookcity.addJavascriptInterface(jscallback, "go_pay");

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With content translation off, the Material header is drawn over the page instead of
        // pushing it down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after a fixed 1000 ms whether or not the reload has
                // finished. The null check covers the case where unbind has already cleared
                // refreshLayout.
                wvBookcity.reload();
                wvBookcity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void initNetCallback() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    /**
     * 界面销毁时注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed fragment and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * webview 后退
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickBack(WelfareBackEvent event) {
        // Only moves back within the WebView's own history; when there is nothing to go back to,
        // the event is ignored.
        if (wvBookcity.canGoBack()) {
            wvBookcity.goBack();
        }
    }

    /**
     * @param event webview 下载apk
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoDownloadApk(JSDownloadEvent event) {
        pname = event.getPackages();
        // A new DownApkUtil is built for every event, so a second request replaces the reference
        // to the first.
        downApkUtil = new DownApkUtil(mContext, event.getTitle(), event.getMsg(), event.getName(), event.getApk_url(), event.getPackages());
        downApkUtil.GoDownload();
    }

    /**
     * @param event 安装成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InstallSuccess(InstallSuccessEvent event) {
        // Calls the page's downLoadNotice function with the package name wrapped in single quotes;
        // for package a.b the URL becomes javascript:downLoadNotice('a.b').
        wvBookcity.loadUrl("javascript:downLoadNotice('" + event.getPname() + "')");
    }

    /**
     * 此页面不进行跳转
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JSGoUpadateUserEvent(JSGoUpadateUserEvent event) {

    }

}
