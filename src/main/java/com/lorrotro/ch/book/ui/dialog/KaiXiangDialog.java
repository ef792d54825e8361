/*
 * Non-cancelable dialog shown over ReadBookActivity, with a close button and a share button. Both
 * buttons dismiss it, and the share button then calls the activity's ShareBook.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

public class KaiXiangDialog extends Dialog {

    @Bind(R.id.iv_btn_share)
    ImageView ivBtnShare;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_msg2)
    TextView tvMsg2;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    ReadBookActivity mContext;
    /**
     * Takes ReadBookActivity rather than a general context because the share button calls
     * ShareBook on it.
     */
    public KaiXiangDialog(ReadBookActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kaixiang);
        ButterKnife.bind(this);
        setCancelable(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before ShareBook runs, so the dialog is already closing
                // when sharing begins.
                dismiss();
                mContext.ShareBook();
            }
        });
    }
}
