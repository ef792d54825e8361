/*
 * Spreads space between grid columns so that every item gives up the same total width, and adds
 * space above every row after the first.
 */
package com.lorrotro.ch.book.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列之间、行与行之间都隔 space（px），四周不留边
 */
public class NewSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public NewSpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 30 and spanCount 3, the columns get left/right of 0/20, 10/10 and 20/0: each
        // gap between neighbours sums to 30, and each item loses 20 px.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
