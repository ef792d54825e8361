/*
 * Uses MyWebViewClient unchanged for search results, passing the ProgressBar through.
 */
package com.lorrotro.ch.book.utils;

import android.widget.ProgressBar;

import com.lorrotro.ch.book.webview.MyWebViewClient;

/**
 * 搜索结果页的 WebViewClient
 */
public class SearchViewClient extends MyWebViewClient {

    public SearchViewClient(ProgressBar progressBar) {
        super(progressBar);
    }
}
