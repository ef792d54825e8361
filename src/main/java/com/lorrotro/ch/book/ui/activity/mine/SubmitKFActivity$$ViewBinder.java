/*
 * Connects SubmitKFActivity's four view fields to its layout. bind finds each view by resource ID,
 * failing with the quoted field name when the ID is missing, and casts it to the field type.
 * unbind sets the same four fields back to null.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class SubmitKFActivity$$ViewBinder<T extends SubmitKFActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.fj_et_kf, "field 'fjEtKf'");
    target.fjEtKf = finder.castView(view, R.id.fj_et_kf, "field 'fjEtKf'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
  }

  /**
   * Every field assigned in bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.fjEtKf = null;
    target.btnSubmit = null;
    target.tv_qq = null;
  }
}
