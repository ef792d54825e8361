/*
 * Binds the search screen's views to the fields of a SearchActivity. `bind` looks up each of
 * thirteen view ids in `source` through the ButterKnife `Finder`, casts the view to the field's
 * type and stores it on the target. `unbind` sets the same thirteen fields back to null, so the
 * activity no longer holds its views. The two methods must stay in step: a field added to `bind`
 * but not to `unbind` keeps its view referenced after unbinding.
 */
package com.lorrotro.ch.book.ui.activity;

import com.lorrotro.ch.book.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.viewTitleBack = finder.castView(finder.findRequiredView(source, R.id.view_title_back, "field 'viewTitleBack'"), R.id.view_title_back, "field 'viewTitleBack'");
        target.actionbarSearchLeft = finder.castView(finder.findRequiredView(source, R.id.actionbar_search_left, "field 'actionbarSearchLeft'"), R.id.actionbar_search_left, "field 'actionbarSearchLeft'");
        target.searchEditText = finder.castView(finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'"), R.id.searchEditText, "field 'searchEditText'");
        target.viewSearchBarContainerRl = finder.castView(finder.findRequiredView(source, R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'"), R.id.view_search_bar_container_rl, "field 'viewSearchBarContainerRl'");
        target.viewSearchTv = finder.castView(finder.findRequiredView(source, R.id.view_search_tv, "field 'viewSearchTv'"), R.id.view_search_tv, "field 'viewSearchTv'");
        target.rl_hot = finder.castView(finder.findRequiredView(source, R.id.rl_hot, "field 'rl_hot'"), R.id.rl_hot, "field 'rl_hot'");
        target.viewSearchHistoryLl = finder.castView(finder.findRequiredView(source, R.id.view_search_history_ll, "field 'viewSearchHistoryLl'"), R.id.view_search_history_ll, "field 'viewSearchHistoryLl'");
        target.searchResultLv = finder.castView(finder.findRequiredView(source, R.id.search_result_lv, "field 'searchResultLv'"), R.id.search_result_lv, "field 'searchResultLv'");
        target.viewSearchResultRl = finder.castView(finder.findRequiredView(source, R.id.view_search_result_rl, "field 'viewSearchResultRl'"), R.id.view_search_result_rl, "field 'viewSearchResultRl'");
        target.rlClose = finder.castView(finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
        target.viewSearchHistoryTagContainerLl = finder.castView(finder.findRequiredView(source, R.id.view_search_history_tag_container_ll, "field 'viewSearchHistoryTagContainerLl'"), R.id.view_search_history_tag_container_ll, "field 'viewSearchHistoryTagContainerLl'");
        target.llAd = finder.castView(finder.findRequiredView(source, R.id.ll_ad, "field 'llAd'"), R.id.ll_ad, "field 'llAd'");
        target.ivClean = finder.castView(finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean'"), R.id.iv_clean, "field 'ivClean'");
    }

    @Override
    public void unbind(T target) {
        target.viewTitleBack = null;
        target.actionbarSearchLeft = null;
        target.searchEditText = null;
        target.viewSearchBarContainerRl = null;
        target.viewSearchTv = null;
        target.rl_hot = null;
        target.viewSearchHistoryLl = null;
        target.searchResultLv = null;
        target.viewSearchResultRl = null;
        target.rlClose = null;
        target.viewSearchHistoryTagContainerLl = null;
        target.llAd = null;
        target.ivClean = null;
    }
}
