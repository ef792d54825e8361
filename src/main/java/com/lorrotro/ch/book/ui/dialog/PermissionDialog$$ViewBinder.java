/*
 * Finds the OK image and the message text by id in the source, casts them to PermissionDialog's
 * fields, and nulls both on unbind. findRequiredView throws naming the field when an id is absent.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PermissionDialog$$ViewBinder<T extends PermissionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_btn_ok, "field 'ivBtnOk'");
    target.ivBtnOk = finder.castView(view, R.id.iv_btn_ok, "field 'ivBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.ivBtnOk = null;
    target.tvMsg = null;
  }
}
