/*
 * Binds BookCityMainFragment's seven view fields to views under the source root: the indicator and
 * its container, the pager, the search row, the two banner rows and ivHd. unbind clears them
 * again. Each pair of calls looks up a required view by id and casts it to the field's declared
 * type. A layout that lacks an id or holds another view class therefore fails here at bind time,
 * not later on first use.
 */
package com.lorrotro.ch.book.ui.fragment.bookcity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.shizhefei.view.viewpager.SViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCityMainFragment$$ViewBinder<T extends BookCityMainFragment> implements ButterKnife.ViewBinder<T> {

  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fragment calls ButterKnife.bind in both initView and onCreateView, and each call
    // reassigns every field below.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'");
    target.llTopBanner = finder.castView(view, R.id.ll_top_banner, "field 'llTopBanner'");
    view = finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.llBottomBanner = finder.castView(view, R.id.ll_bottom_banner, "field 'llBottomBanner'");
    view = finder.findRequiredView(source, R.id.iv_hd, "field 'ivHd'");
    target.ivHd = finder.castView(view, R.id.iv_hd, "field 'ivHd'");
  }

  @Override
public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView, releasing the views while the fragment
    // object may live on.
    target.magicIndicator = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.rl_search = null;
    target.llTopBanner = null;
    target.llBottomBanner = null;
    target.ivHd = null;
  }
}
