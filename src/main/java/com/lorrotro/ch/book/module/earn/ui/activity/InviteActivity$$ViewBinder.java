/*
 * Fills InviteActivity's view fields from the inflated layout and sends clicks on the invite
 * button, the four ll_*_invite rows and the title back view to the activity's single onViewClicked
 * handler. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it, and unbind sets those same fields back to null. The fields are only usable
 * between a bind and the matching unbind, and onViewClicked must tell the clicked views apart by
 * the view it receives.
 */
package com.lorrotro.ch.book.module.earn.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source, so a layout
    // change that drops a view shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    // castView casts to the field's declared type and fails with a message naming the field if the
    // view's class does not match.
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.btn_goto_invite, "field 'btnGotoInvite' and method 'onViewClicked'");
    target.btnGotoInvite = finder.castView(view, R.id.btn_goto_invite, "field 'btnGotoInvite'");
    // The debouncing listener drops a click that arrives before the last click on any debounced
    // view has been re-enabled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler serve every listener in this binder by
        // checking the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_invite_pic, "field 'ivInvitePic'");
    target.ivInvitePic = finder.castView(view, R.id.iv_invite_pic, "field 'ivInvitePic'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.view_task_tab_strip, "field 'viewTaskTabStrip'");
    target.viewTaskTabStrip = finder.castView(view, R.id.view_task_tab_strip, "field 'viewTaskTabStrip'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    view = finder.findRequiredView(source, R.id.id_stick, "field 'idStick'");
    target.idStick = finder.castView(view, R.id.id_stick, "field 'idStick'");
    view = finder.findRequiredView(source, R.id.ll_wechat_invite, "field 'llWechatInvite' and method 'onViewClicked'");
    target.llWechatInvite = finder.castView(view, R.id.ll_wechat_invite, "field 'llWechatInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_circle_invite, "field 'llWechatCircleInvite' and method 'onViewClicked'");
    target.llWechatCircleInvite = finder.castView(view, R.id.ll_wechat_circle_invite, "field 'llWechatCircleInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq_invite, "field 'llQqInvite' and method 'onViewClicked'");
    target.llQqInvite = finder.castView(view, R.id.ll_qq_invite, "field 'llQqInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qr_invite, "field 'llQrInvite' and method 'onViewClicked'");
    target.llQrInvite = finder.castView(view, R.id.ll_qr_invite, "field 'llQrInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar'");
    target.llBottomBar = finder.castView(view, R.id.ll_bottom_bar, "field 'llBottomBar'");
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, and no others; the click listeners stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.marqueeView = null;
    target.btnGotoInvite = null;
    target.ivInvitePic = null;
    target.idStickynavlayoutTopview = null;
    target.viewTaskTabStrip = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.idStick = null;
    target.llWechatInvite = null;
    target.llWechatCircleInvite = null;
    target.llQqInvite = null;
    target.llQrInvite = null;
    target.llBottomBar = null;
  }
}
