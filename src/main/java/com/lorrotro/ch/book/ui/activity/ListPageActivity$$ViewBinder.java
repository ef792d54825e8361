/*
 * Connects each view field of a ListPageActivity to the view with the matching id inside source,
 * and clears those fields again. bind looks up each of the seven ids as a required view, casts it
 * to the field's declared type and stores it, and the quoted field name labels the error raised
 * when an id is absent or has the wrong type. unbind sets the same seven fields back to null so
 * the activity no longer holds the views.
 */
package com.lorrotro.ch.book.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListPageActivity$$ViewBinder<T extends ListPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, and each result is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'");
    target.llTopBanner = finder.castView(view, R.id.ll_top_banner, "field 'llTopBanner'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigns, so a field added to one method must be added to
    // the other.
    target.btnBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.llTopBanner = null;
    target.rvList = null;
    target.llBottomBanner = null;
    target.refreshLayout = null;
  }
}
