/*
 * A RecyclerView that, on every touch event it receives, asks its nearest ViewPager ancestor not
 * to intercept touches. Swipes inside the list are then handled by the list instead of turning the
 * pager's pages.
 */
package com.lorrotro.ch.book.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class MyRecylerView extends RecyclerView {

    public MyRecylerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecylerView(Context context) {
        this(context, null);
    }

    public MyRecylerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 找到外层ViewPager，禁止其拦截触摸事件
        ViewParent parent = this;
        // Climbs from this view through its parents until it finds a ViewPager or reaches the top.
        // With no ViewPager above, parent ends null and no request is made.
        do {
            parent = parent.getParent();
        } while (parent != null && !(parent instanceof ViewPager));
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        // Dispatch itself is unchanged; only the pager's interception is switched off first.
        return super.dispatchTouchEvent(ev);

    }
}
