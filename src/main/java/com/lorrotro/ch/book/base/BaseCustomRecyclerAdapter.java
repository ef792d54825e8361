/*
 * Single-layout quick adapter that starts with null data, so its items are supplied later.
 */
package com.lorrotro.ch.book.base;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 单一布局、数据之后再由 setNewData 设置的 Adapter
 */
public abstract class BaseCustomRecyclerAdapter<T> extends BaseMyQuickAdapter<T, BaseViewHolder> {

    public BaseCustomRecyclerAdapter(BaseActivity context, int layoutResId) {
        super(context, layoutResId, null);
    }
}
