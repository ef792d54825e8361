/*
 * Uses the base client with a progress bar and no source marker or page.
 */
package com.lorrotro.ch.book.webview;

import android.widget.ProgressBar;

/**
 * 福利页的 WebViewClient
 */
public class MyWebViewClientTabWelfare extends MyWebViewClient {

    public MyWebViewClientTabWelfare(ProgressBar progressBar) {
        super(progressBar);
    }
}
