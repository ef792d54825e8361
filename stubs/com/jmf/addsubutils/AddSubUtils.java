// Stand-in for AddSubUtils (com.jmf.addsubutils), written from the project's callers.
package com.jmf.addsubutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A "-  n  +" quantity stepper from 1 up to buyMax; each change is reported to the listener. */
public class AddSubUtils extends LinearLayout {

    private final TextView mValueView;
    private int mValue = 1;
    private int mBuyMax = Integer.MAX_VALUE;
    private OnChangeValueListener mListener;

    public AddSubUtils(Context context) {
        this(context, null);
    }

    public AddSubUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView sub = button("-");
        mValueView = button(String.valueOf(mValue));
        TextView add = button("+");
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValue > 1) {
                    change(mValue - 1);
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValue < mBuyMax) {
                    change(mValue + 1);
                }
            }
        });
        addView(sub);
        addView(mValueView);
        addView(add);
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private void change(int value) {
        mValue = value;
        mValueView.setText(String.valueOf(value));
        if (mListener != null) {
            mListener.onChangeValue(value, mBuyMax);
        }
    }

    public AddSubUtils setBuyMax(int buyMax) {
        mBuyMax = buyMax;
        if (mValue > buyMax && buyMax >= 1) {
            change(buyMax);
        }
        return this;
    }

    public AddSubUtils setOnChangeValueListener(OnChangeValueListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnChangeValueListener {
        void onChangeValue(int value, int buyMax);
    }
}
