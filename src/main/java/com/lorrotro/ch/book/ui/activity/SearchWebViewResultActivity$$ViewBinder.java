/*
 * Fills the back icon, close icon, progress bar and WebView fields of SearchWebViewResultActivity
 * from their ids. A missing id fails on the quoted field name. unbind nulls all four, so bind must
 * come before any use of them.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class SearchWebViewResultActivity$$ViewBinder<T extends SearchWebViewResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    target.viewWebviewProgressBar = finder.castView(view, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    view = finder.findRequiredView(source, R.id.wv_search, "field 'wvSearch'");
    target.wvSearch = finder.castView(view, R.id.wv_search, "field 'wvSearch'");
  }

  /**
   * Once these are null, the activity's wvSearch null checks in the back handlers fall through to
   * default handling.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivClose = null;
    target.viewWebviewProgressBar = null;
    target.wvSearch = null;
  }
}
