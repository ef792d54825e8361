/*
 * A loading dialog whose layout is inflated in the constructor and attached in onCreate, with an
 * optional tip line kept hidden until setLoadingTip gives it text. The hasCancel flag, true unless
 * the two-argument constructor sets it false, drives both setCancelable and whether the back key
 * closes the dialog.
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
 * 用户加载数据时显示菊花图
 */
public class CustomLoadingDialog extends AlertDialog {

    private View mView;
    private TextView view_loading_tip_tv;
    /**
     * Defaults to true; only the two-argument constructor can turn it off.
     */
    private boolean hasCancel = true;

    private Activity context;

    public CustomLoadingDialog(Activity context) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        mView = LayoutInflater.from(context).inflate(
                R.layout.view_custom_loading_dialog, null);
        // Inflating in the constructor means the tip view already exists, so setLoadingTip can be
        // called before the dialog is shown.
        view_loading_tip_tv = mView
                .findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public CustomLoadingDialog(Activity context, boolean hasCancel) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        this.hasCancel = hasCancel;
        mView = LayoutInflater.from(context).inflate(
                R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = mView
                .findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public void setLoadingTip(String tip) {
        // This is null only if the inflated layout lacks the tip id; in that case the tip is
        // silently ignored.
        if (view_loading_tip_tv != null) {
            view_loading_tip_tv.setVisibility(View.VISIBLE);
            view_loading_tip_tv.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dim amount is turned off on this dialog's window. If either lookup is null, the
        // early return also skips setCancelable and setContentView.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        if (wl == null) {
            return;
        }
        wl.dimAmount = 0f;
        window.setAttributes(wl);
        // hasCancel is applied here at creation, so changes after the dialog is created would not
        // reach setCancelable.
        setCancelable(hasCancel);
        setContentView(mView);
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
        // When hasCancel is false, the back key is consumed and ignored by returning true. Every
        // other key takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCancel) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
