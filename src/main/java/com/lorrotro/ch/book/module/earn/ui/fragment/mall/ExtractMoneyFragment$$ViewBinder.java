/*
 * Generated-style ButterKnife binder that wires the fragment's layout views into its fields and
 * routes taps on the confirm button to its click handler. bind must run against an inflated root
 * before any bound field is read. unbind clears the fields afterwards.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class ExtractMoneyFragment$$ViewBinder<T extends ExtractMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so every view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.exchange_alipay_grid, "field 'exchangeAlipayGrid'");
    target.exchangeAlipayGrid = finder.castView(view, R.id.exchange_alipay_grid, "field 'exchangeAlipayGrid'");
    view = finder.findRequiredView(source, R.id.exchange_alipay_phone, "field 'exchangeAlipayPhone'");
    target.exchangeAlipayPhone = finder.castView(view, R.id.exchange_alipay_phone, "field 'exchangeAlipayPhone'");
    view = finder.findRequiredView(source, R.id.exchange_alipay_name, "field 'exchangeAlipayName'");
    target.exchangeAlipayName = finder.castView(view, R.id.exchange_alipay_name, "field 'exchangeAlipayName'");
    view = finder.findRequiredView(source, R.id.lexchange_alipay_sure, "field 'lexchangeAlipaySure' and method 'onViewClicked'");
    target.lexchangeAlipaySure = finder.castView(view, R.id.lexchange_alipay_sure, "field 'lexchangeAlipaySure'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_money_conversion_tv, "field 'viewMoneyConversionTv'");
    target.viewMoneyConversionTv = finder.castView(view, R.id.view_money_conversion_tv, "field 'viewMoneyConversionTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind stays attached to the
    // view.
    target.exchangeAlipayGrid = null;
    target.exchangeAlipayPhone = null;
    target.exchangeAlipayName = null;
    target.lexchangeAlipaySure = null;
    target.viewMoneyConversionTv = null;
  }
}
