/*
 * Mirrors a WebView's loading progress onto a progress bar, which may be null.
 */
package com.lorrotro.ch.book.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 用进度条显示网页加载进度，加载到 100 时隐藏
 */
public class MyWebChromeClient extends WebChromeClient {

    private ProgressBar mProgressBar;

    public MyWebChromeClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no bar given, progress updates are ignored.
        if (mProgressBar == null) {
            return;
        }
        // Any value of 100 or more hides the bar; a value of 40 makes it visible and sets it to
        // 40.
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
    }
}
