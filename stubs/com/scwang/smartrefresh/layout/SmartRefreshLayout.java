// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling down while the content is at its top shows the header; releasing past the
 * header's height calls onRefresh once and keeps the header shown until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View mHeader;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mTranslateContent = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final int mHeaderHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setRefreshHeader(MaterialHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        setPull(0);
        return this;
    }

    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mTranslateContent = enabled;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header and content jump straight to their resting place here, while the library
        // animates them back.
        mRefreshing = false;
        setPull(0);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, Math.max(0, delayed));
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setPull(float pull) {
        if (mHeader == null && pull > 0) {
            // A MaterialHeader is made when none was set, which differs from the library's own
            // default header.
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        if (mHeader != null) {
            mHeader.setTranslationY(pull - mHeaderHeight);
            mHeader.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
        }
        View content = content();
        if (content != null && mTranslateContent) {
            content.setTranslationY(pull);
        }
    }

    private boolean canPull() {
        View content = content();
        return mEnableRefresh && !mRefreshing && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    setPull(Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float pull = (ev.getY() - mDownY) / 2;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= mHeaderHeight) {
                        mRefreshing = true;
                        setPull(mHeaderHeight);
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh(this);
                        }
                    } else {
                        setPull(0);
                    }
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }
}
