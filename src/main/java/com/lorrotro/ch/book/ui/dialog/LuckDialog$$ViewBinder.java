/*
 * Assigns LuckDialog's four view fields from views found by id in the source, and nulls them on
 * unbind. findRequiredView throws with the quoted field name when an id is absent. castView casts
 * each view to its field's type, so the layout must hold a TextView for the button and an
 * ImageView for close.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class LuckDialog$$ViewBinder<T extends LuckDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_btn_login, "field 'ivBtnLogin'");
    target.ivBtnLogin = finder.castView(view, R.id.iv_btn_login, "field 'ivBtnLogin'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override public void unbind(T target) {
    target.ivBtnLogin = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnClose = null;
  }
}
