/*
 * Shows a ranking page in a WebView inside a pull-to-refresh layout, with a title, a back button
 * and top and bottom banner containers. The base activity's init hooks do the setup. initParam
 * reads page_sign from the intent, and initView puts it into the request URL together with the
 * channel and version code, configures the WebView and its clients, and exposes one JSCallBack
 * object to page script. EventBus events let other code step the WebView back through its history
 * and turn pull-to-refresh off once a load finishes. Page start and end are reported to Umeng
 * analytics on resume and pause.
 */
package com.lorrotro.ch.book.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.event.WebLoadingOverEvent;
import com.lorrotro.ch.book.event.login.book.BookRankBackEvent;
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

public class RankActivity extends BaseActivity{

    @Bind(R.id.wv_bookcity)
    WebView wvBookcity;
    @Bind(R.id.view_webview_progress_bar)
    ProgressBar viewWebviewProgressBar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;
    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * These four are built once in initView and kept for the activity's lifetime.
     */
    private WebSettings webSettings;
    private JSCallBack jscallback;
    private MyWebViewClient WVClient;
    private MyWebChromeClient chromeClient;

    CountDownTimer timer;

    // 收到消息时取消倒计时
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // timer may be null, so a message that arrives with no countdown set does nothing.
            if (timer != null) {
                timer.cancel();
            }
        }
    };

    /**
     * Only the value present when initView builds the URL is sent to the page.
     */
    private int page_sign = 2;

    /**
     * 设置广告条显示与隐藏
     */
    private void setBannerVisible() {
        // 如果是vip 隐藏所有广告
        if(mUser.getViptype()>0){
            // Any positive vip type hides both banners, whatever the tab3 ad setting is.
            llBottomBanner.setVisibility(View.GONE);
            llTopBanner.setVisibility(View.GONE);
        }else{
            // Values act as two flags: 1 shows the top banner, 2 the bottom one and 3 both. Any
            // value outside 0 to 3 leaves visibility as the layout set it.
            switch (config.getTab3_ad()) {
                case 0:
                    // 不展示
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 1:
                    // 展示顶部
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.GONE);
                    break;
                case 2:
                    // 展示底部
                    llTopBanner.setVisibility(View.GONE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // 展示顶部和底部
                    llTopBanner.setVisibility(View.VISIBLE);
                    llBottomBanner.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.fragment_findbook);
        // Binding must follow setContentView, because the lookups search the layout inflated
        // there.
        ButterKnife.bind(this);
        // Registration lets the two Subscribe methods below receive events. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        tv_title.setText("榜单");
        WVClient = new MyWebViewClient(viewWebviewProgressBar, "rank");
        // The page client and the chrome client both drive the same progress bar.
        chromeClient = new MyWebChromeClient(viewWebviewProgressBar);

        // The user id is read once here, so a later change of user does not reach this callback
        // object.
        jscallback = new JSCallBack(mContext, mUser.getUser_id());

        webSettings = wvBookcity.getSettings();
        LogUtil.e("User Agent:" + webSettings.getUserAgentString());
        // API level 16 exposes setAllowUniversalAccessFromFileURLs directly. On older levels it is
        // looked up by reflection, and any failure is only printed, so setup carries on with the
        // default.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webSettings.getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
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
        // Page script needs JavaScript and DOM storage to call the interfaces registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        wvBookcity.setWebViewClient(WVClient);
        wvBookcity.setWebChromeClient(chromeClient);
        // For example, with page_sign 2 the query ends in page_sign=2, after the channel and
        // version code.
        String url = "http://xs.rankbooks.example/app2/books/rank2/?channel=" + UtilsHelper.getChannel(mContext) + "&version_code=" + UtilsHelper.getVersionCode(mContext)+"&page_sign="+page_sign;
        WVClient.setPage(url);
        wvBookcity.loadUrl(url);
        LogUtil.e(url);
        // The same JSCallBack instance is registered under six script names, so each name reaches
        // the same object and the same user id.
        wvBookcity.addJavascriptInterface(jscallback, "addbook_callback");
        wvBookcity.addJavascriptInterface(jscallback, "getuserid");
        wvBookcity.addJavascriptInterface(jscallback, "golistpage");
        wvBookcity.addJavascriptInterface(jscallback, "addbook_noopen_callback");
        wvBookcity.addJavascriptInterface(jscallback, "gobook_detail_page");
        wvBookcity.addJavascriptInterface(jscallback, "JsCallGetBaseParam");

        wvBookcity.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never runs.
                return true;
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // The header is drawn over the page without shifting the WebView's content down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                wvBookcity.reload();
                // The spinner stops after a fixed 1000 ms, whether or not the reload has finished
                // by then.
                wvBookcity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("TabRankFragment onResumeLazy");
        // The same page name is used in onPause, so start and end pair up in the analytics.
        MobclickAgent.onPageStart("RankActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("TabRankFragment onPauseLazy");
        MobclickAgent.onPageEnd("RankActivity");
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initParam() {
        // If the intent has no page_sign extra, the default of 2 is kept.
        page_sign = getIntent().getIntExtra("page_sign",2);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class tears down. Event delivery is then
        // stopped, since both handlers touch the WebView or the refresh layout.
        wvBookcity.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This always closes the activity. Stepping back through WebView history happens
                // only through BookRankBackEvent.
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickBack(BookRankBackEvent event) {
        // With no history to return to, the event is ignored and the activity stays open.
        if(wvBookcity.canGoBack()){
            wvBookcity.goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebLoadingOverEvent(WebLoadingOverEvent event) {
        LogUtil.e("接收到加载完成事件");
        // Nothing here turns refresh back on, so after the first load-over event the page can no
        // longer be pulled to refresh.
        if (refreshLayout != null)
            refreshLayout.setEnableRefresh(false);
    }
}
