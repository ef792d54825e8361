/*
 * Shows search results in a WebView by loading a URL prefix followed by the URL-encoded keyword,
 * both taken from the intent with defaults. initParam must run before initView, which applies the
 * settings and starts loading at once. A single progress bar is handed to both the page client and
 * the chrome client. The back icon and the back key first step through the WebView's history and
 * only then leave the screen; the close icon finishes immediately.
 */
package com.lorrotro.ch.book.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SearchChromeClient;
import com.lorrotro.ch.book.utils.SearchViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SearchWebViewResultActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.view_webview_progress_bar)
    ProgressBar viewWebviewProgressBar;
    @Bind(R.id.wv_search)
    WebView wvSearch;
    /**
     * Defaults used when the intent lacks the matching extra.
     */
    String searchtype = "https://www.sogou.com/web?query=";
    String keyword = "新闻";
    private SearchViewClient WVClient;
    private SearchChromeClient chromeClient;

    @Override
    public void initAdapter() {

    }

    @Override
    public void initParam() {
        // Each extra replaces its default only when non-null. For example, a supplied prefix with
        // no keyword still searches "新闻" on that prefix. If reading the intent throws, both fields
        // return to their defaults.
        try {
            if (getIntent().getStringExtra("search_type") != null) {
                searchtype = getIntent().getStringExtra("search_type");
            }
            if (getIntent().getStringExtra("keyword") != null) {
                keyword = getIntent().getStringExtra("keyword");
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchtype = "https://www.sogou.com/web?query=";
            keyword = "新闻";
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_webview_result);
        ButterKnife.bind(this);
        // Both clients get the same progress bar and are attached before the first loadUrl, so the
        // initial page already reports through them.
        WVClient = new SearchViewClient(viewWebviewProgressBar);
        chromeClient = new SearchChromeClient(viewWebviewProgressBar);
        wvSearch.setWebViewClient(WVClient);
        wvSearch.setWebChromeClient(chromeClient);
        // Settings are applied before startSearch, so the first load already runs with JavaScript
        // and DOM storage on.
        initWebviewSetting();
        wvSearch.setHorizontalScrollBarEnabled(false);
        wvSearch.setVerticalScrollBarEnabled(false);
        startSearch(keyword);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through pages opened inside the WebView and closes the screen only
                // once there is no history left.
                if (wvSearch != null && wvSearch.canGoBack()) {
                    wvSearch.goBack();
                } else {
                    finish();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebviewSetting() {
        wvSearch.getSettings().setLoadWithOverviewMode(true);
        WebSettings mWebSettings = wvSearch.getSettings();
        LogUtil.e("User Agent:" + mWebSettings.getUserAgentString());
        mWebSettings.setAllowFileAccess(false);
        // The two file-URL setters are called directly from API 16. Below that, reflection tries
        // only the universal-access setter, and any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebSettings.setAllowFileAccessFromFileURLs(false);
        } else {
            // 低版本通过反射调用
            try {
                Method method = mWebSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                // getMethod throws NoSuchMethodException rather than returning null, so the
                // not-found case goes to the first catch.
                if (method != null) {
                    method.invoke(mWebSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // JavaScript and DOM storage are on; zoom controls and password saving are off, and text
        // defaults to UTF-8.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSavePassword(false);
        mWebSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void startSearch(String keyword) {
        // searchtype serves as the URL prefix and the keyword is appended URL-encoded after it.
        wvSearch.loadUrl(searchtype + Uri.encode(keyword));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the WebView has history. Otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvSearch != null && wvSearch.canGoBack()) {
            wvSearch.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
