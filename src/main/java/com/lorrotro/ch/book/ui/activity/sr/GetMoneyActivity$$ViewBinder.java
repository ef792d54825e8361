/*
 * Looks up each view that GetMoneyActivity's @Bind fields name, casts it to that field's type and
 * stores it on the activity; unbind later clears the same eight fields. bind needs the activity's
 * layout already in place, since findRequiredView fails when an id is not found.
 */
package com.lorrotro.ch.book.ui.activity.sr;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class GetMoneyActivity$$ViewBinder<T extends GetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'ivClearAmount'");
    target.ivClearAmount = finder.castView(view, R.id.iv1, "field 'ivClearAmount'");
    view = finder.findRequiredView(source, R.id.et1, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et1, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tv_all_getmoney, "field 'tvAllGetmoney'");
    target.tvAllGetmoney = finder.castView(view, R.id.tv_all_getmoney, "field 'tvAllGetmoney'");
    view = finder.findRequiredView(source, R.id.iv_wx_getmoney, "field 'ivWxGetmoney'");
    target.ivWxGetmoney = finder.castView(view, R.id.iv_wx_getmoney, "field 'ivWxGetmoney'");
    view = finder.findRequiredView(source, R.id.iv_zfb_getmoney, "field 'ivZfbGetmoney'");
    target.ivZfbGetmoney = finder.castView(view, R.id.iv_zfb_getmoney, "field 'ivZfbGetmoney'");
  }

  /**
   * Nulling every field bound above drops the activity's references to its views. Pass the same
   * target that bind filled.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvMoney = null;
    target.tv1 = null;
    target.ivClearAmount = null;
    target.etAmount = null;
    target.tvAllGetmoney = null;
    target.ivWxGetmoney = null;
    target.ivZfbGetmoney = null;
  }
}
