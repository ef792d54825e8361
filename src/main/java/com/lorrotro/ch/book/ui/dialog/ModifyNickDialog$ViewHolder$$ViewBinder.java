/*
 * Binds ModifyNickDialog.ViewHolder's cancel text, save text and input field by id, and nulls all
 * three on unbind. ViewHolder.onDestroy triggers unbind. That is why the dialog checks
 * dialogInputEt for null in its delayed focus task and in dismiss.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class ModifyNickDialog$ViewHolder$$ViewBinder<T extends ModifyNickDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_cancel_tv, "field 'dialogCancelTv'");
    target.dialogCancelTv = finder.castView(view, R.id.dialog_cancel_tv, "field 'dialogCancelTv'");
    view = finder.findRequiredView(source, R.id.dialog_save_tv, "field 'dialogSaveTv'");
    target.dialogSaveTv = finder.castView(view, R.id.dialog_save_tv, "field 'dialogSaveTv'");
    view = finder.findRequiredView(source, R.id.dialog_input_et, "field 'dialogInputEt'");
    target.dialogInputEt = finder.castView(view, R.id.dialog_input_et, "field 'dialogInputEt'");
  }

  @Override public void unbind(T target) {
    target.dialogCancelTv = null;
    target.dialogSaveTv = null;
    target.dialogInputEt = null;
  }
}
