/*
 * Non-cancellable dialog shown from SplashActivity. Its only action, the OK image, calls the
 * activity's ToPermission, records IS_FIRST_PERMISSION as false in shared preferences and closes
 * the dialog.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

public class PermissionDialog extends Dialog {
    @Bind(R.id.iv_btn_ok)
    ImageView ivBtnOk;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    SplashActivity mContext;

    public PermissionDialog(SplashActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_permission);
        //返回不消失
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ivBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToPermission runs before the flag is written and the dialog is dismissed, so the
                // preference is saved only once the user confirms.
                mContext.ToPermission();
                SharedPreferencesUtils.setParam(mContext, "IS_FIRST_PERMISSION",false);
                dismiss();
            }
        });


    }




}
