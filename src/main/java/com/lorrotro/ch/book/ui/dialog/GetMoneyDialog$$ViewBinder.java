/*
 * Looks up the five views that GetMoneyDialog declares, by id in the given source, and casts each
 * one to its field's type. unbind sets all five fields back to null.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class GetMoneyDialog$$ViewBinder<T extends GetMoneyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
    // with the quoted field name in the message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_btn_no, "field 'ivBtnNo'");
    target.ivBtnNo = finder.castView(view, R.id.iv_btn_no, "field 'ivBtnNo'");
    view = finder.findRequiredView(source, R.id.iv_btn_ok, "field 'ivBtnOk'");
    target.ivBtnOk = finder.castView(view, R.id.iv_btn_ok, "field 'ivBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override public void unbind(T target) {
    target.ivBtnNo = null;
    target.ivBtnOk = null;
    target.tvMsg = null;
    target.linearLayout = null;
    target.btnClose = null;
  }
}
