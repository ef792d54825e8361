/*
 * Binds the five profile-editing views of ModifyUserInfoActivity by id. It wires both row
 * containers to the activity's onViewClicked, which branches on the clicked view's id. Every
 * lookup is required, so a missing id fails at bind time. unbind only nulls the fields; the click
 * listeners stay attached to the views.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class ModifyUserInfoActivity$$ViewBinder<T extends com.lorrotro.ch.book.ui.activity.mine.ModifyUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_modify_user_icon_iv, "field 'viewModifyUserIconIv'");
    target.viewModifyUserIconIv = finder.castView(view, R.id.view_modify_user_icon_iv, "field 'viewModifyUserIconIv'");
    view = finder.findRequiredView(source, R.id.view_modify_icon_ll, "field 'viewModifyIconLl' and method 'onViewClicked'");
    target.viewModifyIconLl = finder.castView(view, R.id.view_modify_icon_ll, "field 'viewModifyIconLl'");
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap on the avatar row is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_modify_nickname_tv, "field 'viewModifyNicknameTv'");
    target.viewModifyNicknameTv = finder.castView(view, R.id.view_modify_nickname_tv, "field 'viewModifyNicknameTv'");
    view = finder.findRequiredView(source, R.id.view_modify_nickname_ll, "field 'viewModifyNicknameLl' and method 'onViewClicked'");
    target.viewModifyNicknameLl = finder.castView(view, R.id.view_modify_nickname_ll, "field 'viewModifyNicknameLl'");
    // The nickname row shares the same onViewClicked entry, which is why the activity must switch
    // on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back button is only stored here; its click handling is set up in the activity's
    // initListener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  @Override
  public void unbind(T target) {
    target.viewModifyUserIconIv = null;
    target.viewModifyIconLl = null;
    target.viewModifyNicknameTv = null;
    target.viewModifyNicknameLl = null;
    target.btnBack = null;
  }
}
