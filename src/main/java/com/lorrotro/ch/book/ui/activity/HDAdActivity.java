/*
 * Opens the interactive ad through the ad SDK in initValue, offers a back button that finishes the
 * screen, and on destroy posts HDAdExitEvent so subscribers learn the screen has closed.
 */
package com.lorrotro.ch.book.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.event.HDAdExitEvent;
import com.lorrotro.ch.book.utils.LogUtil;
import com.quataro.go.manager.FuseSdk;
import com.quataro.go.module.CpuConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 互动广告: opens the interactive ad page through FuseSdk. The page is shown by the ad SDK; this
 * screen keeps the "no ad" text for when none opens and lets the user go back.
 * Extra "from": the opener ("BookCityMainFragment" or "NewBieTaskAdapter").
 */
public class HDAdActivity extends BaseActivity {
    String from;
    TextView tvBack;
    TextView tvEmpty;

    @Override
    public void initParam() {
        // Null when the extra is absent; it is only used in the log line.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_hd_ad);
        tvBack = findViewById(R.id.tv_hd_back);
        tvEmpty = findViewById(R.id.tv_hd_ad_empty);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {
        LogUtil.e("HDAdActivity from=" + from);
        // Passes the current user's id from mUser with a default config object, so mUser must be
        // filled before initValue runs.
        FuseSdk.getInstance().interactive(mContext, new CpuConfig(), mUser.getUser_id());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every exit path, back button or system back, after super.onDestroy.
        EventBus.getDefault().post(new HDAdExitEvent());
    }
}
