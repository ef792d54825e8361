/*
 * Connects SettingActivity's seven view fields to the views in its layout. bind looks up each view
 * by resource ID through the Finder, which fails with the quoted field name when the ID is absent.
 * It then casts the view to the field's declared type and stores it on the target. unbind sets the
 * same seven fields back to null, so a new @Bind field needs a matching line in both methods.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. Each lookup is paired with a cast to the field type,
   * so a layout view of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.rl_readset, "field 'rlReadset'");
    target.rlReadset = finder.castView(view, R.id.rl_readset, "field 'rlReadset'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_checkupdate, "field 'rlCheckupdate'");
    target.rlCheckupdate = finder.castView(view, R.id.rl_checkupdate, "field 'rlCheckupdate'");
    view = finder.findRequiredView(source, R.id.tv_cachesize, "field 'tvCachesize'");
    target.tvCachesize = finder.castView(view, R.id.tv_cachesize, "field 'tvCachesize'");
    view = finder.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache'");
    target.rlClearcache = finder.castView(view, R.id.rl_clearcache, "field 'rlClearcache'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.switchButton = null;
    target.rlReadset = null;
    target.tvVersion = null;
    target.rlCheckupdate = null;
    target.tvCachesize = null;
    target.rlClearcache = null;
  }
}
