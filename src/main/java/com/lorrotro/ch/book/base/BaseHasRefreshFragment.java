package com.lorrotro.ch.book.base;

/**
 * 可被外部要求刷新的 Fragment
 */
public abstract class BaseHasRefreshFragment extends BaseFragment {

    /**
     * 刷新页面数据
     */
    public abstract void onAutoRefresh();
}
