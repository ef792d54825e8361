/*
 * Shows a full-screen dialog over ReadBookActivity between chapters that names the next chapter
 * and offers two ways on: continue, which hands control back through ReadAdCallback, or open
 * PayVipActivity. The constructor only stores the activity, chapter name and callback. Views are
 * bound and filled in onCreate.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.interfaces.ReadAdCallback;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

public class ReadingAdDialog2 extends Dialog {

    @Bind(R.id.tv_chaptername)
    TextView tvChaptername;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_go_next)
    TextView tvGoNext;
    @Bind(R.id.tv_buyvip)
    TextView tvBuyvip;
    @Bind(R.id.tv_sm)
    TextView tvSm;
    private ReadBookActivity mContext;
    private String chaptername;
    private ReadAdCallback readAdCallback;

    public ReadingAdDialog2(@NonNull ReadBookActivity context, String chaptername, ReadAdCallback readAdCallback) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.chaptername = chaptername;
        this.readAdCallback = readAdCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reading_ad_2);
        ButterKnife.bind(this);

        // 设置点击屏幕Dialog不消失
        this.setCancelable(false);
        // Together with setCancelable(false), neither the back key nor a tap outside closes the
        // dialog, so only the continue button dismisses it.
        this.setCanceledOnTouchOutside(false);


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // Html.fromHtml parses the prefix plus chapter name as markup, so tags inside the name are
        // rendered, not shown literally.
        tvChaptername.setText(Html.fromHtml("下一章：" + chaptername));

        // Writes false to IS_FIRST_SHOW_BUY_VIP every time the dialog is built, so readers of that
        // flag see false from the first showing on.
        SharedPreferencesUtils.setParam(mContext,"IS_FIRST_SHOW_BUY_VIP",false);

        tvGoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Dismisses before calling OnGoNextCallback, so whatever the callback does happens
                // with this dialog already closed.
                dismiss();
                readAdCallback.OnGoNextCallback();
            }
        });

        tvBuyvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the purchase screen without dismissing, so the dialog is still up when
                // the user comes back.
                Intent intent = new Intent(mContext, PayVipActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
