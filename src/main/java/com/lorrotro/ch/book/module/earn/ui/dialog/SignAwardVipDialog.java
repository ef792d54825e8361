/*
 * A centred reward dialog built from a fixed layout with no configurable content. It cannot be
 * closed by back-press or an outside tap; tapping the iv_know image dismisses it. The layout is
 * inflated in the constructor, attached in onCreate, and given a scale animation when shown.
 */
package com.lorrotro.ch.book.module.earn.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;

public class SignAwardVipDialog extends Dialog {

    private BaseActivity mContext;
    private View mRootView;
    ImageView ivKnowBtn;

    /**
     * initView runs here so the button is wired before the dialog is ever shown.
     */
    public SignAwardVipDialog(@NonNull BaseActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Not cancelable, so the iv_know tap is the in-dialog way to close it.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The animation is set before super.show() so this showing uses it.
        getWindow().setWindowAnimations(R.style.dialog_scale_anim);
        super.show();
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.dialog_sign_award_vip, null);
        ivKnowBtn = mRootView.findViewById(R.id.iv_know);
        ivKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
