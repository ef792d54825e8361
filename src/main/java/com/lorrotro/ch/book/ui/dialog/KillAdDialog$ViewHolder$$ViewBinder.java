/*
 * Wires the seven view fields of KillAdDialog.ViewHolder to views found by id in the given source,
 * and clears them again on unbind. findRequiredView looks up each id and throws with the quoted
 * field description when the id is absent. castView then casts the view to the field's declared
 * type. ViewHolder's constructor drives bind and its onDestroy drives unbind.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.jmf.addsubutils.AddSubUtils;

public class KillAdDialog$ViewHolder$$ViewBinder<T extends KillAdDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_cancel_tv, "field 'dialogCancelTv'");
    target.dialogCancelTv = finder.castView(view, R.id.dialog_cancel_tv, "field 'dialogCancelTv'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.add_sub, "field 'addSub'");
    target.addSub = finder.castView(view, R.id.add_sub, "field 'addSub'");
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivBtn = finder.castView(view, R.id.iv_btn, "field 'ivBtn'");
  }

  /**
   * Nulls every bound field, so any access through the holder after dismiss sees null views.
   */
  @Override public void unbind(T target) {
    target.dialogCancelTv = null;
    target.tvDay = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvPrice = null;
    target.addSub = null;
    target.ivBtn = null;
  }
}
