/*
 * Shows the user's coin balance with buttons to top up or open the pay and cost logs. The balance
 * is read from mUser when the view is built, and again whenever an UpdateUiCoinNumEvent is posted.
 * The activity receives that event on the main thread because it registers with the default
 * EventBus in initView and unregisters in onDestroy.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_coinnum)
    TextView tvCoinnum;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    @Bind(R.id.ll_pay_record)
    LinearLayout llPayRecord;
    @Bind(R.id.ll_cost_record)
    LinearLayout llCostRecord;
    @Bind(R.id.tv_kfqq)
    TextView tvKfqq;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // This registration must be matched by the unregister in onDestroy. Otherwise the bus
        // keeps a reference to the finished activity and goes on delivering events to it.
        EventBus.getDefault().register(this);
        tvCoinnum.setText(mUser.getCoins() + "");
        tvKfqq.setText("充值24小时内未到账，请联系客服QQ:" + config.getKfqq());
    }

    @Override
    public void initParam() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletActivity.this.finish();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay screen with open_index set to 0.
                Intent it = new Intent(mContext, PayCoinActivity.class);
                it.putExtra("open_index", 0);
                it.putExtra("isMineFrom", 1); // 从我的页面点击的充值
                launchActivity(it);
            }
        });
        llPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PaylogActivity.class);
            }
        });
        llCostRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(CostLogActivity.class);
            }
        });
    }

    private void update_ui_coin(){
        // Reads the count from mUser rather than from the event, so mUser must already hold the
        // new balance when the event is posted.
        tvCoinnum.setText(mUser.getCoins()+"");
    }

    @Override
    public void initNetCallback() {

    }

    /**
     * ThreadMode.MAIN lets this handler update the TextView even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMSG(UpdateUiCoinNumEvent entity) {
        update_ui_coin();
    }
}
