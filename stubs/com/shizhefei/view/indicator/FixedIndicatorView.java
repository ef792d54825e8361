// Stand-in for the shizhefei Indicator library (com.shizhefei.view), written from the project's callers.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A horizontal tab bar; split method 0 gives every tab the same width. */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    public static final int SPLITMETHOD_EQUALS = 0;
    public static final int SPLITMETHOD_WEIGHT = 1;
    public static final int SPLITMETHOD_WRAP = 2;

    private IndicatorAdapter mAdapter;
    private OnIndicatorItemClickListener mOnItemClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSplitMethod = SPLITMETHOD_EQUALS;
    private int mCurrentItem;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSplitMethod(int splitMethod) {
        mSplitMethod = splitMethod;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LayoutParams tabParams() {
        if (mSplitMethod == SPLITMETHOD_WRAP) {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The weight split is laid out like the equal split here, while the library weights each
        // tab by its content width.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        adapter.registerObserver(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    buildTabs();
                }
            }
        });
        buildTabs();
    }

    /** Asks the adapter again for every tab, passing the old tab view for reuse. */
    private void buildTabs() {
        int count = mAdapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && mOnItemClickListener.onItemClick(v, position)) {
                        return;
                    }
                    setCurrentItem(position);
                }
            });
            addView(tab, tabParams());
        }
        if (mCurrentItem >= count) {
            mCurrentItem = 0;
        }
        updateSelected();
    }

    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentItem);
        }
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        int pre = mCurrentItem;
        mCurrentItem = item;
        updateSelected();
        if (pre != item && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getChildAt(item), item, pre);
        }
    }

    @Override
    public int getCurrentItem() {
        return mCurrentItem;
    }
}
