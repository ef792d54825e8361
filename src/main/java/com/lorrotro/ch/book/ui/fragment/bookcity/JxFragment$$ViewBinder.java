/*
 * Connects JxFragment's annotated view fields to the views of an inflated layout, and releases
 * them again. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and stores it on the fragment; unbind clears the same fields. The
 * fragment's initView calls ButterKnife.bind after inflating its layout, which leads to this
 * binder, so every id used here must exist in that layout.
 */
package com.lorrotro.ch.book.ui.fragment.bookcity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrotro.ch.book.R;

public class JxFragment$$ViewBinder<T extends JxFragment>
implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup passes the field's description twice: findRequiredView uses it when no view has
   * that id, and castView uses it when the view has another type. A missing or mismatched id
   * therefore fails right here with the field named, instead of showing up later as a null field.
   * The eleven assignments do not depend on each other, so their order does not matter.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T fragment, Object source)
  {
    fragment.llMain = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_main, "field 'llMain'"), R.id.ll_main, "field 'llMain'"));
    fragment.svAll = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sv_all, "field 'svAll'"), R.id.sv_all, "field 'svAll'"));
    fragment.head_banner = ((ConvenientBanner)finder.castView((View)finder.findRequiredView(source, R.id.head_banner, "field 'head_banner'"), R.id.head_banner, "field 'head_banner'"));
    fragment.llBd = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bd, "field 'llBd'"), R.id.ll_bd, "field 'llBd'"));
    fragment.llFl = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_fl, "field 'llFl'"), R.id.ll_fl, "field 'llFl'"));
    fragment.llWb = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_wb, "field 'llWb'"), R.id.ll_wb, "field 'llWb'"));
    fragment.llMf = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_mf, "field 'llMf'"), R.id.ll_mf, "field 'llMf'"));
    fragment.ivBangdan = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_bangdan, "field 'ivBangdan'"), R.id.iv_bangdan, "field 'ivBangdan'"));
    fragment.ivFenlei = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_fenlei, "field 'ivFenlei'"), R.id.iv_fenlei, "field 'ivFenlei'"));
    fragment.ivWanben = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_wanben, "field 'ivWanben'"), R.id.iv_wanben, "field 'ivWanben'"));
    fragment.ivMianfei = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_mianfei, "field 'ivMianfei'"), R.id.iv_mianfei, "field 'ivMianfei'"));
  }
  
  /**
   * Sets the same eleven fields back to null, so the fragment no longer holds the views of a
   * layout it stops showing; any code that touches these fields after unbinding sees null.
   */
  @Override
  public void unbind(T fragment)
  {
    fragment.llMain = null;
    fragment.svAll = null;
    fragment.head_banner = null;
    fragment.llBd = null;
    fragment.llFl = null;
    fragment.llWb = null;
    fragment.llMf = null;
    fragment.ivBangdan = null;
    fragment.ivFenlei = null;
    fragment.ivWanben = null;
    fragment.ivMianfei = null;
  }
}
