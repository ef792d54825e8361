/*
 * Converts dp to pixels; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
 * 28 px.
 */
package com.lorrotro.ch.book.zreader.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
