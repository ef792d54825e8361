/*
 * Binds the welfare fragment's web view, progress bar and refresh layout from a root view into the
 * target's fields, and clears them again in unbind. After unbind the fields are null, so any
 * delayed callback in the fragment must check for null before using them.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabWelfareFragment$$ViewBinder<T extends TabWelfareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, so a layout missing any of these three
    // views stops binding.
    view = finder.findRequiredView(source, R.id.wv_bookcity, "field 'wvBookcity'");
    target.wvBookcity = finder.castView(view, R.id.wv_bookcity, "field 'wvBookcity'");
    view = finder.findRequiredView(source, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    target.viewWebviewProgressBar = finder.castView(view, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.wvBookcity = null;
    target.viewWebviewProgressBar = null;
    target.refreshLayout = null;
  }
}
