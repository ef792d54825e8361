/*
 * Attaches SignActivity's views to its fields and wires three image views to its click handler,
 * then clears those fields again on unbind. bind looks up each id in source through finder, which
 * fails with the given description if a required view is missing, and casts the view to the
 * field's type. unbind nulls the same eleven fields so the activity stops holding references to
 * the views.
 */
package com.lorrotro.ch.book.module.earn.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is stored and also given a DebouncingOnClickListener, which ignores
    // repeat clicks that arrive in quick succession. All three listeners forward to the same
    // onViewClicked, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.iv_bottom_ad, "field 'ivBottomAd' and method 'onViewClicked'");
    target.ivBottomAd = finder.castView(view, R.id.iv_bottom_ad, "field 'ivBottomAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sign_rules, "field 'ivSignRules' and method 'onViewClicked'");
    target.ivSignRules = finder.castView(view, R.id.iv_sign_rules, "field 'ivSignRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unsign_btn, "field 'ivUnsignBtn' and method 'onViewClicked'");
    target.ivUnsignBtn = finder.castView(view, R.id.iv_unsign_btn, "field 'ivUnsignBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewCenterPoint is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.view_center_point, "field 'viewCenterPoint'");
    target.viewCenterPoint = view;
    // The remaining fields get no listeners; castView checks that the found view fits the field's
    // type, here TextView, RelativeLayout or RecyclerView.
    target.tvSignAward = finder.castView(finder.findRequiredView(source, R.id.tv_sign_award, "field 'tvSignAward'"), R.id.tv_sign_award, "field 'tvSignAward'");
    target.rlSigned = finder.castView(finder.findRequiredView(source, R.id.rl_signed, "field 'rlSigned'"), R.id.rl_signed, "field 'rlSigned'");
    target.rlSignZone = finder.castView(finder.findRequiredView(source, R.id.rl_sign_zone, "field 'rlSignZone'"), R.id.rl_sign_zone, "field 'rlSignZone'");
    target.tvSignDay = finder.castView(finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay'"), R.id.tv_sign_day, "field 'tvSignDay'");
    target.taskCenterHeadTop = finder.castView(finder.findRequiredView(source, R.id.task_center_head_top, "field 'taskCenterHeadTop'"), R.id.task_center_head_top, "field 'taskCenterHeadTop'");
    target.rvSignList = finder.castView(finder.findRequiredView(source, R.id.rv_sign_list, "field 'rvSignList'"), R.id.rv_sign_list, "field 'rvSignList'");
    target.rlBooklist = finder.castView(finder.findRequiredView(source, R.id.rl_booklist, "field 'rlBooklist'"), R.id.rl_booklist, "field 'rlBooklist'");
  }

  /**
   * unbind must clear exactly the fields that bind set; a field added to bind but not here would
   * keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBottomAd = null;
    target.ivSignRules = null;
    target.ivUnsignBtn = null;
    target.viewCenterPoint = null;
    target.tvSignAward = null;
    target.rlSigned = null;
    target.rlSignZone = null;
    target.tvSignDay = null;
    target.taskCenterHeadTop = null;
    target.rvSignList = null;
    target.rlBooklist = null;
  }
}
