/*
 * Binds IncomeTipsDialog's tip text and its two link text views from the given source by id, and
 * clears the same three fields on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class IncomeTipsDialog$$ViewBinder<T extends IncomeTipsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field from the quoted string.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_ad1, "field 'tvAd1'");
    target.tvAd1 = finder.castView(view, R.id.tv_ad1, "field 'tvAd1'");
    view = finder.findRequiredView(source, R.id.tv_ad3, "field 'tvAd3'");
    target.tvAd3 = finder.castView(view, R.id.tv_ad3, "field 'tvAd3'");
  }

  @Override public void unbind(T target) {
    target.tvTips = null;
    target.tvAd1 = null;
    target.tvAd3 = null;
  }
}
