/*
 * Binds btnBack, tvCoins and rvKillad on KillAdActivity to their layout ids and nulls them on
 * unbind; findRequiredView fails when an id is missing, and castView checks the view type against
 * the field.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class KillAdActivity$$ViewBinder<T extends KillAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'");
    target.tvCoins = finder.castView(view, R.id.tv_coins, "field 'tvCoins'");
    view = finder.findRequiredView(source, R.id.rv_killad, "field 'rvKillad'");
    target.rvKillad = finder.castView(view, R.id.rv_killad, "field 'rvKillad'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released after unbind.
    target.btnBack = null;
    target.tvCoins = null;
    target.rvKillad = null;
  }
}
