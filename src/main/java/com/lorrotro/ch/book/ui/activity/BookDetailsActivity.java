/*
 * Shows a book's details page in a WebView, surrounded by search, invite and back controls, with a
 * share sheet driven by events. With a bookid extra, initView builds the details URL and loads it
 * at once. Without one, it posts a lookup whose reply supplies the id and title, and
 * onSuccessCallback then does the same setup, choosing banners from VIP status and config.
 * initValue fetches share hosts, which onParseCallback stores in HostConfig for getBookShareUrl. A
 * ShareEvent on EventBus, registered in initView and unregistered in onDestroy, fills and shows
 * the share sheet.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.ShareEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.config.HostConfig;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.module.earn.ui.model.config.HostModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.utils.DownApkUtil;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.webview.MyWebViewClient;
import com.lorrotro.share.ProviderConfig;
import com.lorrotro.share.tools.ShareUtils;
import com.lorrotro.share.tools.callback.ShareClickCallback;
import com.lorrotro.share.tools.model.SHARE_PLATFORM;
import com.lorrotro.share.tools.model.SharePlatform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailsActivity extends BaseActivity {
    /**
     * Request codes passed to startHttp and startEarnHttp. Both onParseCallback and
     * onSuccessCallback route replies by these values, so they must stay distinct.
     */
    private static final int GET_URL_GET_BOOKID = 100001;
    private static final int REQUEST_HOST_LIST_CODE = 101;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.ll_top_banner)
    LinearLayout llTopBanner;
    @Bind(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_st)
    ImageView ivSt;
    @Bind(R.id.rl_toprl)
    RelativeLayout rlToprl;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Filled from intent extras by initParam, so each may be null when an extra is missing;
     * initView and Share check for null as well as empty. url is later replaced with the details
     * URL and serves as the host reference for the same-host link check.
     */
    String url = "";
    String title = "";
    String bookid = "";
    String from = "";//区分是那个页面打开

    private ShareUtils mShareUtils;//分享工具类
    /**
     * Bridge exposed to page scripts. It is created just before each call to initWebviewSetting,
     * which registers it under every JS name, so it must be set first.
     */
    private JSCallBack jscallback;
    /**
     * Holds the download started by the most recent .apk link; each new link replaces it.
     */
    DownApkUtil downApkUtil;

    @Override
    public void initParam() {
        // Must run before initView, which branches on bookid and shows title.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        bookid = getIntent().getStringExtra("bookid");
        from = getIntent().getStringExtra("from");
        LogUtil.e("URL=====" + url);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bookdetails);
        ButterKnife.bind(this);
        // Needed so that Share receives ShareEvent on the main thread; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        // When earning is turned off in config, the invite icon is hidden, so its click listener
        // cannot be reached.
        if (!config.isShow_earn()) {
            ivSt.setVisibility(View.GONE);
        }
        // A non-empty bookid skips the lookup request. On this path both banners are always
        // hidden, with no VIP or details_ad check, unlike the lookup path.
        if (bookid != null && !bookid.equals("")) {
            // For bookid 42 this gives the details path with id=42, then the channel and version
            // code of the installed app as query values.
            url = "http://xs.novel.example/app2/books/details2?id=" + bookid + "&channel=" + UtilsHelper.getChannel(mContext) + "&version_code=" + UtilsHelper.getVersionCode(mContext);
            LogUtil.e("urlgogogo===" + url);
            jscallback = new JSCallBack(mContext, mUser.getUser_id());
            initWebviewSetting();
            tvTitle.setText(title);
            llBottomBanner.setVisibility(View.GONE);
            llTopBanner.setVisibility(View.GONE);

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.e("url=====" + url);
                    if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith(".apk")) {
                        downApkUtil = new DownApkUtil(mContext, "下载", "下载应用", "", url, "none");
                        downApkUtil.GoDownload();
                    } else if ((url.startsWith("http:") || url.startsWith("https:")) && MyWebViewClient.sameHost(BookDetailsActivity.this.url, url)) {
                        // sameHost compares against the activity's url field, reached through
                        // BookDetailsActivity.this because the parameter shadows it.
                        view.loadUrl(url);
                    } else {
                        // hand other schemes and other hosts (no JS bridge for them) to the system
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }

                        // Returning true marks the link as consumed, even when no activity could
                        // open it and the exception was swallowed.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webview.loadUrl(url);
        } else {
            // Without a bookid, the page waits for the lookup reply that is handled under
            // GET_URL_GET_BOOKID.
            taskover();
        }
    }

    private void taskover() {
        // Sends the base params plus user_id, converted to a string, to the book-id lookup
        // endpoint.
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id() + "");
        startHttp("POST", InterfaceAddress.URL_GET_BOOKID, params, GET_URL_GET_BOOKID);
    }

    @Override
    public void initAdapter() {

    }

    /**
     * Applied to the WebView on both load paths before loadUrl. It enables JavaScript, DOM and
     * database storage and file access, bypasses the HTTP cache, and points the app cache at the
     * app's cache directory.
     */
    private void initWebviewSetting() {
        webview.getSettings().setLoadWithOverviewMode(true);
        // 设置缓存
        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置为可调用JS方法
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = webview.getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置支持js方法
        webview.addJavascriptInterface(jscallback, "JsCallGetBaseParam");
        webview.addJavascriptInterface(jscallback, "addbook_callback");
        webview.addJavascriptInterface(jscallback, "getuserid");
        webview.addJavascriptInterface(jscallback, "addbook_noopen_callback");
        webview.addJavascriptInterface(jscallback, "gobook_detail_page");
        webview.addJavascriptInterface(jscallback, "updateuser");
        webview.addJavascriptInterface(jscallback, "JsCallAddBookToOpenChapter");
        webview.addJavascriptInterface(jscallback, "go_pay");
        webview.addJavascriptInterface(jscallback, "JsCallShare");
    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search setup value "app" opens the native SearchActivity; any other value is
                // passed as search_type to the web search page.
                if (config.getSearch_setup().equals("app")) {
                    launchActivity(SearchActivity.class);
                } else {
                    Intent intent = new Intent(mContext, SearchWebViewActivity.class);
                    intent.putExtra("search_type", config.getSearch_setup());
                    launchActivity(intent);
                }
            }
        });
        ivSt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InviteActivity.class);
                // Tells InviteActivity it was opened from the details page and which tab to show.
                intent.putExtra("from", "bookdetail_page");
                intent.putExtra("tab", "tab_award_des");
                launchActivity(intent);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {
        // Parsing and handling are split. onParseCallback turns the raw response into an object
        // chosen by request code, and onSuccessCallback receives that object. Failures do nothing.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestId, String response) throws IOException {
                Object result = null;
                switch (requestId) {
                    case GET_URL_GET_BOOKID:
                        result = JSON.parseObject(response, ApiStringResponse.class);
                        break;
                    case REQUEST_HOST_LIST_CODE:
                        // The generic TypeReference keeps HostModel as the element type, which a
                        // plain class literal would lose.
                        ApiListResponse<HostModel> hostListResponse = JSON.parseObject(response, new TypeReference<ApiListResponse<HostModel>>() {
                        });
                        List<HostModel> list = hostListResponse.getResult();
                        // Hosts are stored here during parsing, so this case returns null and its
                        // success branch has nothing to do. A null list leaves the earlier hosts
                        // in place.
                        if (list != null) {
                            HostConfig.getInstance().setHostArray(list);
                        }
                        break;
                }
                return result;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case GET_URL_GET_BOOKID:
                        ApiStringResponse re = (ApiStringResponse) result;
                        // A null reply shows a generic retry toast. A reply marked unsuccessful
                        // shows the server's own message.
                        if (re != null) {
                            if (re.isSuccessed()) {
                                // result holds "bookid###title"
                                String[] parts = re.getResult().split("###");
                                // For the reply "42###Night Road", parts[0] is 42 and parts[1] is
                                // Night Road; the returned title replaces the intent title on
                                // screen.
                                String resultBookId = parts[0];
                                String resultTitle = parts[1];

                                url = "http://xs.novel.example/app2/books/details2?id=" + resultBookId + "&channel=" + UtilsHelper.getChannel(mContext) + "&version_code=" + UtilsHelper.getVersionCode(mContext);
                                LogUtil.e("urlgogogo===" + url);

                                jscallback = new JSCallBack(mContext, mUser.getUser_id());
                                initWebviewSetting();
                                tvTitle.setText(resultTitle);
                                // VIP users (viptype above 0) see no banners. Otherwise details_ad
                                // picks them: 0 none, 1 top, 2 bottom, 3 both. Any other value
                                // leaves the layout's own visibility.
                                if (mUser.getViptype() > 0) {
                                    llBottomBanner.setVisibility(View.GONE);
                                    llTopBanner.setVisibility(View.GONE);
                                } else {
                                    switch (config.getDetails_ad()) {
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

                                // Same routing as the client in initView: .apk downloads,
                                // same-host loads here, everything else goes to the system.
                                webview.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        LogUtil.e("url=====" + url);
                                        if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith(".apk")) {
                                            downApkUtil = new DownApkUtil(mContext, "下载", "下载应用", "", url, "none");
                                            downApkUtil.GoDownload();
                                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && MyWebViewClient.sameHost(BookDetailsActivity.this.url, url)) {
                                            view.loadUrl(url);
                                        } else {
                                            try {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                startActivity(intent);
                                            } catch (Exception e) {
                                            }

                                            return true;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                        super.onPageStarted(view, url, favicon);
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                    }
                                });
                                webview.loadUrl(url);
                            } else {
                                showToast(re.getMsg());
                            }
                        } else {
                            showToast("服务端返回失败，请重试");
                        }
                        break;
                    case REQUEST_HOST_LIST_CODE:

                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int count, Exception e) {
            }
        };

    }

    @Override
    public void initValue() {
        // Runs the share setup, which also starts the host-list request.
        initShare();
    }

    private void initShare() {
        // Started first so the share hosts can arrive before a ShareEvent needs them. Until they
        // do, getBookShareUrl returns an empty URL.
        readHostArray();

        ProviderConfig.setUseModifiedSdk(mContext, true);
        // The double-brace list adds four share platforms in display order, each with its icon and
        // label.
        mShareUtils = new ShareUtils(mContext, new ArrayList<SharePlatform>() {
            {
                add(new SharePlatform(SHARE_PLATFORM.WECHAT, R.drawable.ic_bookshelf_share_pop_wechat, "微信"));
                add(new SharePlatform(SHARE_PLATFORM.WECHAT_CIRCLE, R.drawable.ic_bookshelf_share_pop_firends, "微信朋友圈"));
                add(new SharePlatform(SHARE_PLATFORM.QQ, R.drawable.ic_bookshelf_share_pop_qq, "QQ"));
                add(new SharePlatform(SHARE_PLATFORM.QZONE, R.drawable.ic_bookshelf_share_pop_qqzone, "QQ空间"));
            }
        });
        // Heads the sheet with a grey title and uses share type 0.
        mShareUtils.setTitleText("分享至");
        mShareUtils.setTitleTextColor(Color.parseColor("#999999"));
        mShareUtils.setShareType(0);
        // The click callback takes no action for any platform.
        mShareUtils.setShareClickCallback(new ShareClickCallback() {
            @Override
            public void onClickShare(SHARE_PLATFORM platform) {
                switch (platform) {
                    case QQ:
                        break;
                    case QZONE:
                        break;
                    case WECHAT_CIRCLE:
                        break;
                    case WECHAT:
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mShareUtils stays null until initShare runs, hence the guard.
        if (mShareUtils != null) {
            mShareUtils.onResume();
        }

    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the base teardown, then releases the share tools and
        // unregisters from EventBus, matching the register call in initView.
        webview.destroy();
        super.onDestroy();
        if (mShareUtils != null) {
            mShareUtils.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView's page history; once there is none, it closes the
        // activity. Both cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Share(ShareEvent share) {
        if (share != null) {
            String icon_url = mUser.getIcon_url();
            String title = getString(R.string.share_title_book);
            String text = getString(R.string.share_jj_book);
            String url = getBookShareUrl(share);
            // The from extra is passed through as the source tag; when it is missing or empty,
            // "bookdetail_page" is used.
            if (from != null && !from.equals("")) {
                mShareUtils.setShareContent(title, text, icon_url, url, share.getBookid(), from);
            } else {
                mShareUtils.setShareContent(title, text, icon_url, url, share.getBookid(), "bookdetail_page");
            }
            mShareUtils.showShare();
        }
    }


    /**
     * Picks one host at random from HostConfig. With three hosts, nextInt(3) gives 0 to 2, and the
     * trimmed host gets the share path, book id, user id and channel appended. A null or empty
     * list yields "".
     */
    private String getBookShareUrl(ShareEvent share) {
        String result = "";
        List<String> list = HostConfig.getInstance().getShareWzHostArray();
        if (list != null && list.size() > 0) {
            int i = new Random().nextInt(list.size());
            result = list.get(i).trim() + "/xiaoshuo/share/?books_id=" + share.getBookid() + "&user_id=" + mUser.getUser_id() + "&channel=" + UtilsHelper.getChannel(mContext);
        }
        return result;
    }

    private void readHostArray() {
        HashMap params = getBaseParams();
        // username is added only when a user is present; the reply is parsed under
        // REQUEST_HOST_LIST_CODE.
        if (mUser != null) {
            params.put("username", mUser.getUsername());
        }
        startEarnHttp("POST", "http://xs.novel.example/xs/api/wz/url", params, REQUEST_HOST_LIST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated view fields once the base onCreate has run; initView binds again
        // after it sets its own content view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
