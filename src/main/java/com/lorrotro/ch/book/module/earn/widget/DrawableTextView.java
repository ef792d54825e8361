/*
 * TextView that shows one compound icon, at a chosen size, on a chosen side.
 */
package com.lorrotro.ch.book.module.earn.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.util.AttributeSet;

/**
 * 可指定图标大小的 TextView：setDrawable 的位置 0 左、1 上、2 右、3 下
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(int position, Drawable drawable, int width, int height) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds, so width 40 and height 40 yield a
            // 40x40 icon.
            drawable.setBounds(0, 0, width, height);
        }
        // A new array each call clears the other sides, so only the last side set keeps an icon; a
        // position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
