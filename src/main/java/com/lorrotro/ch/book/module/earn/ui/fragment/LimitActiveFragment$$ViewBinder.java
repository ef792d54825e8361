/*
 * Binds the required rv_task_list view into the fragment's rvTaskList field and clears that field
 * on unbind.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class LimitActiveFragment$$ViewBinder<T extends LimitActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that carries this field description when the id is absent.
    view = finder.findRequiredView(source, R.id.rv_task_list, "field 'rvTaskList'");
    target.rvTaskList = (RecyclerView) finder.castView(view, R.id.rv_task_list, "field 'rvTaskList'");
  }

  @Override
  public void unbind(T target) {
    target.rvTaskList = null;
  }
}
