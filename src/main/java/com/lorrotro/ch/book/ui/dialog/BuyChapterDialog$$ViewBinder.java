/*
 * Binds the chapter purchase dialog's message, auto-buy checkbox and its row, and the back and buy
 * buttons by id, requiring every view to exist with a matching type. It sets all five fields back
 * to null on unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class BuyChapterDialog$$ViewBinder<T extends BuyChapterDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.cb_auto_next, "field 'cbAutoNext'");
    target.cbAutoNext = finder.castView(view, R.id.cb_auto_next, "field 'cbAutoNext'");
    // The row is bound separately from the checkbox because the dialog toggles the box when the
    // whole row is tapped.
    view = finder.findRequiredView(source, R.id.ll_autonext, "field 'llAutonext'");
    target.llAutonext = finder.castView(view, R.id.ll_autonext, "field 'llAutonext'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
  }

  @Override
  public void unbind(T target) {
    target.tvMsg = null;
    target.cbAutoNext = null;
    target.llAutonext = null;
    target.btnBack = null;
    target.btnBuy = null;
  }
}
