/*
 * Multi-layout quick adapter where each item's layout is picked by getItemType. It also has
 * helpers that forward navigation, toasts and image loading to the hosting BaseActivity.
 */
package com.lorrotro.ch.book.base;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局 Adapter 基类（布局由 addItemType 按 getItemType 注册）：跳转、提示、图片加载交给所在的 BaseActivity
 */
public abstract class BaseMyMultiRecyclerAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {
    /**
     * Same object as mContext, but typed as BaseActivity so its helpers can be called without a
     * cast.
     */
    protected BaseActivity mActivity;

    public BaseMyMultiRecyclerAdapter(BaseActivity context, List<T> data) {
        super(data);
        // The inherited mContext is set to the activity as well, so both fields refer to the same
        // host.
        mContext = context;
        mActivity = context;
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

    public void loadRoundImage(String url, ImageView imageView, int roundRadius) {
        mActivity.loadRoundImage(url, imageView, roundRadius);
    }

    public void loadRoundTopImage(String url, ImageView imageView, int roundRadius) {
        mActivity.loadRoundTopImage(url, imageView, roundRadius);
    }
}
