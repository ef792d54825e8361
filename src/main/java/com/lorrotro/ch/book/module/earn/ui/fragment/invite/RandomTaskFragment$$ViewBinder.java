/*
 * Routes a debounced click on tv_goto_random_task to RandomTaskFragment.onViewClicked; no fields
 * are bound, so unbind has nothing to clear and leaves the listener in place.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class RandomTaskFragment$$ViewBinder<T extends RandomTaskFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_goto_random_task, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
	}
}
