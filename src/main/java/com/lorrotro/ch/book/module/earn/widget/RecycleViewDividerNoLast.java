/*
 * Divider decoration that skips the line under the last item by overriding the per-position check.
 */
package com.lorrotro.ch.book.module.earn.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.lorrotro.ch.book.utils.RecycleViewDivider;

/**
 * 最后一项不画分割线的 RecycleViewDivider
 */
public class RecycleViewDividerNoLast extends RecycleViewDivider {

    public RecycleViewDividerNoLast(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }

    @Override
    protected boolean hasDivider(RecyclerView parent, int position) {
        // With 5 items, positions 0 to 3 get a divider and 4 does not; without an adapter every
        // position gets one.
        return parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }
}
