/*
 * Copies views from an inflated layout into the fragment's bound view fields and later clears
 * those fields again. bind resolves each view by its resource id from the given source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. The fragment's bind call goes first, its unbind call last. Any field added to the fragment
 * needs a matching pair in bind and a matching null in unbind.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TabMyCenterFragment$$ViewBinder<T extends com.lorrotro.ch.book.ui.fragment.tab.TabMyCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-and-cast pair per field, 35 in all, in the same order as the fragment declares
   * them. The view variable is reused for every pair, so each result must be stored before the
   * next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is not in the source view, quoting the
    // description string. If that happens partway, the fields assigned above stay set and the rest
    // are left untouched.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.iv_vipicon, "field 'ivVipicon'");
    target.ivVipicon = finder.castView(view, R.id.iv_vipicon, "field 'ivVipicon'");
    view = finder.findRequiredView(source, R.id.rl_headhead, "field 'rlHeadhead'");
    target.rlHeadhead = finder.castView(view, R.id.rl_headhead, "field 'rlHeadhead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_userid, "field 'tvUserid'");
    target.tvUserid = finder.castView(view, R.id.tv_userid, "field 'tvUserid'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_vipday, "field 'tvVipday'");
    target.tvVipday = finder.castView(view, R.id.tv_vipday, "field 'tvVipday'");
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'llVip'");
    target.llVip = finder.castView(view, R.id.ll_vip, "field 'llVip'");
    view = finder.findRequiredView(source, R.id.tv_coinnum, "field 'tvCoinnum'");
    target.tvCoinnum = finder.castView(view, R.id.tv_coinnum, "field 'tvCoinnum'");
    view = finder.findRequiredView(source, R.id.ll_coin, "field 'llCoin'");
    target.llCoin = finder.castView(view, R.id.ll_coin, "field 'llCoin'");
    view = finder.findRequiredView(source, R.id.tv_lq, "field 'tvLq'");
    target.tvLq = finder.castView(view, R.id.tv_lq, "field 'tvLq'");
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'");
    target.llWallet = finder.castView(view, R.id.ll_wallet, "field 'llWallet'");
    view = finder.findRequiredView(source, R.id.tv_msgnum, "field 'tvMsgnum'");
    target.tvMsgnum = finder.castView(view, R.id.tv_msgnum, "field 'tvMsgnum'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.iv0, "field 'iv0'");
    target.iv0 = finder.castView(view, R.id.iv0, "field 'iv0'");
    view = finder.findRequiredView(source, R.id.iv_jt1, "field 'ivJt1'");
    target.ivJt1 = finder.castView(view, R.id.iv_jt1, "field 'ivJt1'");
    view = finder.findRequiredView(source, R.id.btn_listvip, "field 'btnListvip'");
    target.btnListvip = finder.castView(view, R.id.btn_listvip, "field 'btnListvip'");
    view = finder.findRequiredView(source, R.id.rl_myvip, "field 'rlMyvip'");
    target.rlMyvip = finder.castView(view, R.id.rl_myvip, "field 'rlMyvip'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'rlCoin'");
    target.rlCoin = finder.castView(view, R.id.rl_coin, "field 'rlCoin'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.rl_yaoqing, "field 'rlYaoqing'");
    target.rlYaoqing = finder.castView(view, R.id.rl_yaoqing, "field 'rlYaoqing'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The ids do not match the field names one to one. R.id.iv_222 fills iv2222, while R.id.iv222
    // further down fills iv222, and R.id.iv_111 fills iv111. Go by the id when changing the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_222, "field 'iv2222'");
    target.iv2222 = finder.castView(view, R.id.iv_222, "field 'iv2222'");
    view = finder.findRequiredView(source, R.id.rl_dhm, "field 'rlDhm'");
    target.rlDhm = finder.castView(view, R.id.rl_dhm, "field 'rlDhm'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_111, "field 'iv111'");
    target.iv111 = finder.castView(view, R.id.iv_111, "field 'iv111'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
    view = finder.findRequiredView(source, R.id.iv222, "field 'iv222'");
    target.iv222 = finder.castView(view, R.id.iv222, "field 'iv222'");
    view = finder.findRequiredView(source, R.id.rl_submitkf, "field 'rlSubmitkf'");
    target.rlSubmitkf = finder.castView(view, R.id.rl_submitkf, "field 'rlSubmitkf'");
    view = finder.findRequiredView(source, R.id.iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet'");
    target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'");
    // The underscore field name is kept exactly as the fragment declares it. The description text
    // repeats it so that a failure message points at the right field.
    view = finder.findRequiredView(source, R.id.rl_killad, "field 'rl_killad'");
    target.rl_killad = finder.castView(view, R.id.rl_killad, "field 'rl_killad'");
  }

  /**
   * Nulls the same 35 fields that bind set, so the fragment holds no view references once unbound.
   * Code that runs afterwards and reads any of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.ivVipicon = null;
    target.rlHeadhead = null;
    target.tvUsername = null;
    target.tvUserid = null;
    target.rlHead = null;
    target.tvVipday = null;
    target.llVip = null;
    target.tvCoinnum = null;
    target.llCoin = null;
    target.tvLq = null;
    target.llWallet = null;
    target.tvMsgnum = null;
    target.llMsg = null;
    target.iv0 = null;
    target.ivJt1 = null;
    target.btnListvip = null;
    target.rlMyvip = null;
    target.iv1 = null;
    target.rlCoin = null;
    target.iv3 = null;
    target.rlYaoqing = null;
    target.iv4 = null;
    target.imageView = null;
    target.iv2222 = null;
    target.rlDhm = null;
    target.iv2 = null;
    target.iv111 = null;
    target.tvPhone = null;
    target.rlBindPhone = null;
    target.iv222 = null;
    target.rlSubmitkf = null;
    target.iv5 = null;
    target.rlSet = null;
    target.rl_killad = null;
  }
}
