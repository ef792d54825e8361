/*
 * Binds the five view fields of KaiXiangDialog to the views with matching ids in the source, and
 * nulls those same fields on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class KaiXiangDialog$$ViewBinder<T extends KaiXiangDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up with findRequiredView, which fails with the quoted field description
    // when the id is missing. castView then converts the view to the field's declared type:
    // ImageView, TextView or LinearLayout.
    view = finder.findRequiredView(source, R.id.iv_btn_share, "field 'ivBtnShare'");
    target.ivBtnShare = finder.castView(view, R.id.iv_btn_share, "field 'ivBtnShare'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tv_msg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override public void unbind(T target) {
    target.ivBtnShare = null;
    target.tvMsg = null;
    target.tvMsg2 = null;
    target.linearLayout = null;
    target.btnClose = null;
  }
}
