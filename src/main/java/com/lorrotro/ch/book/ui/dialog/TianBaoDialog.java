/*
 * Shows a two-step dialog. Tapping btnTianbao swaps panel ll1 for ll2, and tapping btnLingqu then
 * closes the dialog and opens WechatLoginActivity through the owning BaseActivity's
 * launchActivity. onCreate sets the content, binds the views, blocks cancelling and writes false
 * to IS_FIRST_OPEN_LUCK before the listeners are attached.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

public class TianBaoDialog extends Dialog {

    BaseActivity mContext;
    @Bind(R.id.btn_tianbao)
    ImageView btnTianbao;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.btn_lingqu)
    ImageView btnLingqu;
    @Bind(R.id.ll_2)
    LinearLayout ll2;

    public TianBaoDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tianbaodialog);
        ButterKnife.bind(this);
        // With cancelable false, neither back nor a tap outside dismisses it, and btnLingqu is the
        // only way out.
        this.setCancelable(false);

        SharedPreferencesUtils.setParam(mContext,"IS_FIRST_OPEN_LUCK",false);

        btnTianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility only moves from ll1 to ll2. Nothing here switches back, so later taps
                // keep the second panel showing.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        });

        btnLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mContext.launchActivity(WechatLoginActivity.class);
            }
        });
    }
}
