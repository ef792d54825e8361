/*
 * Binds the back text, the two option rows with their icons, and the confirm image of
 * SelectSexActivity by id, failing on the named field if an id is missing. The activity calls
 * ButterKnife.bind both in initView and after super.onCreate, and each call reassigns these same
 * fields.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class SelectSexActivity$$ViewBinder<T extends SelectSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.ll_man, "field 'llMan'");
    target.llMan = finder.castView(view, R.id.ll_man, "field 'llMan'");
    view = finder.findRequiredView(source, R.id.ll_women, "field 'llWomen'");
    target.llWomen = finder.castView(view, R.id.ll_women, "field 'llWomen'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'ivMan'");
    target.ivMan = finder.castView(view, R.id.iv_man, "field 'ivMan'");
    view = finder.findRequiredView(source, R.id.iv_women, "field 'ivWomen'");
    target.ivWomen = finder.castView(view, R.id.iv_women, "field 'ivWomen'");
  }

  /**
   * Clears all six view references; a click handler run after this would see null fields.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.llMan = null;
    target.llWomen = null;
    target.btnOk = null;
    target.ivMan = null;
    target.ivWomen = null;
  }
}
