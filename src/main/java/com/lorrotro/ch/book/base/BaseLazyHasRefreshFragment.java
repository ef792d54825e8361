/*
 * Refreshes a pager page each time it becomes visible again. The mRootView check skips a
 * visibility hint that comes before onCreateView has built the view.
 */
package com.lorrotro.ch.book.base;

/**
 * 用在 ViewPager 中的 Fragment：页面已创建后再次对用户可见时调用 onResumeRefresh
 */
public abstract class BaseLazyHasRefreshFragment extends BaseHasRefreshFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != mRootView) {
            onResumeRefresh();
        }
    }

    /**
     * 页面重新可见
     */
    public abstract void onResumeRefresh();
}
