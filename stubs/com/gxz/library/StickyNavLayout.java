// Stand-in for StickyNavLayout (com.gxz.library), written from the project's callers.
package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of three children with the ids id_stickynavlayout_topview, _indicator and _viewpager. Scrolling
 * up first scrolls the top view away; the indicator then sticks at the top and the pager fills the rest. Scrolling
 * down brings the top view back once the page's list is at its top. Lists report through nested scrolling; drags
 * that start on the top view or indicator move the layout directly.
 */
public class StickyNavLayout extends LinearLayout {

    private View mTop;
    private View mNav;
    private View mPager;
    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(String idName, int index) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return view != null ? view : getChildAt(index);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = child("id_stickynavlayout_topview", 0);
        mNav = child("id_stickynavlayout_indicator", 1);
        mPager = child("id_stickynavlayout_viewpager", 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mPager != null && mNav != null) {
            LayoutParams lp = (LayoutParams) mPager.getLayoutParams();
            int height = getMeasuredHeight() - mNav.getMeasuredHeight();
            if (lp.height != height || lp.weight != 0) {
                lp.height = height;
                lp.weight = 0;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private int topHeight() {
        return mTop == null ? 0 : mTop.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < topHeight();
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean outsidePager = mPager == null || mLastY + getScrollY() < mPager.getTop();
                if (outsidePager && Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * No fling here: lifting the finger stops the layout where it is, while the library's layout
     * keeps scrolling with the finger's speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            default:
                mDragging = false;
                return true;
        }
    }
}
