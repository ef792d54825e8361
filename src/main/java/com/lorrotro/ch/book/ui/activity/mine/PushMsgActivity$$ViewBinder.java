/*
 * Binds PushMsgActivity's back button, message list and empty-state layout. Each id is looked up
 * in source with findRequiredView, which fails when the view is missing, then cast into the target
 * field; unbind nulls all three so the views are no longer held.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PushMsgActivity$$ViewBinder<T extends PushMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rv_msg, "field 'rvMsg'");
    target.rvMsg = finder.castView(view, R.id.rv_msg, "field 'rvMsg'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.ll_nodata, "field 'llNodata'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.rvMsg = null;
    target.llNodata = null;
  }
}
