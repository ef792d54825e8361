/*
 * Non-cancelable prompt with two exits. Each one dismisses the dialog and then posts a
 * ClosePayChaptersActivityEvent, with 1 from the login button and 0 from the close button, so
 * subscribers can tell which was chosen.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.event.ClosePayChaptersActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class GotoTaskDialog extends Dialog {

    @Bind(R.id.iv_btn_login)
    TextView ivBtnLogin;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    BaseActivity mContext;

    public GotoTaskDialog(@NonNull BaseActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_task_dialog);
        // Called after setContentView so that the ids resolve in the dialog's content.
        ButterKnife.bind(this);
        // Since the dialog is not cancelable, the back key cannot close it without one of the two
        // events being posted.
        setCancelable(false);
        ivBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new ClosePayChaptersActivityEvent(1));
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new ClosePayChaptersActivityEvent(0));
            }
        });
    }
}
