// Stand-in for SweetAlertDialog (com.cazaea.sweetalert), written from the project's callers.
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An alert with a title, a message and a confirm button; the confirm button calls its listener or dismisses. */
public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private final TextView mTitle;
    private final TextView mContent;
    private final Button mConfirm;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(6 * density);
        root.setBackground(bg);
        mTitle = new TextView(context);
        mTitle.setTextSize(19);
        // Only the title colour follows the alert type in this stub, red for ERROR_TYPE and grey
        // otherwise; SweetAlertDialog itself shows an animated icon for the error, success and
        // warning types.
        mTitle.setTextColor(alertType == ERROR_TYPE ? 0xfff27474 : 0xff575757);
        mTitle.setGravity(Gravity.CENTER);
        mContent = new TextView(context);
        mContent.setTextSize(14);
        mContent.setTextColor(0xff797979);
        mContent.setGravity(Gravity.CENTER);
        mContent.setVisibility(View.GONE);
        mConfirm = new Button(context);
        mConfirm.setText("OK");
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismissWithAnimation();
                }
            }
        });
        root.addView(mTitle);
        root.addView(mContent);
        root.addView(mConfirm);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContent.setText(text);
        mContent.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    /**
     * In this stub the dialog closes at once, unlike SweetAlertDialog, which plays its closing
     * animation before it dismisses.
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
