/*
 * Binds PayActivity's VIP label and ViewPager by id and clears both fields on unbind; a layout
 * missing either id fails at bind time.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PayActivity$$ViewBinder<T extends com.lorrotro.ch.book.ui.activity.mine.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'btn_vip'");
    target.btn_vip = finder.castView(view, R.id.btn_vip, "field 'btn_vip'");
    view = finder.findRequiredView(source, R.id.vp_ph, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_ph, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, btn_vip and viewPager are null, so the activity must not touch them.
    target.btn_vip = null;
    target.viewPager = null;
  }
}
