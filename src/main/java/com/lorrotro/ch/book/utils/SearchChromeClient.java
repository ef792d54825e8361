/*
 * Uses MyWebChromeClient unchanged for search results, passing the ProgressBar through.
 */
package com.lorrotro.ch.book.utils;

import android.widget.ProgressBar;

import com.lorrotro.ch.book.webview.MyWebChromeClient;

/**
 * 搜索结果页的 WebChromeClient
 */
public class SearchChromeClient extends MyWebChromeClient {

    public SearchChromeClient(ProgressBar progressBar) {
        super(progressBar);
    }
}
