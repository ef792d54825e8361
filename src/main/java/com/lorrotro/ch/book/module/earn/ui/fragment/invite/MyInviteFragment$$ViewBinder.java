/*
 * Binds MyInviteFragment's eight view fields to their layout ids and routes clicks on the invite
 * image to onViewClicked. bind looks each id up with findRequiredView and casts the result into
 * the matching field, in a fixed sequence. unbind only sets the same eight fields back to null and
 * does not touch the click listener.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.invite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrotro.ch.book.R;

public class MyInviteFragment$$ViewBinder<T extends MyInviteFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is used in the error raised when the id is missing from the
		// inflated layout, so it names the field that could not be filled.
		view = finder.findRequiredView(source, R.id.tv_today_invite_num, "field 'tvTodayInviteNum'");
		// castView reuses the same description, so a view of the wrong type in the layout fails
		// with a message naming the field rather than a bare ClassCastException.
		target.tvTodayInviteNum = (TextView) finder.castView(view, R.id.tv_today_invite_num, "field 'tvTodayInviteNum'");
		view = finder.findRequiredView(source, R.id.tv_total_invite_num, "field 'tvTotalInviteNum'");
		target.tvTotalInviteNum = (TextView) finder.castView(view, R.id.tv_total_invite_num, "field 'tvTotalInviteNum'");
		view = finder.findRequiredView(source, R.id.tv_total_ticket_award_num, "field 'tvTotalTicketAwardNum'");
		target.tvTotalTicketAwardNum = (TextView) finder.castView(view, R.id.tv_total_ticket_award_num, "field 'tvTotalTicketAwardNum'");
		view = finder.findRequiredView(source, R.id.tv_total_money_award_num, "field 'tvTotalMoneyAwardNum'");
		target.tvTotalMoneyAwardNum = (TextView) finder.castView(view, R.id.tv_total_money_award_num, "field 'tvTotalMoneyAwardNum'");
		view = finder.findRequiredView(source, R.id.rv_my_invite_list, "field 'rvMyInviteList'");
		target.rvMyInviteList = (RecyclerView) finder.castView(view, R.id.rv_my_invite_list, "field 'rvMyInviteList'");
		view = finder.findRequiredView(source, R.id.ll_my_invite_zone, "field 'llMyInviteZone'");
		target.llMyInviteZone = (LinearLayout) finder.castView(view, R.id.ll_my_invite_zone, "field 'llMyInviteZone'");
		// The description names both the field and the click method because this one view serves
		// both.
		view = finder.findRequiredView(source, R.id.iv_now_invite, "field 'ivNowInvite' and method 'onViewClicked'");
		target.ivNowInvite = (ImageView) finder.castView(view, R.id.iv_now_invite, "field 'ivNowInvite'");
		// DebouncingOnClickListener ignores further clicks until the main thread has processed the
		// current one, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// target is declared final in bind so that this anonymous listener can capture it.
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.view_no_data_page, "field 'viewNoDataPage'");
		target.viewNoDataPage = (LinearLayout) finder.castView(view, R.id.view_no_data_page, "field 'viewNoDataPage'");
	}

	@Override
	public void unbind(T target) {
		// Nulling each field drops the fragment's references to the destroyed view tree; the
		// listener set in bind stays on its view.
		target.tvTodayInviteNum = null;
		target.tvTotalInviteNum = null;
		target.tvTotalTicketAwardNum = null;
		target.tvTotalMoneyAwardNum = null;
		target.rvMyInviteList = null;
		target.llMyInviteZone = null;
		target.ivNowInvite = null;
		target.viewNoDataPage = null;
	}
}
