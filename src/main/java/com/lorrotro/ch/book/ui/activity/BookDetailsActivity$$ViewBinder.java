/*
 * Connects the ten view fields of BookDetailsActivity to views in its inflated layout and later
 * releases them. bind looks up each id through the Finder in the given source and casts the view
 * to the field's declared type. unbind clears the same fields, so the two methods must cover the
 * same set.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class BookDetailsActivity$$ViewBinder<T extends BookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by a find-then-cast pair. findRequiredView fails, quoting the field
   * description, if the id is absent from source. castView converts the view to the field's type
   * and uses the same id and description in its error text. The shared local view is overwritten
   * by every pair, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'");
    target.llTopBanner = finder.castView(view, R.id.ll_top_banner, "field 'llTopBanner'");
    view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_st, "field 'ivSt'");
    target.ivSt = finder.castView(view, R.id.iv_st, "field 'ivSt'");
    view = finder.findRequiredView(source, R.id.rl_toprl, "field 'rlToprl'");
    target.rlToprl = finder.castView(view, R.id.rl_toprl, "field 'rlToprl'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.rl_back = null;
    target.tvTitle = null;
    target.webview = null;
    target.llTopBanner = null;
    target.llBottomBanner = null;
    target.ivSearch = null;
    target.ivSt = null;
    target.rlToprl = null;
    target.rlTop = null;
  }
}
