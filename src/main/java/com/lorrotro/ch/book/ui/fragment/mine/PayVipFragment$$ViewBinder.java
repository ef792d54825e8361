/*
 * Generated view binding for PayVipFragment. Bind looks up ten required views in the inflated
 * layout and assigns them to the fragment's package-visible fields, and unbind later clears those
 * same fields.
 */
package com.lorrotro.ch.book.ui.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class PayVipFragment$$ViewBinder<T extends PayVipFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line finds the view by id in source, casts it to the field's declared type and assigns
     * it; findRequiredView fails with the quoted field description if the layout lacks that id, so
     * the layout and field list must change together.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivWg = finder.castView((View) finder.findRequiredView(source, R.id.iv_wg, "field 'ivWg'"), R.id.iv_wg, "field 'ivWg'");
        target.tvVipTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_title, "field 'tvVipTitle'"), R.id.tv_vip_title, "field 'tvVipTitle'");
        target.tvVipInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_info, "field 'tvVipInfo'"), R.id.tv_vip_info, "field 'tvVipInfo'");
        target.llVip = finder.castView((View) finder.findRequiredView(source, R.id.ll_vip, "field 'llVip'"), R.id.ll_vip, "field 'llVip'");
        target.rvMain = finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        target.cbWx = finder.castView((View) finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'"), R.id.cb_wx, "field 'cbWx'");
        target.llWx = finder.castView((View) finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'"), R.id.ll_wx, "field 'llWx'");
        target.cbZfb = finder.castView((View) finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'"), R.id.cb_zfb, "field 'cbZfb'");
        target.llZfb = finder.castView((View) finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb'"), R.id.ll_zfb, "field 'llZfb'");
        target.btnPay = finder.castView((View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
    }

    /**
     * Nulls every field set by bind so the fragment drops its references to the destroyed view
     * hierarchy; any field added to bind must also be cleared here.
     */
    @Override public void unbind(T target) {
        target.ivWg = null;
        target.tvVipTitle = null;
        target.tvVipInfo = null;
        target.llVip = null;
        target.rvMain = null;
        target.cbWx = null;
        target.llWx = null;
        target.cbZfb = null;
        target.llZfb = null;
        target.btnPay = null;
    }
}
