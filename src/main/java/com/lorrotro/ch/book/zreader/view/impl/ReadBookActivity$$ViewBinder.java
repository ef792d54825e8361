/*
 * Connects ReadBookActivity's view fields to its layout through ButterKnife. bind looks up each of
 * fifteen views by resource id in the given source, casts it to the field's type and stores it on
 * the target. unbind sets those same fields back to null, so the fields hold views only between
 * the two calls.
 */
package com.lorrotro.ch.book.zreader.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

/**
 * Generic over T so that a subclass of ReadBookActivity can reuse this binder; each field it
 * writes must stay non-private in the activity.
 */
public class ReadBookActivity$$ViewBinder<T extends ReadBookActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each lookup: every pair of lines finds a view by id, then casts it to the
		// declared type of the matching field.
		View view;
		// The quoted field text only labels failures. findRequiredView throws when the id is
		// absent from source, so binding stops at that point and every later field stays unset.
		view = finder.findRequiredView(source, R.id.iv_msg_head, "field 'ivMsgHead'");
		// A view whose class does not match the field's type makes castView fail here rather than
		// at first use.
		target.ivMsgHead = finder.castView(view, R.id.iv_msg_head, "field 'ivMsgHead'");
		view = finder.findRequiredView(source, R.id.tv_msg_timer, "field 'tvMsgTimer'");
		target.tvMsgTimer = finder.castView(view, R.id.tv_msg_timer, "field 'tvMsgTimer'");
		view = finder.findRequiredView(source, R.id.tv_msg_btn, "field 'tvMsgBtn'");
		target.tvMsgBtn = finder.castView(view, R.id.tv_msg_btn, "field 'tvMsgBtn'");
		view = finder.findRequiredView(source, R.id.ll_msg_right, "field 'llMsgRight'");
		target.llMsgRight = finder.castView(view, R.id.ll_msg_right, "field 'llMsgRight'");
		view = finder.findRequiredView(source, R.id.tv_msg_name, "field 'tvMsgName'");
		target.tvMsgName = finder.castView(view, R.id.tv_msg_name, "field 'tvMsgName'");
		view = finder.findRequiredView(source, R.id.tv_msg_age, "field 'tvMsgAge'");
		target.tvMsgAge = finder.castView(view, R.id.tv_msg_age, "field 'tvMsgAge'");
		view = finder.findRequiredView(source, R.id.tv_msg_sex, "field 'tvMsgSex'");
		target.tvMsgSex = finder.castView(view, R.id.tv_msg_sex, "field 'tvMsgSex'");
		view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
		target.tvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'tvMsgTitle'");
		view = finder.findRequiredView(source, R.id.tv_msg_msg, "field 'tvMsgMsg'");
		target.tvMsgMsg = finder.castView(view, R.id.tv_msg_msg, "field 'tvMsgMsg'");
		view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
		target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
		view = finder.findRequiredView(source, R.id.view_lh_bar, "field 'viewLhBar'");
		target.viewLhBar = finder.castView(view, R.id.view_lh_bar, "field 'viewLhBar'");
		view = finder.findRequiredView(source, R.id.iv_st, "field 'iv_st'");
		target.iv_st = finder.castView(view, R.id.iv_st, "field 'iv_st'");
		view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
		target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
		view = finder.findRequiredView(source, R.id.iv_box, "field 'ivBox'");
		target.ivBox = finder.castView(view, R.id.iv_box, "field 'ivBox'");
		view = finder.findRequiredView(source, R.id.iv_all, "field 'iv_all'");
		target.iv_all = finder.castView(view, R.id.iv_all, "field 'iv_all'");
	}

	/**
	 * Mirrors bind field by field, so adding a binding means adding its null reset here too;
	 * afterwards the target no longer references the views.
	 */
	@Override
	public void unbind(T target) {
		target.ivMsgHead = null;
		target.tvMsgTimer = null;
		target.tvMsgBtn = null;
		target.llMsgRight = null;
		target.tvMsgName = null;
		target.tvMsgAge = null;
		target.tvMsgSex = null;
		target.tvMsgTitle = null;
		target.tvMsgMsg = null;
		target.rlMsg = null;
		target.viewLhBar = null;
		target.iv_st = null;
		target.iv_share = null;
		target.ivBox = null;
		target.iv_all = null;
	}
}
