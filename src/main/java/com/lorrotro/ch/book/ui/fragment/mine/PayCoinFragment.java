/*
 * Lets the user pick a coin package and a payment channel, runs the payment and records the order
 * on the server. initView fills a three-column grid from config and preselects a package, and the
 * click listeners keep click_data and click_paytype current. The pay button starts StartPayZfb or
 * StartPayWx, and each of these launches the payment and then calls CreateOrder. Results come back
 * through a GWPPayListener or, for the WeChat SDK path, through WxPaySuccessEvent and
 * WxPayFailEvent on the EventBus. On success the local coin count is raised, the server is updated
 * through SetUserCoinOrVip and SaveOder, and the activity finishes, while the static
 * BookApplication.IsPayRun flag blocks a second submission until a result arrives.
 */
package com.lorrotro.ch.book.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.ClickPayCoin;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.pay.WxPayFailEvent;
import com.lorrotro.ch.book.event.login.pay.WxPaySuccessEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.WxPayParamEntity;
import com.lorrotro.ch.book.model.config.CZCoinModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.adapter.mine.PayCoinAdapter;
import com.lorrotro.ch.book.utils.BaseJson;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.SpaceItemDecoration;
import com.lorrotro.webpay.manager.GWPPayListener;
import com.lorrotro.webpay.manager.LorrotroPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCoinFragment extends BaseFragment {

    @Bind(R.id.rv_pay)
    RecyclerView rvPay;

    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;

    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.ll_zfb)
    LinearLayout llZfb;

    @Bind(R.id.btn_pay)
    TextView btnPay;


    /**
     * The adapter draws czCoinModelList; which package is selected is kept in each model's select
     * flag, so notifyDataSetChanged is enough to redraw it.
     */
    PayCoinAdapter payCoinAdapter;
    List<CZCoinModel> czCoinModelList;

    /**
     * The package being paid for. The result callbacks read its price, msg, coinnum and id again
     * when they run, so it must still describe the paid package at that point.
     */
    CZCoinModel click_data;
    /**
     * Holds WeiXin or ZhiFuBao and decides which start method the pay button calls.
     */
    String click_paytype;

    private IWXAPI api;
    /**
     * Each startHttp call passes one of these codes, and mCallback switches on it to pick the
     * parser and handler, so the codes must stay distinct.
     */
    private static final int WX_PAY_REQUEST_CODE = 100001;
    private static final int CREATE_ORDER_CODE = 100002;
    private static final int SAVE_ORDER_CODE = 100003;
    private static final int SET_USER_COIN_AND_VIP_CODE = 100004;
    private static final String WeiXin = "wx";
    private static final String ZhiFuBao = "zfb";
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.cb_auto_next)
    CheckBox cbAutoNext;
    @Bind(R.id.rl_no_mine_from)
    RelativeLayout rlNoMineFrom;
    /**
     * Read from the intent extra "isMineFrom" with a default of 1. With 1 the prompt and auto-next
     * row are hidden. With 0 they are shown, and a successful payment also stores AUTO_PAY_NEXT.
     */
    int isMineFrom = 1;
    String msg = "";
    @Bind(R.id.ll_autonext)
    LinearLayout llAutonext;
    /**
     * Mirrors cbAutoNext as 1 or 0. The success paths read cbAutoNext itself, not this field.
     */
    int isAutoNext = 0;

    @Override
    public void initView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        mRootView = layoutInflater.inflate(R.layout.fragment_pay_coin, null);
        ButterKnife.bind(this, mRootView);
        // Registration is paired with the unregister in onDestroy, so the @Subscribe handlers only
        // get events while the fragment exists.
        EventBus.getDefault().register(this);
        Intent intent = mContext.getIntent();
        isMineFrom = intent.getIntExtra("isMineFrom", 1);
        msg = mContext.getIntent().getStringExtra("msg");
        LogUtil.e("initView!!!!!!!!!!!!!!!!!!!!!");
        czCoinModelList = new ArrayList<CZCoinModel>();
        // Needs at least one package from config, because get(0) below throws on an empty list.
        czCoinModelList.addAll(config.getCzCoinModels());

        // All flags are cleared first so exactly one package ends up selected, and the first is
        // the default.
        for (int i = 0; i < czCoinModelList.size(); i++) {
            czCoinModelList.get(i).setSelect(false);
        }
        czCoinModelList.get(0).setSelect(true);
        click_data = czCoinModelList.get(0);

        // A hot package overrides the default, and the last hot one wins. For example, with ishot
        // == 1 at indexes 1 and 3, index 1 is selected and then cleared, and index 3 stays
        // selected.
        for (int i = 0; i < czCoinModelList.size(); i++) {
            if (czCoinModelList.get(i).getIshot() == 1) {
                for (int j = 0; j < czCoinModelList.size(); j++) {
                    czCoinModelList.get(j).setSelect(false);
                }

                click_data = czCoinModelList.get(i);
                czCoinModelList.get(i).setSelect(true);
            }
        }

        // Channel used when the user never taps a payment row.
        click_paytype = WeiXin;

        payCoinAdapter = new PayCoinAdapter(mContext, R.layout.adapter_pay_coin, czCoinModelList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvPay.setLayoutManager(gridLayoutManager);
        rvPay.setAdapter(payCoinAdapter);
        rvPay.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(15)));
        // INVISIBLE hides the auto-next area but keeps its space in the layout, while GONE removes
        // tvMsg from the layout entirely.
        if (isMineFrom == 1) {
            rlNoMineFrom.setVisibility(View.INVISIBLE);
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            rlNoMineFrom.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
            cbAutoNext.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llAutonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row and the checkbox both flip the check state and keep isAutoNext at 1 when
                // checked and 0 when not.
                cbAutoNext.setChecked(!cbAutoNext.isChecked());
                if (cbAutoNext.isChecked()) {
                    isAutoNext = 1;
                } else {
                    isAutoNext = 0;
                }
            }
        });

        cbAutoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAutoNext.setChecked(!cbAutoNext.isChecked());
                if (cbAutoNext.isChecked()) {
                    isAutoNext = 1;
                } else {
                    isAutoNext = 0;
                }
            }
        });

        cbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four channel handlers always check one box and uncheck the other, so cbWx,
                // cbZfb and click_paytype stay in step.
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                click_paytype = WeiXin;
            }
        });
        cbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype = ZhiFuBao;
            }
        });

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                click_paytype = WeiXin;
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype = ZhiFuBao;
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IsPayRun is static on BookApplication and stays true from launch until a result
                // resets it, so a second tap only shows a busy toast.
                if (!BookApplication.IsPayRun) {
                    showLoadingDialog(false);
                    // The local order number is the current time in milliseconds as a string. It
                    // is reused by CreateOrder, by the WeChat extData and by the fallback in the
                    // event handlers.
                    order = System.currentTimeMillis() + "";
                    // Marks the pending payment as a coin recharge. WxPaySUCCESS and WxPayFail
                    // ignore WeChat events unless this value is "czCoin".
                    SharedPreferencesUtils.setParam(mContext, "LAST_ORDER", "czCoin");
                    if (click_paytype.equals(ZhiFuBao)) {
                        StartPayZfb(config.getZfb_type(), click_data.getPrice());
                    } else {
                        StartPayWx(config.getWx_type(), click_data.getPrice());
                    }
                } else {
                    showToast("订单正在处理中，请等待");
                }
            }
        });

    }

    /**
     * A payid of "none" turns the channel off: only a toast is shown, and IsPayRun is never set.
     */
    private void StartPayZfb(String payid, int price) {
        if (!payid.equals("none")) {
            BookApplication.IsPayRun = true;
            // The listener callbacks are the only place where this path finishes. Success credits
            // the coins and closes the screen, while failure only records the order with status
            // "2".
            LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(), click_data.getMsg(), null, null, null, null, null, new GWPPayListener() {
                @Override
                public void onPaySuccess(String orderId) {
                    BookApplication.IsPayRun = false;
                    // An empty value drops the pending-order record that the CREATE_ORDER success
                    // branch stored.
                    SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                    closeLoadingDialog();
                    // The local credit is added to the cached user. For example, 100 coins plus a
                    // package with coinnum 500 gives 600, and UpdateUiCoinNumEvent tells other
                    // screens to redraw.
                    mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
                    setUser(mUser);
                    EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                    SetUserCoinOrVip();
                    SaveOder(orderId, "1");
                    showToast("支付成功！");

                    // AUTO_PAY_NEXT is written only when the screen was opened with isMineFrom 0,
                    // the case in which the auto-next checkbox is visible.
                    if (isMineFrom == 0) {
                        if (cbAutoNext.isChecked()) {
                            SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", true);
                        } else {
                            SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", false);
                        }
                    }
                    mContext.finish();
                }

                @Override
                public void onPayFailure(String orderId, String msg) {
                    closeLoadingDialog();
                    BookApplication.IsPayRun = false;
                    SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                    SaveOder(orderId, "2");
                    showToast("支付失败！！！");
                }
            }, payid);
            // CreateOrder reads this field for payment_name, so it must be assigned before that
            // call.
            this.payid = payid;
            CreateOrder(order);
        } else {
            showToast("因系统升级，暂时无法使用支付宝支付，请采用其他方式充值购买");
        }


    }

    private String order;
    private String payid;

    /**
     * Like StartPayZfb, except that the payid "wechatsdk" asks the server for WeChat SDK
     * parameters instead of using LorrotroPayManager.
     */
    private void StartPayWx(String payid, int price) {
        if (!payid.equals("none")) {
            BookApplication.IsPayRun = true;
            // On this path nothing finishes here. The WX_PAY_REQUEST_CODE response sends the
            // PayReq, and the outcome arrives later as WxPaySuccessEvent or WxPayFailEvent.
            if (payid.equals("wechatsdk")){
                this.payid = payid;
                HashMap<String, String> params = mContext.getBaseParams();
                params.put("order", order);
                // The price is an int and is sent as its decimal string, for example 6 becomes
                // "6".
                params.put("fee", price + "");
                params.put("describe", click_data.getMsg());
                startHttp("POST", InterfaceAddress.URL_WX_PAY, params, WX_PAY_REQUEST_CODE);
            }else{
                LogUtil.e("进入微信支付环节");
                this.payid = payid;
                LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(), click_data.getMsg(), null, null, null, null, null, new GWPPayListener() {
                    @Override
                    public void onPaySuccess(String orderId) {
                        closeLoadingDialog();
                        BookApplication.IsPayRun = false;
                        SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                        mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
                        setUser(mUser);
                        EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                        SetUserCoinOrVip();
                        SaveOder(orderId, "1");
                        showToast("支付成功！");

                        if (isMineFrom == 0) {
                            if (cbAutoNext.isChecked()) {
                                SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", true);
                            } else {
                                SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", false);
                            }
                        }
                        mContext.finish();
                    }

                    @Override
                    public void onPayFailure(String orderId, String msg) {
                        closeLoadingDialog();
                        BookApplication.IsPayRun = false;
                        SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                        SaveOder(orderId, "2");
                        showToast("支付失败！");
                    }
                }, payid);
            }

            // Runs for both WeChat paths just after the payment is started, without waiting for
            // that request or the payment to finish first.
            CreateOrder(order);
        } else {
            showToast("因系统升级，暂时无法使用微信支付，请采用其他方式充值购买");
        }


    }

    /**
     * Registers the order with the server using the current click_data and payid. On success the
     * CREATE_ORDER branch stores it in LAST_COIN_ORDER.
     */
    private void CreateOrder(String order) {
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", order);
        params.put("order_type", "czCoin");
        params.put("order_amount", click_data.getPrice() + "");
        params.put("payment_name", payid);
        params.put("info", click_data.getMsg());
        params.put("source_id", click_data.getId() + "");

        startHttp("POST", InterfaceAddress.URL_CREATE_ORDER, params, CREATE_ORDER_CODE);
    }


    /**
     * Sends the package's coinnum as "number", which is the amount added and not the new total
     * that was set locally.
     */
    private void SetUserCoinOrVip() {
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("number", click_data.getCoinnum() + "");
        params.put("order_type", "czCoin");
        startHttp("POST", InterfaceAddress.URL_SET_USER_COIN_AND_VIP, params, SET_USER_COIN_AND_VIP_CODE);
    }


    /**
     * status "1" is used on success and "2" on failure, for the given order number.
     */
    private void SaveOder(String order, String state) {
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", order);
        params.put("status", state);
        startHttp("POST", InterfaceAddress.URL_SAVE_ORDER, params, SAVE_ORDER_CODE);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String returnStr) throws IOException {
                // Only the WeChat parameters and the create-order reply are parsed. Every other
                // code returns null and has no branch in onSuccessCallback, so save-order and
                // coin-update replies are not checked here.
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE:
                        TypeReference<ApiObjResponse<WxPayParamEntity>> wxParam = new TypeReference<ApiObjResponse<WxPayParamEntity>>() {
                        };
                        return JSON.parseObject(returnStr, wxParam);
                    case CREATE_ORDER_CODE:
                        return JSON.parseObject(returnStr, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseObj) {
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE:
                        try {
                            // A null or unsuccessful reply resets IsPayRun, so the user can tap
                            // pay again.
                            if (responseObj != null) {
                                ApiObjResponse<WxPayParamEntity> response = (ApiObjResponse<WxPayParamEntity>) responseObj;
                                if (response.isSuccessed()) {
                                    WxPayParamEntity wxParams = response.getResult();

                                    LogUtil.e("**************************");
                                    LogUtil.e("getAppid====" + wxParams.getAppid());
                                    LogUtil.e("getNoncestr====" + wxParams.getNoncestr());
                                    LogUtil.e("getPackagebody====" + wxParams.getPackagebody());
                                    LogUtil.e("getPartnerid====" + wxParams.getPartnerid());
                                    LogUtil.e("getPrepayid====" + wxParams.getPrepayid());
                                    LogUtil.e("getSign====" + wxParams.getSign());
                                    LogUtil.e("getTimestamp====" + wxParams.getTimestamp());
                                    LogUtil.e("**************************");

                                    PayReq request = new PayReq();
                                    request.appId = wxParams.getAppid();
                                    request.sign = wxParams.getSign();
                                    request.nonceStr = wxParams.getNoncestr();
                                    request.partnerId = wxParams.getPartnerid();
                                    request.prepayId = wxParams.getPrepayid();
                                    request.timeStamp = wxParams.getTimestamp();
                                    request.packageValue = wxParams.getPackagebody();
                                    // extData carries the local order number so it can come back
                                    // with the WeChat result.
                                    request.extData = order;

                                    // The WeChat app id is read from preferences under
                                    // WX_PAY_APPID, with a fixed fallback when it has not been
                                    // stored.
                                    api = WXAPIFactory.createWXAPI(mContext, SharedPreferencesUtils.getParam(mContext, "WX_PAY_APPID", "YOUR_WX_APP_ID").toString());
                                    api.sendReq(request);
                                } else {
                                    showToast(response.getMsg());
                                    BookApplication.IsPayRun = false;
                                }
                            } else {
                                showToast("订单创建失败，请手动重试");
                                BookApplication.IsPayRun = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case CREATE_ORDER_CODE:
                        ApiStringResponse response = (ApiStringResponse) responseObj;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // Stored as the order number, "###", then click_data as JSON, for
                                // example "<order>###{...}". The payment callbacks clear it again.
                                SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER",
                                        order + "###" + BaseJson.toJson(click_data));
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast("订单创建失败，请手动重试!!");
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception strMsg) {
                // The same toast is shown whichever request failed, including save-order and
                // coin-update requests.
                showToast("订单创建失败，请手动重试!");
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickItemEvent(ClickPayCoin clickPayCoin) {
        for (int i = 0; i < czCoinModelList.size(); i++) {
            czCoinModelList.get(i).setSelect(false);
        }
        czCoinModelList.get(clickPayCoin.getPosition()).setSelect(true);
        payCoinAdapter.notifyDataSetChanged();
        click_data = czCoinModelList.get(clickPayCoin.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPaySUCCESS(WxPaySuccessEvent wxPaySuccessEvent) {
        // Does the same steps as the LorrotroPayManager success callbacks, but only when
        // LAST_ORDER marks a coin recharge.
        String lastorder = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (lastorder != null && lastorder.equals("czCoin")) {
            closeLoadingDialog();
            BookApplication.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
            mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
            setUser(mUser);
            EventBus.getDefault().post(new UpdateUiCoinNumEvent());
            SetUserCoinOrVip();
            // Uses the order id from the event when there is one, and otherwise falls back to the
            // local order number set when pay was tapped.
            if (wxPaySuccessEvent.getOrderid() != null) {
                SaveOder(wxPaySuccessEvent.getOrderid(), "1");
            } else {
                SaveOder(order, "1");
            }
            if (isMineFrom == 0) {
                if (cbAutoNext.isChecked()) {
                    SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", true);
                } else {
                    SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", false);
                }
            }
            showToast("支付成功！");
            mContext.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayFail(WxPayFailEvent wxPayFailEvent) {
        // Failure keeps the screen open and only clears the pending state and records status "2",
        // so the user can pay again.
        String lastorder = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (lastorder != null && lastorder.equals("czCoin")) {
            closeLoadingDialog();
            BookApplication.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
            if (wxPayFailEvent.getOrderid() != null) {
                SaveOder(wxPayFailEvent.getOrderid(), "2");
            } else {
                SaveOder(order, "2");
            }
            showToast("支付失败！！");
        }
    }

}
