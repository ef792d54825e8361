package com.lorrotro.ch.book.base;

/**
 * 可滚动回顶部的 BaseLazyHasRefreshFragment
 */
public abstract class BaseLazyHasScrollToTopFragment extends BaseLazyHasRefreshFragment {

    /**
     * 滚动到顶部
     */
    public abstract void onScrollToTop();
}
