/*
 * Page start and finish events toggle an optional progress bar and, for a client built with a
 * source marker, post a WebLoadingOverEvent on EventBus's default bus. Link handling depends on
 * setPage being called before navigation; until then every link loads in place.
 */
package com.lorrotro.ch.book.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrotro.ch.book.event.WebLoadingOverEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面加载时显示进度条，加载完成后隐藏；带来源标记（如 "rank"）创建时，加载完成后发出 WebLoadingOverEvent。
 * 设了 setPage 时（页面可调用 app 的 JS 接口），只有该页所在主机的链接留在 WebView 里，其余交给系统打开
 */
public class MyWebViewClient extends WebViewClient {

    private ProgressBar mProgressBar;
    /**
     * Any non-null value turns on the finish event; its content is not inspected.
     */
    private String mFrom;
    private String mPage;

    public MyWebViewClient(ProgressBar progressBar) {
        this(progressBar, null);
    }

    public MyWebViewClient(ProgressBar progressBar, String from) {
        mProgressBar = progressBar;
        mFrom = from;
    }

    /** The page the screen opened: links to another host go to the system, so no other site gets the JS bridge. */
    public void setPage(String page) {
        mPage = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (mPage == null || sameHost(mPage, url)) {
            return false;
        }
        try {
            // Other hosts open through the system; if starting the activity throws, the link is
            // still kept out of the WebView.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    public static boolean sameHost(String page, String url) {
        String host = Uri.parse(page).getHost();
        // Both hosts must be present and match ignoring case; a URL without a host, or a page
        // without one, gives false.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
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
