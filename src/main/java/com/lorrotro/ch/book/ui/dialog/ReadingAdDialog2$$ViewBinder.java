/*
 * Connects the five TextView fields of ReadingAdDialog2 to views in its layout. bind looks up each
 * id under the source, casts the view to the field's type and assigns it, and unbind clears the
 * same fields. The dialog calls ButterKnife.bind only after setContentView, so the ids can be
 * found.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class ReadingAdDialog2$$ViewBinder<T extends ReadingAdDialog2> implements ButterKnife.ViewBinder<T> {

  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_chaptername, "field 'tvChaptername'");
    target.tvChaptername = finder.castView(view, R.id.tv_chaptername, "field 'tvChaptername'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_go_next, "field 'tvGoNext'");
    target.tvGoNext = finder.castView(view, R.id.tv_go_next, "field 'tvGoNext'");
    view = finder.findRequiredView(source, R.id.tv_buyvip, "field 'tvBuyvip'");
    target.tvBuyvip = finder.castView(view, R.id.tv_buyvip, "field 'tvBuyvip'");
    view = finder.findRequiredView(source, R.id.tv_sm, "field 'tvSm'");
    target.tvSm = finder.castView(view, R.id.tv_sm, "field 'tvSm'");
  }

  @Override
public void unbind(T target) {
    target.tvChaptername = null;
    target.tvTitle = null;
    target.tvGoNext = null;
    target.tvBuyvip = null;
    target.tvSm = null;
  }
}
