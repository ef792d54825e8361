/*
 * Shows the user's balance on the withdrawal screen and prefills the editable amount with that
 * same balance. The user can then clear the amount or go back. initListener sets click handlers on
 * fields that initView binds, so initView must run first.
 */
package com.lorrotro.ch.book.ui.activity.sr;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;

/**
 * desc: 提现
 */
public class GetMoneyActivity extends BaseActivity{

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.iv1)
    ImageView ivClearAmount;
    @Bind(R.id.et1)
    EditText etAmount;
    @Bind(R.id.tv_all_getmoney)
    TextView tvAllGetmoney;
    @Bind(R.id.iv_wx_getmoney)
    ImageView ivWxGetmoney;
    @Bind(R.id.iv_zfb_getmoney)
    ImageView ivZfbGetmoney;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // ButterKnife.bind looks views up in the current content view, so it has to follow
        // setContentView.
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);

        // The balance is rounded to two decimals, e.g. 3.456 becomes Math.round(345.6)=346, then
        // 3.46, shown as "￥3.46". A whole balance such as 5 prints as "5.0" because the double is
        // concatenated as is. mUser is dereferenced, so it must be set by now.
        tvMoney.setText("￥"+(Math.round(mUser.getMoney() * 100.0) / 100.0));
        // Uses the same rounded value, without the currency sign, as the starting amount.
        etAmount.setText((Math.round(mUser.getMoney() * 100.0) / 100.0)+"");
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivClearAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivClearAmount only clears the amount field.
                etAmount.setText("");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initAdapter() {

    }
}
