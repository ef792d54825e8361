/*
 * Connects three fields of LogFragment to views in its layout by id. bind looks each id up in the
 * source with findRequiredView, which fails with the quoted field name when the id is absent.
 * castView then assigns the view to the field. unbind sets the same three fields back to null.
 */
package com.lorrotro.ch.book.ui.fragment.log;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class LogFragment$$ViewBinder<T extends com.lorrotro.ch.book.ui.fragment.log.LogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rl_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'");
    target.llNodata = finder.castView(view, R.id.ll_nodata, "field 'llNodata'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's network callbacks must check them before use.
    target.rvData = null;
    target.llNodata = null;
    target.refreshLayout = null;
  }
}
