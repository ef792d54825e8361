/*
 * Binds and releases WechatLoginActivity's two views. bind looks each id up in source, where
 * findRequiredView fails if the view is absent, then casts it into the target field; unbind nulls
 * both fields so the views are no longer held.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class WechatLoginActivity$$ViewBinder<T extends WechatLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_wechat_login, "field 'btnWechatLogin'");
    target.btnWechatLogin = finder.castView(view, R.id.btn_wechat_login, "field 'btnWechatLogin'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnWechatLogin = null;
  }
}
