/*
 * Generated ButterKnife binder for GuideActivity: bind finds the required pager and dot container
 * by id and casts them into the target's fields, and unbind sets both back to null.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing view fails the required lookup at once, with the quoted field name in the message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        target.tabmainViewPager = finder.castView(view, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        view = finder.findRequiredView(source, R.id.dot_Layout, "field 'dotLayout'");
        target.dotLayout = finder.castView(view, R.id.dot_Layout, "field 'dotLayout'");
    }

    @Override public void unbind(T target) {
        target.tabmainViewPager = null;
        target.dotLayout = null;
    }
}
