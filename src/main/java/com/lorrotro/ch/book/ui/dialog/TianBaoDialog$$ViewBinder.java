/*
 * Connects TianBaoDialog's two image buttons and two LinearLayout panels to the views with
 * matching ids. bind finds, casts and assigns each one, and unbind sets all four back to null. An
 * id missing from the layout makes findRequiredView fail with a message naming the field.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class TianBaoDialog$$ViewBinder<T extends TianBaoDialog> implements ButterKnife.ViewBinder<T> {

  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tianbao, "field 'btnTianbao'");
    target.btnTianbao = finder.castView(view, R.id.btn_tianbao, "field 'btnTianbao'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.btn_lingqu, "field 'btnLingqu'");
    target.btnLingqu = finder.castView(view, R.id.btn_lingqu, "field 'btnLingqu'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
  }

  @Override
public void unbind(T target) {
    target.btnTianbao = null;
    target.ll1 = null;
    target.btnLingqu = null;
    target.ll2 = null;
  }
}
