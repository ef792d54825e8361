/*
 * Binds GotoTaskDialog's two fields by id from the source and nulls both on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class GotoTaskDialog$$ViewBinder<T extends GotoTaskDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, the quoted text names the field in the failure message.
    view = finder.findRequiredView(source, R.id.iv_btn_login, "field 'ivBtnLogin'");
    target.ivBtnLogin = finder.castView(view, R.id.iv_btn_login, "field 'ivBtnLogin'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override public void unbind(T target) {
    target.ivBtnLogin = null;
    target.btnClose = null;
  }
}
