/*
 * Offers to convert the current user's coins, in whole blocks of 1000, into cash at the configured
 * rate. onCreate computes the amount once, from the hosting BaseActivity's user and config, and
 * writes the question. On confirm it posts a GetMoneyEvent carrying the coin count and the
 * formatted amount, then dismisses. The close and no buttons only dismiss.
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
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.event.GetMoneyEvent;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class GetMoneyDialog extends Dialog {

    @Bind(R.id.iv_btn_no)
    ImageView ivBtnNo;
    @Bind(R.id.iv_btn_ok)
    ImageView ivBtnOk;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    /**
     * Whole thousands of coins. It is set in onCreate and read again by the confirm listener, so
     * the event carries the same figures as the text shown.
     */
    int how_many_1000 = 1;
    float money = 0;
    String moneystr = "0.00";
    BaseActivity mContext;

    public GetMoneyDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getmoney);
        ButterKnife.bind(this);
        setCancelable(false);

        // Integer division drops the remainder. For example, 2500 coins give 2, so 2000 coins are
        // offered. Fewer than 1000 coins give 0, which still produces an offer of 0 coins for
        // 0.00.
        how_many_1000 = mContext.getCurrentUser().getCoins() / 1000;
        money = how_many_1000 * mContext.getConfig().getMoney_rate();
        // Two decimals with at least one integer digit, so 0.5 prints as "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        moneystr = df.format(money);
        tvMsg.setText("您确定用" + how_many_1000 * 1000 + "书券兑换" + moneystr + "元零钱吗？");
        ivBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GetMoneyEvent(how_many_1000 * 1000, moneystr));
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
