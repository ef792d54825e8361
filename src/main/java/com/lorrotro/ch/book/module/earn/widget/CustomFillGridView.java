/*
 * Grid that grows to the height of all its rows, for use inside an outer scrolling layout.
 */
package com.lorrotro.ch.book.module.earn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按内容撑满高度、自身不滚动的 GridView（用于嵌在滚动布局中）
 */
public class CustomFillGridView extends GridView {

    public CustomFillGridView(Context context) {
        super(context);
    }

    public CustomFillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with AT_MOST and a very large size that still fits in
        // a MeasureSpec, so the grid reports the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
