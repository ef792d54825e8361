/*
 * Lists packages that trade coins for an ad-free membership and shows the user's coin balance.
 * initValue posts one list request, and the parsed reply replaces the list contents in place,
 * followed by notifyDataSetChanged. The balance label is refreshed whenever UpdateUiCoinNumEvent
 * arrives, through an EventBus subscription held from initView until onDestroy.
 */
package com.lorrotro.ch.book.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.KillAdQModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.adapter.KillAdQ_Adapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * <p>作用：书券兑换去广告会员（列表来自服务器）</p>
 */
public class KillAdActivity extends BaseActivity {

    /**
     * Request code passed to startHttp and handed back to the callbacks; this screen issues only
     * this request.
     */
    private static final int LIST_REQUEST = 100001;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_coins)
    TextView tvCoins;
    @Bind(R.id.rv_killad)
    RecyclerView rvKillad;

    List<KillAdQModel> killAdQModels;
    KillAdQ_Adapter killAdQAdapter;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_kill_ad);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscription ends with the screen.
        EventBus.getDefault().register(this);
        // Shows the balance known at creation; later changes come through onCoinsChanged.
        tvCoins.setText("我的书券：" + getCurrentUser().getCoins());
    }

    @Override
    public void initAdapter() {
        // This list is handed to the adapter, and the reply handler changes its contents instead
        // of replacing the reference.
        killAdQModels = new ArrayList<>();
        killAdQAdapter = new KillAdQ_Adapter(mContext, R.layout.adapter_killad_q, killAdQModels);
        rvKillad.setLayoutManager(new LinearLayoutManager(mContext));
        rvKillad.setAdapter(killAdQAdapter);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Runs for every request code, since there is only one, and parses the body into
                // ApiListResponse of KillAdQModel; the anonymous TypeReference keeps the generic
                // type.
                return JSON.parseObject(result, new TypeReference<ApiListResponse<KillAdQModel>>() {
                });
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The loading dialog opened in initValue is closed first on both success and
                // failure.
                closeLoadingDialog();
                ApiListResponse<KillAdQModel> apiListResponse = (ApiListResponse<KillAdQModel>) response;
                // Only a successful response with a non-null list replaces the rows; an empty list
                // clears them.
                if (null != apiListResponse && apiListResponse.isSuccessed() && null != apiListResponse.getResult()) {
                    killAdQModels.clear();
                    killAdQModels.addAll(apiListResponse.getResult());
                    killAdQAdapter.notifyDataSetChanged();
                } else if (null != apiListResponse) {
                    showToast(apiListResponse.getMsg());
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception e) {
                closeLoadingDialog();
                showToast("加载失败，请稍后重试");
            }
        };
    }

    @Override
    public void initValue() {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", getCurrentUser().getUser_id());
        startHttp("POST", InterfaceAddress.URL_GET_KILLAD_LIST, params, LIST_REQUEST);
    }

    /**
     * Runs on the main thread, so it can update the label directly; it rereads the coins from the
     * current user rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinsChanged(UpdateUiCoinNumEvent event) {
        tvCoins.setText("我的书券：" + getCurrentUser().getCoins());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
