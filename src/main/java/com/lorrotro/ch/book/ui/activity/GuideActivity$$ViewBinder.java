package com.lorrotro.ch.book.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.shizhefei.view.viewpager.SViewPager;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        target.tabmainViewPager = (SViewPager) finder.castView(view, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        view = (View) finder.findRequiredView(source, R.id.dot_Layout, "field 'dotLayout'");
        target.dotLayout = (LinearLayout) finder.castView(view, R.id.dot_Layout, "field 'dotLayout'");
    }

    @Override public void unbind(T target) {
        target.tabmainViewPager = null;
        target.dotLayout = null;
    }
}
