/*
 * Copies each of the bookshelf fragment's view fields from the inflated layout by resource id in
 * bind, and clears them all in unbind. The fragment calls ButterKnife.bind after inflating and
 * ButterKnife.unbind in onDestroyView, so the fields only point at live views between those two
 * calls. The id list must match the fragment's @Bind annotations one for one.
 */
package com.lorrotro.ch.book.ui.fragment.tab;

import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;

public class TabBookShelfFragment$$ViewBinder<T extends TabBookShelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.llDelete = finder.castView(finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'"), R.id.ll_delete, "field 'llDelete'");
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.llGobookcity = finder.castView(finder.findRequiredView(source, R.id.ll_gobookcity, "field 'llGobookcity'"), R.id.ll_gobookcity, "field 'llGobookcity'");
    target.rlNodata = finder.castView(finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    target.ivBookfm = finder.castView(finder.findRequiredView(source, R.id.iv_bookfm, "field 'ivBookfm'"), R.id.iv_bookfm, "field 'ivBookfm'");
    target.tvZj = finder.castView(finder.findRequiredView(source, R.id.tv_zj, "field 'tvZj'"), R.id.tv_zj, "field 'tvZj'");
    target.rlBookfm = finder.castView(finder.findRequiredView(source, R.id.rl_bookfm, "field 'rlBookfm'"), R.id.rl_bookfm, "field 'rlBookfm'");
    target.tvBookname = finder.castView(finder.findRequiredView(source, R.id.tv_bookname, "field 'tvBookname'"), R.id.tv_bookname, "field 'tvBookname'");
    target.tvZz = finder.castView(finder.findRequiredView(source, R.id.tv_zz, "field 'tvZz'"), R.id.tv_zz, "field 'tvZz'");
    // tvBookDetail is looked up under R.id.tv_3, not an id derived from its field name. Renaming
    // either the id or the field means changing this line and the matching @Bind together.
    target.tvBookDetail = finder.castView(finder.findRequiredView(source, R.id.tv_3, "field 'tvBookDetail'"), R.id.tv_3, "field 'tvBookDetail'");
    target.btnGoonRead = finder.castView(finder.findRequiredView(source, R.id.btn_goon_read, "field 'btnGoonRead'"), R.id.btn_goon_read, "field 'btnGoonRead'");
    target.rlYesdata = finder.castView(finder.findRequiredView(source, R.id.rl_yesdata, "field 'rlYesdata'"), R.id.rl_yesdata, "field 'rlYesdata'");
    target.rlLastread = finder.castView(finder.findRequiredView(source, R.id.rl_lastread, "field 'rlLastread'"), R.id.rl_lastread, "field 'rlLastread'");
    target.llTopBanner = finder.castView(finder.findRequiredView(source, R.id.ll_top_banner, "field 'llTopBanner'"), R.id.ll_top_banner, "field 'llTopBanner'");
    target.rv_bookshelf = finder.castView(finder.findRequiredView(source, R.id.rv_bookshelf, "field 'rv_bookshelf'"), R.id.rv_bookshelf, "field 'rv_bookshelf'");
    target.llBottomBanner = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_banner, "field 'llBottomBanner'"), R.id.ll_bottom_banner, "field 'llBottomBanner'");
    target.rlNoEdit = finder.castView(finder.findRequiredView(source, R.id.rl_no_edit, "field 'rlNoEdit'"), R.id.rl_no_edit, "field 'rlNoEdit'");
    target.llOver = finder.castView(finder.findRequiredView(source, R.id.ll_over, "field 'llOver'"), R.id.ll_over, "field 'llOver'");
    target.rlEdit = finder.castView(finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
    target.iv_qd = finder.castView(finder.findRequiredView(source, R.id.iv_qd, "field 'iv_qd'"), R.id.iv_qd, "field 'iv_qd'");
    // ivDownloadApp is likewise looked up under R.id.iv_333, so this lookup and the fragment's
    // @Bind(R.id.iv_333) must change together.
    target.ivDownloadApp = finder.castView(finder.findRequiredView(source, R.id.iv_333, "field 'ivDownloadApp'"), R.id.iv_333, "field 'ivDownloadApp'");
  }

  /**
   * Nulls every field that bind set, so that once the fragment's view is destroyed the fragment
   * holds no references to those views. After this, any listener or event handler that touches a
   * field will hit null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llDelete = null;
    target.llSearch = null;
    target.rlTitle = null;
    target.llGobookcity = null;
    target.rlNodata = null;
    target.ivBookfm = null;
    target.tvZj = null;
    target.rlBookfm = null;
    target.tvBookname = null;
    target.tvZz = null;
    target.tvBookDetail = null;
    target.btnGoonRead = null;
    target.rlYesdata = null;
    target.rlLastread = null;
    target.llTopBanner = null;
    target.rv_bookshelf = null;
    target.llBottomBanner = null;
    target.rlNoEdit = null;
    target.llOver = null;
    target.rlEdit = null;
    target.iv_qd = null;
    target.ivDownloadApp = null;
  }
}
