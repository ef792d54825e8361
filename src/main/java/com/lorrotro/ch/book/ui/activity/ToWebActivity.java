/*
 * Shows a web page in a WebView with JavaScript and DOM storage on, a progress bar driven by both
 * clients, and a title from the intent. Link clicks are routed in shouldOverrideUrlLoading, the
 * back key walks page history before leaving, and the WebView is destroyed with the screen.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.utils.DownApkUtil;
import com.lorrotro.ch.book.webview.MyWebChromeClient;
import com.lorrotro.ch.book.webview.MyWebViewClient;

/**
 * Web page screen: shows the extra "url" under the extra "title". http(s) links stay in the page,
 * .apk links are downloaded, other schemes go to the system.
 */
public class ToWebActivity extends BaseActivity {
    WebView webview;
    TextView tvTitle;
    ProgressBar progressBar;

    String url = "";
    String title = "";

    @Override
    public void initParam() {
        // The extras replace the empty defaults and become null when absent.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_to_web);
        webview = findViewById(R.id.webview);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.view_webview_progress_bar);
        tvTitle.setText(title);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.setWebChromeClient(new MyWebChromeClient(progressBar));
        webview.setWebViewClient(new MyWebViewClient(progressBar) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link ending exactly in .apk is handed to DownApkUtil for
                // download and not loaded; the test is on the whole string.
                if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith(".apk")) {
                    new DownApkUtil(mContext, "下载", "下载应用", "", url, "none").GoDownload();
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load other http and https links itself.
                    return false;
                }
                // Other schemes go to the system as ACTION_VIEW; when no app handles one, the
                // exception is ignored, and returning true keeps the WebView from loading it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
        });
        // Without a url extra, the page stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history and only leaves the screen when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
