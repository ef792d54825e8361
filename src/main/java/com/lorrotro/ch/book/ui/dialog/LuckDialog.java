/*
 * Non-cancellable promotional dialog whose title, message and button text come from the host
 * activity's config. Its button opens WechatLoginActivity and its close icon only dismisses.
 * Creating it also records IS_FIRST_OPEN_LUCK as false in shared preferences.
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
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.webview.JSCallBack;

public class LuckDialog extends Dialog {
    private JSCallBack jscallback;
    @Bind(R.id.iv_btn_login)
    TextView ivBtnLogin;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.btn_close)
    ImageView btnClose;
    BaseActivity mContext;

    public LuckDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_luck);
        //返回不消失
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The flag is cleared when the dialog is created, not when the user acts, so it is stored
        // even if the user closes the dialog at once.
        SharedPreferencesUtils.setParam(mContext,"IS_FIRST_OPEN_LUCK",false);

        tvTitle.setText(mContext.getConfig().getLuck_dialog_title());
        ivBtnLogin.setText(mContext.getConfig().getLuck_dialog_btn());
        tvMsg.setText(mContext.getConfig().getLuck_dialog_msg());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.launchActivity(WechatLoginActivity.class);
                dismiss();
            }
        });


    }


}
