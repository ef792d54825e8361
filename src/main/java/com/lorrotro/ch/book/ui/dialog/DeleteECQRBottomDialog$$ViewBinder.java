/*
 * Connects the three view fields of DeleteECQRBottomDialog to the views with matching ids in the
 * source, and clears the same fields on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class DeleteECQRBottomDialog$$ViewBinder<T extends DeleteECQRBottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.btn_delete_no, "field 'btnDeleteNo'");
    target.btnDeleteNo = finder.castView(view, R.id.btn_delete_no, "field 'btnDeleteNo'");
    view = finder.findRequiredView(source, R.id.btn_delete_ok, "field 'btnDeleteOk'");
    target.btnDeleteOk = finder.castView(view, R.id.btn_delete_ok, "field 'btnDeleteOk'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.btnDeleteNo = null;
    target.btnDeleteOk = null;
  }
}
