/*
 * Looks up each view that PayZjActivity needs by its layout id and stores it in the matching
 * package-visible field of the activity, then clears those fields again on unbind. Binding must
 * run after the layout is set, because every lookup here is required and fails if the id is absent
 * or the view has the wrong type. Unbinding only drops the references and never touches the views
 * themselves.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

/**
 * Generic over PayZjActivity and its subclasses, so the same field assignments serve any of them;
 * the fields it writes must stay non-private for these direct assignments to compile.
 */
public class PayZjActivity$$ViewBinder<T extends com.lorrotro.ch.book.ui.activity.PayZjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused: each required lookup returns an untyped view, and castView
        // converts it to the field's declared type, which is ImageView, TextView, CheckBox or
        // RelativeLayout.
        View view;
        // The quoted string is only a description used in the error raised when the view is
        // missing, so it should be kept in step with the field name when a field is renamed.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_zj_now, "field 'tvZjNow'");
        target.tvZjNow = finder.castView(view, R.id.tv_zj_now, "field 'tvZjNow'");
        view = finder.findRequiredView(source, R.id.btn_buy_this, "field 'btnBuyThis'");
        target.btnBuyThis = finder.castView(view, R.id.btn_buy_this, "field 'btnBuyThis'");
        view = finder.findRequiredView(source, R.id.btn_buy_next10, "field 'btnBuyNext10'");
        target.btnBuyNext10 = finder.castView(view, R.id.btn_buy_next10, "field 'btnBuyNext10'");
        view = finder.findRequiredView(source, R.id.btn_buy_next30, "field 'btnBuyNext30'");
        target.btnBuyNext30 = finder.castView(view, R.id.btn_buy_next30, "field 'btnBuyNext30'");
        view = finder.findRequiredView(source, R.id.btn_buy_next100, "field 'btnBuyNext100'");
        target.btnBuyNext100 = finder.castView(view, R.id.btn_buy_next100, "field 'btnBuyNext100'");
        view = finder.findRequiredView(source, R.id.btn_buy_tonew, "field 'btnBuyTonew'");
        target.btnBuyTonew = finder.castView(view, R.id.btn_buy_tonew, "field 'btnBuyTonew'");
        view = finder.findRequiredView(source, R.id.btn_buy_allin, "field 'btnBuyAllin'");
        target.btnBuyAllin = finder.castView(view, R.id.btn_buy_allin, "field 'btnBuyAllin'");
        view = finder.findRequiredView(source, R.id.tv_zj_all_old, "field 'tvZjAllOld'");
        target.tvZjAllOld = finder.castView(view, R.id.tv_zj_all_old, "field 'tvZjAllOld'");
        view = finder.findRequiredView(source, R.id.tv_zj_all_new, "field 'tvZjAllNew'");
        target.tvZjAllNew = finder.castView(view, R.id.tv_zj_all_new, "field 'tvZjAllNew'");
        view = finder.findRequiredView(source, R.id.tv_zj_yue, "field 'tvZjYue'");
        target.tvZjYue = finder.castView(view, R.id.tv_zj_yue, "field 'tvZjYue'");
        view = finder.findRequiredView(source, R.id.cb_auto_next, "field 'cbAutoNext'");
        target.cbAutoNext = finder.castView(view, R.id.cb_auto_next, "field 'cbAutoNext'");
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
        target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
        // rl_back is the last view bound; it is the area whose click listener in the activity
        // opens the task dialog.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    }

    /**
     * Sets every field bound above back to null so the activity stops holding view references;
     * code that reads these fields after this would see null.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvZjNow = null;
        target.btnBuyThis = null;
        target.btnBuyNext10 = null;
        target.btnBuyNext30 = null;
        target.btnBuyNext100 = null;
        target.btnBuyTonew = null;
        target.btnBuyAllin = null;
        target.tvZjAllOld = null;
        target.tvZjAllNew = null;
        target.tvZjYue = null;
        target.cbAutoNext = null;
        target.btnBuy = null;
        target.rl_back = null;
    }
}
