/*
 * Offers the reader, on the reading screen, a short video for extra coupons, with the reward
 * amount taken from the activity's config. Confirming posts a PlayVideoADEvent on the default
 * EventBus and then dismisses; declining only dismisses. Neither the back key nor a touch outside
 * closes the dialog.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.event.PlayVideoADEvent;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;

public class BoxExitDialog extends Dialog {

    ReadBookActivity mContext;
    private JSCallBack jscallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_btn_ok)
    TextView ivBtnOk;
    @Bind(R.id.iv_btn_no)
    TextView ivBtnNo;

    public BoxExitDialog(ReadBookActivity context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box_exit);
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The reward amount is read once at creation, so the text shows the config value at that
        // moment.
        tvTitle.setText("现在观看一段小视频额外" + mContext.getConfig().getVideo_reward() + "书券呦");

        ivBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself does not play anything; it relies on a subscriber to
                // PlayVideoADEvent.
                EventBus.getDefault().post(new PlayVideoADEvent());

                dismiss();
            }
        });


    }

}
