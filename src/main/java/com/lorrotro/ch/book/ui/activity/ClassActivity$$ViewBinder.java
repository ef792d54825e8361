/*
 * Generated ButterKnife binder for ClassActivity: bind looks up each required view by id in the
 * source and casts it into the matching field of the target, and unbind clears those fields again,
 * so bind must run before any field is read.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class ClassActivity$$ViewBinder<T extends ClassActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id fails here with the quoted field name in the
     * message instead of leaving a null field. The cast takes the field's declared type from the
     * assignment target.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_bookcity, "field 'wvBookcity'");
        target.wvBookcity = finder.castView(view, R.id.wv_bookcity, "field 'wvBookcity'");
        view = finder.findRequiredView(source, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
        target.viewWebviewProgressBar = finder.castView(view, R.id.view_webview_progress_bar, "field 'viewWebviewProgressBar'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'");
        target.llTopBanner = finder.castView(view, R.id.ll_top_banner, "field 'llTopBanner'");
        view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
        target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    }

    /**
     * Clears every field that bind set so the activity no longer holds its views; the order does
     * not matter.
     */
    @Override public void unbind(T target) {
        target.wvBookcity = null;
        target.viewWebviewProgressBar = null;
        target.refreshLayout = null;
        target.llTopBanner = null;
        target.llBottomBanner = null;
        target.tv_title = null;
        target.rl_back = null;
    }
}
