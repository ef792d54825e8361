/*
 * Looks up the three views of DHMActivity by id and stores them in its fields, then clears those
 * fields on unbind. Each lookup is required, so a layout without any one of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class DHMActivity$$ViewBinder<T extends com.lorrotro.ch.book.ui.activity.mine.DHMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.et_dhm, "field 'etDhm'");
    target.etDhm = finder.castView(view, R.id.et_dhm, "field 'etDhm'");
    view = finder.findRequiredView(source, R.id.btn_dhm, "field 'btnDhm'");
    target.btnDhm = finder.castView(view, R.id.btn_dhm, "field 'btnDhm'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so any later use of them sees null.
    target.btnBack = null;
    target.etDhm = null;
    target.btnDhm = null;
  }
}
