/*
 * Binds MainActivity's view fields to their layout views and releases them again. bind must run
 * after the activity's content view is set, because each lookup searches source by resource id.
 * unbind clears the same twelve fields so the activity stops holding those views.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing. castView
        // converts the found View to the field's declared type. So every id here must exist in the
        // layout with a compatible view class.
        View view;
        view = finder.findRequiredView(source, R.id.tabmain_indicator, "field 'tabmainIndicator'");
        target.tabmainIndicator = finder.castView(view, R.id.tabmain_indicator, "field 'tabmainIndicator'");
        view = finder.findRequiredView(source, R.id.cb_allchoice, "field 'cb_allchoice'");
        target.cb_allchoice = finder.castView(view, R.id.cb_allchoice, "field 'cb_allchoice'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
        target.ll_tab = finder.castView(view, R.id.ll_tab, "field 'll_tab'");
        view = finder.findRequiredView(source, R.id.ll_all_change, "field 'll_all_change'");
        target.ll_all_change = finder.castView(view, R.id.ll_all_change, "field 'll_all_change'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
        target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
        target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
        // The field is drawer while the id is drawer_layout; the quoted description names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
        target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
        view = finder.findRequiredView(source, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        target.tabmainViewPager = finder.castView(view, R.id.tabmain_viewPager, "field 'tabmainViewPager'");
        view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
        target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
        view = finder.findRequiredView(source, R.id.rl_edit, "field 'rl_edit'");
        target.rl_edit = finder.castView(view, R.id.rl_edit, "field 'rl_edit'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.iv_st, "field 'iv_st'");
        target.iv_st = finder.castView(view, R.id.iv_st, "field 'iv_st'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields assigned in bind. A field added to one method must be added
        // to the other, or its view reference outlives unbind.
        target.tabmainIndicator = null;
        target.cb_allchoice = null;
        target.ll_tab = null;
        target.ll_all_change = null;
        target.btn_delete = null;
        target.ll_edit = null;
        target.drawer = null;
        target.tabmainViewPager = null;
        target.llBottomBanner = null;
        target.rl_edit = null;
        target.tv_delete = null;
        target.iv_st = null;
    }
}
