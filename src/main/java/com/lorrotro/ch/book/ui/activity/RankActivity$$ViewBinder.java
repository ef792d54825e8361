/*
 * Copies the seven views of a RankActivity layout into the activity's fields and clears them
 * again. bind finds each id in source, requires it to exist and casts it to the field's type, so a
 * missing view fails at bind time with the quoted field name in the message. unbind nulls the same
 * fields so the activity stops holding the views.
 */
package com.lorrotro.ch.book.ui.activity;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class RankActivity$$ViewBinder<T extends RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Every lookup is required, so the layout that source holds must contain all seven ids before
    // bind is called.
    target.wvBookcity = finder.castView(finder.findRequiredView(source, R.id.wv_bookcity, "field 'wvBookcity'"), R.id.wv_bookcity, "field 'wvBookcity'");
    target.viewWebviewProgressBar = finder.castView(finder.findRequiredView(source, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'"), R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.llTopBanner = finder.castView(finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'"), R.id.ll_top_banner, "field 'llTopBanner'");
    target.llBottomBanner = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'"), R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.rl_back = finder.castView(finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'"), R.id.rl_back, "field 'rl_back'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind: a field bound there but not cleared here stays referenced
    // after unbind.
    target.wvBookcity = null;
    target.viewWebviewProgressBar = null;
    target.refreshLayout = null;
    target.llTopBanner = null;
    target.llBottomBanner = null;
    target.tv_title = null;
    target.rl_back = null;
  }
}
