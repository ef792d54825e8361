/*
 * Connects WalletActivity's six view fields to its layout. bind looks up each view by resource ID
 * through the Finder, which fails with the quoted field name when the ID is missing. It casts the
 * view to the field's declared type before assigning it. unbind sets all six fields back to null.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_coinnum, "field 'tvCoinnum'");
    target.tvCoinnum = finder.castView(view, R.id.tv_coinnum, "field 'tvCoinnum'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.ll_pay_record, "field 'llPayRecord'");
    target.llPayRecord = finder.castView(view, R.id.ll_pay_record, "field 'llPayRecord'");
    view = finder.findRequiredView(source, R.id.ll_cost_record, "field 'llCostRecord'");
    target.llCostRecord = finder.castView(view, R.id.ll_cost_record, "field 'llCostRecord'");
    view = finder.findRequiredView(source, R.id.tv_kfqq, "field 'tvKfqq'");
    target.tvKfqq = finder.castView(view, R.id.tv_kfqq, "field 'tvKfqq'");
  }

  /**
   * Clearing the fields drops the activity's hold on its views once the binding is released. Each
   * field set in bind has a line here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCoinnum = null;
    target.btnPay = null;
    target.llPayRecord = null;
    target.llCostRecord = null;
    target.tvKfqq = null;
  }
}
