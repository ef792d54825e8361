/*
 * Copies the views of a PayCoinFragment into its fields, and clears them again. bind looks up each
 * view by its resource id in the given source and casts it to the field's declared type. unbind
 * sets the same ten fields back to null so the fragment holds no view references after its view is
 * gone.
 */
package com.lorrotro.ch.book.ui.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PayCoinFragment$$ViewBinder<T extends PayCoinFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes the bind
   * fail instead of leaving a field null. The quoted field name is the label used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pay, "field 'rvPay'");
    target.rvPay = finder.castView(view, R.id.rv_pay, "field 'rvPay'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb'");
    target.llZfb = finder.castView(view, R.id.ll_zfb, "field 'llZfb'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.cb_auto_next, "field 'cbAutoNext'");
    target.cbAutoNext = finder.castView(view, R.id.cb_auto_next, "field 'cbAutoNext'");
    view = finder.findRequiredView(source, R.id.rl_no_mine_from, "field 'rlNoMineFrom'");
    target.rlNoMineFrom = finder.castView(view, R.id.rl_no_mine_from, "field 'rlNoMineFrom'");
    view = finder.findRequiredView(source, R.id.ll_autonext, "field 'llAutonext'");
    target.llAutonext = finder.castView(view, R.id.ll_autonext, "field 'llAutonext'");
  }

  /**
   * Clears exactly the fields that bind assigns; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.rvPay = null;
    target.cbWx = null;
    target.llWx = null;
    target.cbZfb = null;
    target.llZfb = null;
    target.btnPay = null;
    target.tvMsg = null;
    target.cbAutoNext = null;
    target.rlNoMineFrom = null;
    target.llAutonext = null;
  }
}
