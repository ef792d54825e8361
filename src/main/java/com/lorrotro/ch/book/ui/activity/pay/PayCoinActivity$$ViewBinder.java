/*
 * Wires the views of the PayCoinActivity layout into the activity's fields, and clears them again
 * later. bind looks up each id through the Finder, which fails with the quoted field description
 * if the view is absent. It then casts the view to the field's declared type. unbind nulls the
 * same eleven fields, so the activity no longer holds its views.
 */
package com.lorrotro.ch.book.ui.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PayCoinActivity$$ViewBinder<T extends PayCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is assigned without the castView step the other
    // fields use.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rv_pay, "field 'rvPay'");
    target.rvPay = finder.castView(view, R.id.rv_pay, "field 'rvPay'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    view = finder.findRequiredView(source, R.id.iv_icon_wx, "field 'ivIconWx'");
    target.ivIconWx = finder.castView(view, R.id.iv_icon_wx, "field 'ivIconWx'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view = finder.findRequiredView(source, R.id.iv_icon_zfb, "field 'ivIconZfb'");
    target.ivIconZfb = finder.castView(view, R.id.iv_icon_zfb, "field 'ivIconZfb'");
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb'");
    target.llZfb = finder.castView(view, R.id.ll_zfb, "field 'llZfb'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  /**
   * Must mirror bind. Every field assigned there is nulled here, and a field added to one method
   * needs the matching line in the other.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.rlTop = null;
    target.vLine = null;
    target.rvPay = null;
    target.cbWx = null;
    target.ivIconWx = null;
    target.llWx = null;
    target.cbZfb = null;
    target.ivIconZfb = null;
    target.llZfb = null;
    target.btnPay = null;
  }
}
