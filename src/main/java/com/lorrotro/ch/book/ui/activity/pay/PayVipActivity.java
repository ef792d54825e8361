/*
 * Lets a user pick a VIP package from the config and pay for it through one of two channels, then
 * records the outcome on the server. initView builds the package list and preselects a package,
 * the channel listeners keep click_paytype in step with the two checkboxes, and the pay button
 * generates a time-based order number and calls StartPayZfb or StartPayWx. Every server call goes
 * through startHttp with a request code, and the one NetAndParseCallback built in initNetCallback
 * branches on that code to parse and handle replies. The global BookApplication.IsPayRun flag
 * refuses a second payment while one is in flight and is cleared in the result handlers. Results
 * of the SDK payment path arrive later as EventBus events, which WxPaySUCCESS and WxPayFail act on
 * only when the stored LAST_ORDER marker is "czVip".
 */
package com.lorrotro.ch.book.ui.activity.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.ClickPayVip;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.event.login.pay.WxPayFailEvent;
import com.lorrotro.ch.book.event.login.pay.WxPaySuccessEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.WxPayParamEntity;
import com.lorrotro.ch.book.model.config.CZVipModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.ui.adapter.mine.PayVipAdapter;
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

public class PayVipActivity extends BaseActivity {

    /**
     * These fields are filled from activity_pay_vip by the view binder, so they can be used only
     * after ButterKnife.bind in initView.
     */
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rv_main)
    RecyclerView rvMain;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.iv_icon_wx)
    ImageView ivIconWx;
    @Bind(R.id.ll_wx)
    RelativeLayout llWx;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.iv_icon_zfb)
    ImageView ivIconZfb;
    @Bind(R.id.ll_zfb)
    RelativeLayout llZfb;
    @Bind(R.id.btn_pay)
    TextView btnPay;

    /**
     * Request codes given to startHttp and switched on in the callback, so they must stay
     * distinct; SAVE_ORDER_CODE and SET_USER_COIN_AND_VIP_CODE have no parse case, so their data
     * is null and onSuccessCallback only closes the dialog for them.
     */
    private static final int WX_PAY_REQUEST_CODE = 100001;
    private static final int CREATE_ORDER_CODE = 100002;
    private static final int SAVE_ORDER_CODE = 100003;
    private static final int SET_USER_COIN_AND_VIP_CODE = 100004;

    PayVipAdapter payVipAdapter;
    /**
     * Either WeiXin or ZhiFuBao; the pay button compares it only with ZhiFuBao, so any other value
     * takes the wx path.
     */
    String click_paytype;
    private IWXAPI api;
    private static final String ZhiFuBao = "zfb";
    private static final String WeiXin = "wx";
    /**
     * The select flags on these models drive the adapter, and click_data is kept pointing at the
     * element whose flag is set.
     */
    List<CZVipModel> czVipModels;
    CZVipModel click_data;
    /**
     * Set from System.currentTimeMillis() on each pay click, e.g. 123456789 ms becomes
     * "123456789"; reused by CreateOrder, the SDK request's extData and as the fallback id in the
     * wx result events.
     */
    private String order;//订单号
    /**
     * Assigned by StartPayZfb/StartPayWx before CreateOrder runs, because CreateOrder sends it as
     * payment_name.
     */
    private String payid;//支付配置id

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind looks views up in it; the EventBus
        // registration here is paired with the unregister in onDestroy.
        setContentView(R.layout.activity_pay_vip);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        try {
            // The list is new but its elements are the config's own model objects, so the select
            // flags set here stay on them.
            czVipModels = new ArrayList<>(config.getCzVipModels());
            for (int i = 0; i < czVipModels.size(); i++) {
                czVipModels.get(i).setSelect(false);
            }
            // Defaults the selection to the first package; with an empty list get(0) throws and
            // the catch below leaves the screen without an adapter.
            czVipModels.get(0).setSelect(true);
            click_data = czVipModels.get(0);
            // The first package with ishot == 1 replaces the default: every flag is cleared and
            // only that one is selected, e.g. ishot values 0,1,1 select the second package and the
            // loop stops there.
            for (int i = 0; i < czVipModels.size(); i++) {
                if (czVipModels.get(i).getIshot() == 1) {
                    for (int j = 0; j < czVipModels.size(); j++) {
                        czVipModels.get(j).setSelect(false);
                    }
                    click_data = czVipModels.get(i);
                    czVipModels.get(i).setSelect(true);
                    break;
                }
            }

            click_paytype = WeiXin;
            payVipAdapter = new PayVipAdapter(mContext, R.layout.adapter_pay_vip, czVipModels);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rvMain.setLayoutManager(manager);
            rvMain.setAdapter(payVipAdapter);
            rvMain.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                    SizeUtils.dp2px(10)));
            UpdateUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each checkbox and its row have the same effect: the two checkboxes are kept mutually
        // exclusive and click_paytype follows the checked one.
        cbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                click_paytype = WeiXin;
            }
        });
        cbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype = ZhiFuBao;
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                click_paytype = WeiXin;
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype = ZhiFuBao;
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying needs a user with getWxlogin() == 1; anyone else gets a message and is
                // sent to WechatLoginActivity.
                if (mUser.getWxlogin() == 1) {
                    // IsPayRun is global, so a payment still pending from any screen blocks this
                    // one and only a wait message is shown.
                    if (!BookApplication.IsPayRun) {
                        // Written before paying so that WxPaySUCCESS and WxPayFail, which check
                        // this marker, know this screen started the payment.
                        SharedPreferencesUtils.setParam(mContext, "LAST_ORDER", "czVip");
                        order = System.currentTimeMillis() + "";
                        if (click_paytype.equals(ZhiFuBao)) {
                            StartPayZfb(config.getZfb_type(), click_data.getPrice());
                        } else {
                            StartPayWx(config.getWx_type(), click_data.getPrice());
                        }
                    } else {
                        showToast("订单正在处理中，请等待");
                    }
                } else {
                    showToast("请先微信登录");
                    launchActivity(WechatLoginActivity.class);
                }
            }
        });
    }

    /**
     * A payid of "none" turns the channel off and only shows a message. Otherwise IsPayRun is set
     * before payGo so further clicks are refused, and CreateOrder is sent right after payGo
     * returns, without waiting for the payment result.
     */
    private void StartPayZfb(String payid, int fee) {
        if (!payid.equals("none")) {
            BookApplication.IsPayRun = true;
            this.payid = payid;
            // fee is the package price as an int sent as text; the package msg fills both text
            // arguments.
            LorrotroPayManager.payGo(mContext, order, fee + "", click_data.getMsg(), click_data.getMsg(),
                    null, null, null, null, null, new GWPPayListener() {
                        @Override
                        public void onPaySuccess(String orderSn) {  //订单号
                            BookApplication.IsPayRun = false;
                            // Clears the pending-order record that a successful CreateOrder
                            // stores.
                            SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
                            mUser.setViptype(1);
                            mUser.setVipday(mUser.getVipday() + click_data.getDaynum());
                            setUser(mUser);
                            EventBus.getDefault().post(new UpdateUiVipEvent());
                            SetUserCoinOrVip();
                            SaveOder(orderSn, "1");
                            showToast("支付成功！");
                            mContext.finish();
                        }

                        @Override
                        public void onPayFailure(String orderSn, String reason) {
                            BookApplication.IsPayRun = false;
                            SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
                            SaveOder(orderSn, "2");
                            showToast("支付失败！");
                        }
                    }, payid);
            //创建订单
            CreateOrder(order);
        } else {
            showToast("因系统升级，暂时无法使用支付宝支付，请采用其他方式充值购买");
        }
    }

    /**
     * Same gating as StartPayZfb. A payid of "wechatsdk" first asks the server for signed SDK
     * parameters instead of paying at once; any other id goes through payGo with the same success
     * and failure handling as the zfb path.
     */
    private void StartPayWx(String payid, int fee) {
        if (!payid.equals("none")) {
            BookApplication.IsPayRun = true;
            if (payid.equals("wechatsdk")) {
                //调用微信SDK支付
                showLoadingDialog(false);
                this.payid = payid;
                HashMap<String, String> params = mContext.getBaseParams();
                params.put("order", order);
                params.put("fee", fee + "");
                params.put("describe", click_data.getMsg());
                // The SDK request itself is sent in onSuccessCallback once these parameters come
                // back.
                startHttp("POST", InterfaceAddress.URL_WX_PAY, params, WX_PAY_REQUEST_CODE);
            } else {
                //调用H5支付
                this.payid = payid;
                LorrotroPayManager.payGo(mContext, order, fee + "", click_data.getMsg(), click_data.getMsg(), null, null, null
                        , null, null, new GWPPayListener() {
                            @Override
                            public void onPaySuccess(String orderSn) {
                                BookApplication.IsPayRun = false;
                                SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
                                mUser.setViptype(1);
                                mUser.setVipday(mUser.getVipday() + click_data.getDaynum());
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiVipEvent());
                                SetUserCoinOrVip();
                                SaveOder(orderSn, "1");
                                showToast("支付成功！");
                                mContext.finish();
                            }

                            @Override
                            public void onPayFailure(String orderSn, String reason) {
                                BookApplication.IsPayRun = false;
                                SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
                                SaveOder(orderSn, "2");
                                showToast("支付失败！");
                            }
                        }, payid);
            }
            //创建订单
            CreateOrder(order);
        } else {
            showToast("因系统升级，暂时无法使用微信支付，请采用其他方式充值购买");
        }
    }

    /**
     * Registers the order with the current click_data and payid; on success the callback stores it
     * in LAST_VIP_ORDER as the order number, "###", and the package as JSON.
     */
    private void CreateOrder(String order) {
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", order);  //订单号
        params.put("order_type", "czVip");  //订单类型
        params.put("order_amount", click_data.getPrice() + "");    //订单金额
        params.put("payment_name", payid);    //支付方式ID
        params.put("info", click_data.getMsg());    //备注信息
        params.put("source_id", click_data.getId() + "");   //准备购买的商品id
        startHttp("POST", InterfaceAddress.URL_CREATE_ORDER, params, CREATE_ORDER_CODE);
    }

    /**
     * Asks the server to apply the package's daynum for order type czVip; the callers have already
     * updated mUser locally.
     */
    private void SetUserCoinOrVip() {
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("number", click_data.getDaynum() + "");  //数量
        params.put("order_type", "czVip");  //订单类型
        startHttp("POST", InterfaceAddress.URL_SET_USER_COIN_AND_VIP, params, SET_USER_COIN_AND_VIP_CODE);
    }

    /**
     * status is "1" for success and "2" for failure; out_trade_no is the channel's order number
     * or, in the wx events, this screen's order as fallback.
     */
    private void SaveOder(String out_trade_no, String status) {
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", out_trade_no);   //订单号
        params.put("status", status);    //1支付成功,2支付失败
        startHttp("POST", InterfaceAddress.URL_SAVE_ORDER, params, SAVE_ORDER_CODE);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        // One callback serves every request, and both parsing and handling branch on the request
        // code.
        mCallback = new NetAndParseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public Object onParseCallback(int requestCode, String body) throws IOException {
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE:
                        // The TypeReference keeps the generic WxPayParamEntity type, so
                        // getResult() returns that entity and not a plain JSON object.
                        return JSON.parseObject(body, new TypeReference<ApiObjResponse<WxPayParamEntity>>() {
                        });
                    case CREATE_ORDER_CODE:
                        return JSON.parseObject(body, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // Closed for every request code, including those with no case below.
                closeLoadingDialog();
                ApiObjResponse<WxPayParamEntity> apiWXResponse;
                ApiStringResponse apiStringResponse;
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE:
                        try {
                            // Null data means the body gave no parsed response; the flag is
                            // cleared so the user can pay again.
                            if (data != null) {
                                apiWXResponse = (ApiObjResponse<WxPayParamEntity>) data;
                                if (apiWXResponse.isSuccessed()) {
                                    //微信支付
                                    WxPayParamEntity entity = apiWXResponse.getResult();
                                    LogUtil.e("**************************");
                                    LogUtil.e("getAppid====" + entity.getAppid());
                                    LogUtil.e("getNoncestr====" + entity.getNoncestr());
                                    LogUtil.e("getPackagebody====" + entity.getPackagebody());
                                    LogUtil.e("getPartnerid====" + entity.getPartnerid());
                                    LogUtil.e("getPrepayid====" + entity.getPrepayid());
                                    LogUtil.e("getSign====" + entity.getSign());
                                    LogUtil.e("getTimestamp====" + entity.getTimestamp());
                                    LogUtil.e("**************************");
                                    // Copies the server's signed fields one for one into the SDK
                                    // request, and extData carries the local order number with it.
                                    PayReq req = new PayReq();
                                    req.appId = entity.getAppid();
                                    req.sign = entity.getSign();
                                    req.nonceStr = entity.getNoncestr();
                                    req.partnerId = entity.getPartnerid();
                                    req.prepayId = entity.getPrepayid();
                                    req.timeStamp = entity.getTimestamp();
                                    req.packageValue = entity.getPackagebody();
                                    req.extData = order;//订单号

                                    // The app id is read from the WX_PAY_APPID preference. This
                                    // branch leaves IsPayRun set; WxPaySUCCESS or WxPayFail clears
                                    // it.
                                    api = WXAPIFactory.createWXAPI(mContext, SharedPreferencesUtils.getParam(mContext, "WX_PAY_APPID", "YOUR_WX_APP_ID").toString());
                                    api.sendReq(req);
                                } else {
                                    showToast(apiWXResponse.getMsg());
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
                        apiStringResponse = (ApiStringResponse) data;
                        if (apiStringResponse != null) {
                            if (apiStringResponse.isSuccessed()) {
                                // Saves the pending order as order###package-json; every payment
                                // result handler resets it to an empty string.
                                SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", order + "###" + BaseJson.toJson(click_data));
                            } else {
                                showToast(apiStringResponse.getMsg());
                            }
                        } else {
                            showToast("订单创建失败，请手动重试!!");
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int state, Exception e) {
                closeLoadingDialog();
                // Only a failed parameter request clears IsPayRun, since for the other codes the
                // flag is handled by the payment's own result path; every failure shows the same
                // message.
                if (requestCode == WX_PAY_REQUEST_CODE) {
                    BookApplication.IsPayRun = false;
                }
                showToast("订单创建失败，请手动重试!");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void UpdateUI() {
        mUser.getViptype();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickItemEvent(ClickPayVip vip) {
        for (int i = 0; i < czVipModels.size(); i++) {
            czVipModels.get(i).setSelect(false);
        }
        czVipModels.get(vip.getPosition()).setSelect(true);
        // Must follow the flag changes so the list redraws with the new selection.
        payVipAdapter.notifyDataSetChanged();
        click_data = czVipModels.get(vip.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateVIP(UpdateUiVipEvent event) {
        UpdateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPaySUCCESS(WxPaySuccessEvent event) {
        // Acts only when LAST_ORDER is czVip, so wx results for payments started on other screens
        // are ignored here.
        String lastorder = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (lastorder != null && lastorder.equals("czVip")) {
            BookApplication.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
            mUser.setViptype(1);
            // Uses the current click_data, so the days granted are those of the package selected
            // when the event arrives.
            mUser.setVipday(mUser.getVipday() + click_data.getDaynum());
            setUser(mUser);
            EventBus.getDefault().post(new UpdateUiVipEvent());
            SetUserCoinOrVip();
            // Prefers the order id carried by the event and falls back to this screen's order.
            if (event.getOrderid() != null) {
                SaveOder(event.getOrderid(), "1");
            } else {
                SaveOder(order, "1");
            }
            showToast("支付成功！");
            mContext.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayFail(WxPayFailEvent event) {
        // Same czVip guard as WxPaySUCCESS; a failure records status 2 without touching mUser and
        // keeps the screen open.
        String lastorder = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (lastorder != null && lastorder.equals("czVip")) {
            BookApplication.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_VIP_ORDER", "");
            if (event.getOrderid() != null) {
                SaveOder(event.getOrderid(), "2");
            } else {
                SaveOder(order, "2");
            }
            showToast("支付失败！");
        }
    }
}
