/*
 * Connects NewbieTaskFragment to its layout: bind looks up the required rv_task_list view in the
 * source and casts it into rvTaskList, and unbind sets that field back to null.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class NewbieTaskFragment$$ViewBinder<T extends NewbieTaskFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_task_list, "field 'rvTaskList'");
		target.rvTaskList = (RecyclerView) finder.castView(view, R.id.rv_task_list, "field 'rvTaskList'");
	}

	@Override
	public void unbind(T target) {
		target.rvTaskList = null;
	}
}
