/*
 * Connects the sign-in dialog's four view fields to views looked up by id; a view that is missing
 * or has the wrong type makes binding fail. Unbinding sets the same fields back to null.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class AutoSignDialog$$ViewBinder<T extends AutoSignDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, so a missing-view error points at the field
    // that failed.
    view = finder.findRequiredView(source, R.id.tv_sign_get_text, "field 'tvSignGetText'");
    target.tvSignGetText = finder.castView(view, R.id.tv_sign_get_text, "field 'tvSignGetText'");
    view = finder.findRequiredView(source, R.id.tv_sign_daynum, "field 'tvSignDaynum'");
    target.tvSignDaynum = finder.castView(view, R.id.tv_sign_daynum, "field 'tvSignDaynum'");
    view = finder.findRequiredView(source, R.id.rv_sign_list, "field 'rvSignList'");
    target.rvSignList = finder.castView(view, R.id.rv_sign_list, "field 'rvSignList'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  @Override
  public void unbind(T target) {
    // Only the dialog's references are cleared here; the views themselves are not changed.
    target.tvSignGetText = null;
    target.tvSignDaynum = null;
    target.rvSignList = null;
    target.btnClose = null;
  }
}
