/*
 * Binds the fragment's five view fields to views found by id in its layout, and clears them again
 * on unbind. bind must run before any of those fields are used, and every lookup is required, so a
 * missing id fails during bind instead of leaving a null field behind.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class TabFindBookFragment$$ViewBinder<T extends TabFindBookFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to its field's type in turn; the quoted text names the
   * field, for the error if a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_bookcity, "field 'wvBookcity'");
    target.wvBookcity = finder.castView(view, R.id.wv_bookcity, "field 'wvBookcity'");
    view = finder.findRequiredView(source, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    target.viewWebviewProgressBar = finder.castView(view, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'");
    target.llTopBanner = finder.castView(view, R.id.ll_top_banner, "field 'llTopBanner'");
    view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
  }

  /**
   * Nulls every field set in bind, so the fragment no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.wvBookcity = null;
    target.viewWebviewProgressBar = null;
    target.refreshLayout = null;
    target.llTopBanner = null;
    target.llBottomBanner = null;
  }
}
