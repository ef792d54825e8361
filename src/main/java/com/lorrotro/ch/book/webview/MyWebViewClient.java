package com.lorrotro.ch.book.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrotro.ch.book.event.WebLoadingOverEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面加载时显示进度条，加载完成后隐藏；带来源标记（如 "rank"）创建时，加载完成后发出 WebLoadingOverEvent
 */
public class MyWebViewClient extends WebViewClient {

    private ProgressBar mProgressBar;
    private String mFrom;

    public MyWebViewClient(ProgressBar progressBar) {
        this(progressBar, null);
    }

    public MyWebViewClient(ProgressBar progressBar, String from) {
        mProgressBar = progressBar;
        mFrom = from;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mFrom != null) {
            EventBus.getDefault().post(new WebLoadingOverEvent());
        }
    }
}
