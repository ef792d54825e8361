/*
 * Looks up the fragment's views in the given source, assigns four of them to its fields, and
 * routes clicks on two views to the fragment's onViewClicked. unbind clears those fields again.
 * findRequiredView fails when an id is absent, so the layout must contain all five ids. Clicks go
 * through ButterKnife's debouncing listener, which drops a repeat tap that arrives immediately
 * after one already handled.
 */
package com.lorrotro.ch.book.module.earn.ui.tab;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TabEarnFragment$$ViewBinder<T extends TabEarnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.viewTaskTabStrip = finder.castView((View) finder.findRequiredView(source, R.id.view_task_tab_strip, "field 'viewTaskTabStrip'"), R.id.view_task_tab_strip, "field 'viewTaskTabStrip'");
    target.vpTaskPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_task_pager, "field 'vpTaskPager'"), R.id.vp_task_pager, "field 'vpTaskPager'");
    View view;
    // One lookup serves both the field and the click listener, so the detail string names both
    // uses in any missing-view error.
    view = (View) finder.findRequiredView(source, R.id.rl_wx_login_bg, "field 'rlWxLoginBg' and method 'onViewClicked'");
    target.rlWxLoginBg = finder.castView(view, R.id.rl_wx_login_bg, "field 'rlWxLoginBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button gets a listener but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_wx_login_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.viewTaskTabStrip = null;
    target.vpTaskPager = null;
    target.rlWxLoginBg = null;
  }
}
