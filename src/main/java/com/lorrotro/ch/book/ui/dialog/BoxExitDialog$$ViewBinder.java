/*
 * Binds the video-offer dialog's title view and its two button views by id, requiring each to
 * exist with a matching type, and sets all three fields back to null on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class BoxExitDialog$$ViewBinder<T extends BoxExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both buttons are TextViews, so the cast here targets TextView fields.
    view = finder.findRequiredView(source, R.id.iv_btn_ok, "field 'ivBtnOk'");
    target.ivBtnOk = finder.castView(view, R.id.iv_btn_ok, "field 'ivBtnOk'");
    view = finder.findRequiredView(source, R.id.iv_btn_no, "field 'ivBtnNo'");
    target.ivBtnNo = finder.castView(view, R.id.iv_btn_no, "field 'ivBtnNo'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBtnOk = null;
    target.ivBtnNo = null;
  }
}
