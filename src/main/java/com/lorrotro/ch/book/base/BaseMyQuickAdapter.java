/*
 * Base for single-layout quick adapters. Its helpers forward navigation, toasts and image loading
 * to the hosting BaseActivity passed to the constructor.
 */
package com.lorrotro.ch.book.base;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter基类：跳转、提示、图片加载交给所在的 BaseActivity
 */
public abstract class BaseMyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Same object as mContext, but typed as BaseActivity so its helpers can be called without a
     * cast.
     */
    protected BaseActivity mActivity;

    public BaseMyQuickAdapter(BaseActivity context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // The inherited mContext is set to the activity too, so both fields point to one host.
        mContext = context;
        mActivity = context;
    }

    public void launchActivity(Class<?> activityClass) {
        mActivity.launchActivity(activityClass);
    }

    public void launchActivity(Intent intent) {
        mActivity.launchActivity(intent);
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public void loadImage(String url, ImageView imageView) {
        mActivity.loadImage(url, imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        mActivity.loadCircleImage(url, imageView);
    }

    public void loadRoundImage(String url, ImageView imageView, int roundRadius) {
        mActivity.loadRoundImage(url, imageView, roundRadius);
    }
}
