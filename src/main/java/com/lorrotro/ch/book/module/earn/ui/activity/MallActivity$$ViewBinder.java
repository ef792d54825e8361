/*
 * Connects MallActivity's title bar, balance text, category grid and sticky pager views to their
 * fields by resource id, and clears them again on unbind. Every lookup is required, so a missing
 * id or a wrong view class fails during bind. No click listeners are set up here.
 */
package com.lorrotro.ch.book.module.earn.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title_tv, "field 'viewTitleTv'");
    target.viewTitleTv = finder.castView(view, R.id.view_title_tv, "field 'viewTitleTv'");
    // Here the back view gets a field but no click listener.
    view = finder.findRequiredView(source, R.id.view_title_back, "field 'viewTitleBack'");
    target.viewTitleBack = finder.castView(view, R.id.view_title_back, "field 'viewTitleBack'");
    view = finder.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
    target.viewTitleBar = finder.castView(view, R.id.view_title_bar, "field 'viewTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.rv_money_tab, "field 'rvMoneyTab'");
    target.rvMoneyTab = finder.castView(view, R.id.rv_money_tab, "field 'rvMoneyTab'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    // The sticky pager id is stored in viewMallPager, a field named unlike its id, so search by id
    // rather than by name when tracing it.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewMallPager'");
    target.viewMallPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewMallPager'");
    view = finder.findRequiredView(source, R.id.id_stick, "field 'idStick'");
    target.idStick = finder.castView(view, R.id.id_stick, "field 'idStick'");
  }

  /**
   * Resets all nine fields set in bind, so the activity keeps no view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.viewTitleTv = null;
    target.viewTitleBack = null;
    target.viewTitleBar = null;
    target.tvMoney = null;
    target.idStickynavlayoutTopview = null;
    target.rvMoneyTab = null;
    target.idStickynavlayoutIndicator = null;
    target.viewMallPager = null;
    target.idStick = null;
  }
}
