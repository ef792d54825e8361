/*
 * Shows a loading indicator with an optional tip, in a dialog that does not dim the screen behind
 * it. Both constructors inflate the layout right away and hide the tip view, so setLoadingTip
 * works before or after show. onCreate then makes that view the content. The hasCancel flag takes
 * effect twice: as the dialog's cancelability in onCreate, and in onKeyDown, which swallows the
 * back key when the flag is false.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrotro.ch.book.R;

/**
 * Description: 自定义加载窗口
 */

public class CustomLoadingDialog2 extends AlertDialog {
    private Activity context;
    /**
     * Defaults to true, so the one-argument constructor yields a dialog that the back key can
     * cancel.
     */
    private boolean hasCancel = true;

    private TextView view_loading_tip_tv;

    private View mView;

    /**
     * Uses loading_dialog_style2, while the two-argument form uses loading_dialog_style. Apart
     * from the style and hasCancel, both build the same view.
     */
    public CustomLoadingDialog2(Activity context) {
        super(context, R.style.loading_dialog_style2);
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = mView.findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public CustomLoadingDialog2(Activity context, boolean hasCancel) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        this.hasCancel = hasCancel;
        mView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = mView.findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    /**
     * Makes the tip view visible whatever the text, so even an empty string reveals it.
     */
    public void setLoadingTip(String tip) {
        if (view_loading_tip_tv != null) {
            view_loading_tip_tv.setVisibility(View.VISIBLE);
            view_loading_tip_tv.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the dialog's own window. If it or its attributes are null, onCreate returns
        // before setContentView, so the dialog has no content and keeps its default
        // cancelability.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams att = window.getAttributes();
        if (att == null) {
            return;
        }
        // A dim amount of zero leaves the content behind the dialog undimmed.
        att.dimAmount = 0.0f;
        window.setAttributes(att);
        this.setCancelable(hasCancel);
        this.setContentView(mView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When hasCancel is false, the back key is reported as handled and never reaches the
        // default handling, so it cannot cancel the dialog. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCancel) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else
            return super.onKeyDown(keyCode, event);
    }
}
