/*
 * Lets a logged-in user pick a coin package, pay for it and have the purchase recorded on the
 * server. initView copies the configured packages into a three-column grid and preselects one, and
 * the two checkboxes set click_paytype. The pay button stamps an order id and calls StartPayZfb or
 * StartPayWx. Each path sets the application-wide IsPayRun flag, starts a payment and sends
 * CreateOrder. Results arrive through a GWPPayListener or, for the wechatsdk route, as EventBus
 * events. Every outcome clears the flag and LAST_COIN_ORDER and reports a status through SaveOder,
 * while server replies are routed by request code through mCallback.
 */
package com.lorrotro.ch.book.ui.activity.pay;

import android.support.v7.widget.GridLayoutManager;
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
import com.lorrotro.ch.book.event.login.mine.ClickPayCoin;
import com.lorrotro.ch.book.event.login.mine.UpdateUiCoinNumEvent;
import com.lorrotro.ch.book.event.login.pay.WxPayFailEvent;
import com.lorrotro.ch.book.event.login.pay.WxPaySuccessEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.WxPayParamEntity;
import com.lorrotro.ch.book.model.config.CZCoinModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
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

public class PayCoinActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.rv_pay)
    RecyclerView rvPay;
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
     * The activity's own list of the configured packages, passed to the adapter. The entries are
     * the objects config holds, so selection flags set here stay on them.
     */
    List<CZCoinModel> czCoinModelList;
    PayCoinAdapter payCoinAdapter;

    /**
     * The package currently chosen. It is read when the order is created and again when a payment
     * result arrives, for price, message, id and coin count.
     */
    CZCoinModel click_data;
    /**
     * Holds either WeiXin or ZhiFuBao. It starts as WeiXin in initView and decides which start
     * method the pay button calls.
     */
    String click_paytype;
    int isAutoNext = 0;
    /**
     * Request codes passed to startHttp, which mCallback switches on to pick a parser and a
     * handler. Only WX_PAY_REQUEST_CODE and CREATE_ORDER_CODE are parsed, so replies to the other
     * two reach onSuccessCallback as null and match no case.
     */
    private static final int WX_PAY_REQUEST_CODE = 100001;
    private static final int CREATE_ORDER_CODE = 100002;
    private static final int SAVE_ORDER_CODE = 100003;
    private static final int SET_USER_COIN_AND_VIP_CODE = 100004;
    private static final String WeiXin = "wx";
    private static final String ZhiFuBao = "zfb";

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // ButterKnife.bind looks views up in the content view, so setContentView must come first.
        // The EventBus registration here is matched by the unregister in onDestroy.
        setContentView(R.layout.activity_pay_coin);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        LogUtil.e("initView!!!!!!!!!!!!!!!!!!!!!");
        czCoinModelList = new ArrayList<>();
        // config must supply at least one package, because get(0) below throws on an empty list.
        // Since the entries are shared with config, flags left from an earlier visit are cleared
        // first.
        czCoinModelList.addAll(config.getCzCoinModels());
        for (int i = 0; i < czCoinModelList.size(); i++) {
            czCoinModelList.get(i).setSelect(false);
        }
        //默认设置第一个为默认推荐
        czCoinModelList.get(0).setSelect(true);
        click_data = czCoinModelList.get(0);
        // A package with ishot == 1 overrides the first-item default, and the loop keeps going, so
        // the last hot one wins. With hot flags at positions 1 and 3 of four, all flags are
        // cleared twice, and position 3 ends up selected and in click_data.
        for (int i = 0; i < czCoinModelList.size(); i++) {
            if (czCoinModelList.get(i).getIshot() == 1) {
                for (int j = 0; j < czCoinModelList.size(); j++) {
                    czCoinModelList.get(j).setSelect(false);
                }
                click_data = czCoinModelList.get(i);
                czCoinModelList.get(i).setSelect(true);
            }
        }
        click_paytype = WeiXin;
        payCoinAdapter = new PayCoinAdapter(mContext, R.layout.adapter_pay_coin, czCoinModelList);
        // Three columns. The item decoration receives 15dp converted to pixels as its last
        // argument.
        GridLayoutManager linearLayoutManage = new GridLayoutManager(mContext, 3);
        rvPay.setLayoutManager(linearLayoutManage);
        rvPay.setAdapter(payCoinAdapter);
        rvPay.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(15)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the subscriber methods below from running on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The checkboxes and their surrounding rows do the same thing: check one box, uncheck the
        // other and store the matching type. Together the two boxes act as a single choice.
        cbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Only users whose wxlogin flag is 1 may pay. Others get a toast and are sent to
                // WechatLoginActivity.
                if (mUser.getWxlogin() == 1) {

                    BookApplication application = (BookApplication) mContext.getApplication();
                    // IsPayRun lives on the application object, so it outlives this activity.
                    // While it is true, the button only shows a wait message.
                    if (!application.IsPayRun) {
                        showLoadingDialog(false);
                        // The order id is the current time in milliseconds as a decimal string. It
                        // is reused for the payment, for CreateOrder and for SaveOder when an
                        // event carries no id. LAST_ORDER set to czCoin marks the purchase so the
                        // EventBus handlers below accept its result.
                        order = System.currentTimeMillis() + "";
                        SharedPreferencesUtils.setParam(mContext, "LAST_ORDER", "czCoin");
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


    private String order;
    private String payid;
    private IWXAPI api;

    /**
     * A paytype of none turns this route off and only shows a message. Any other value is passed
     * to payGo as the route and recorded as payid.
     */
    private void StartPayZfb(String paytype, int price) {
        if (!paytype.equals("none")) {
            //支付宝支付
            BookApplication application = (BookApplication) mContext.getApplication();
            application.IsPayRun = true;
            // payGo receives the order id, the price as a string and the package message in two
            // fields. On success the listener credits coins, posts UpdateUiCoinNumEvent, syncs the
            // server, marks the order 1 and closes the screen. On failure it marks the order 2 and
            // leaves the screen open.
            LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(), click_data.getMsg(), null, null, null,
                    null, null, new GWPPayListener() {
                        @Override
                        public void onPaySuccess(String s) {
                            BookApplication application = (BookApplication) mContext.getApplication();
                            application.IsPayRun = false;
                            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                            closeLoadingDialog();
                            // The local balance is raised and saved before SetUserCoinOrVip tells
                            // the server, so the UI event already sees the new total. For example,
                            // 100 coins plus a 60-coin package gives 160.
                            mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
                            setUser(mUser);
                            EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                            SetUserCoinOrVip();
                            SaveOder(s, "1");
                            showToast("支付成功！");
                            mContext.finish();
                        }

                        @Override
                        public void onPayFailure(String s, String s1) {
                            closeLoadingDialog();
                            BookApplication application = (BookApplication) mContext.getApplication();
                            application.IsPayRun = false;
                            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                            SaveOder(s, "2");
                            showToast("支付失败！！！");
                        }
                    }, paytype);


            // payid must be set before CreateOrder, which sends it as payment_name.
            payid = paytype;
            CreateOrder(order);

        } else {
            showToast("因系统升级，暂时无法使用支付宝支付，请采用其他方式充值购买");
        }
    }

    private void StartPayWx(String paytype, int price) {
        if (!paytype.equals("none")) {
            //微信支付
            BookApplication application = (BookApplication) mContext.getApplication();
            application.IsPayRun = true;
            // The wechatsdk route first asks the server for pay parameters, and that reply is
            // handled under WX_PAY_REQUEST_CODE. Its outcome returns as WxPaySuccessEvent or
            // WxPayFailEvent. Any other type goes through payGo with an inline listener.
            if (paytype.equals("wechatsdk")) {
                payid = paytype;
                HashMap params2 = mContext.getBaseParams();
                params2.put("order", order);
                params2.put("fee", price + "");
                params2.put("describe", click_data.getMsg());
                startHttp("POST", InterfaceAddress.URL_WX_PAY, params2, WX_PAY_REQUEST_CODE);
            } else {
                LogUtil.e("进入微信支付环节");
                payid = paytype;
                LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(), click_data.getMsg(), null, null, null,
                        null, null, new GWPPayListener() {
                            @Override
                            public void onPaySuccess(String s) {
                                closeLoadingDialog();
                                BookApplication application = (BookApplication) mContext.getApplication();
                                application.IsPayRun = false;
                                SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                                mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiCoinNumEvent());
                                SetUserCoinOrVip();
                                SaveOder(s, "1");
                                showToast("支付成功！");
                                mContext.finish();
                            }

                            @Override
                            public void onPayFailure(String s, String s1) {
                                closeLoadingDialog();
                                BookApplication application = (BookApplication) mContext.getApplication();
                                application.IsPayRun = false;
                                SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
                                SaveOder(s, "2");
                                showToast("支付失败！");
                            }
                        }, paytype);
            }
            // Runs for both routes, so the order record is requested while the payment is being
            // started rather than after its result.
            CreateOrder(order);
        } else {
            showToast("因系统升级，暂时无法使用微信支付，请采用其他方式充值购买");
        }

    }

    /**
     * Records the pending order with its amount, route and package id. A successful reply saves
     * the order id and the package JSON under LAST_COIN_ORDER.
     */
    private void CreateOrder(String s) {
        HashMap params2 = mContext.getBaseParams();
        params2.put("user_id", mUser.getUser_id());
        params2.put("order_sn", s);
        params2.put("order_type", "czCoin");
        params2.put("order_amount", click_data.getPrice() + "");
        params2.put("payment_name", payid);
        params2.put("info", click_data.getMsg());
        params2.put("source_id", click_data.getId() + "");
        startHttp("POST", InterfaceAddress.URL_CREATE_ORDER, params2, CREATE_ORDER_CODE);
    }

    /**
     * Sends only the package's coin count, the amount bought, not the new balance.
     */
    private void SetUserCoinOrVip() {
        HashMap params2 = mContext.getBaseParams();
        params2.put("user_id", mUser.getUser_id());
        params2.put("number", click_data.getCoinnum() + "");
        params2.put("order_type", "czCoin");
        startHttp("POST", InterfaceAddress.URL_SET_USER_COIN_AND_VIP, params2, SET_USER_COIN_AND_VIP_CODE);
    }

    /**
     * Status 1 records success and 2 records failure. s is the order id from the pay result, or
     * the local order when an event carries none.
     */
    private void SaveOder(String s, String t) {
        HashMap params3 = mContext.getBaseParams();
        params3.put("user_id", mUser.getUser_id());
        params3.put("order_sn", s);
        params3.put("status", t);
        startHttp("POST", InterfaceAddress.URL_SAVE_ORDER, params3, SAVE_ORDER_CODE);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE:
                        try {
                            // A null object means parsing produced nothing. Like a server refusal,
                            // it clears IsPayRun so the pay button works again.
                            if (object != null) {
                                ApiObjResponse<WxPayParamEntity> response = (ApiObjResponse<WxPayParamEntity>) object;
                                if (response.isSuccessed()) {
                                    WxPayParamEntity result = response.getResult();

                                    LogUtil.e("**************************");
                                    LogUtil.e("getAppid====" + result.getAppid());
                                    LogUtil.e("getNoncestr====" + result.getNoncestr());
                                    LogUtil.e("getPackagebody====" + result.getPackagebody());
                                    LogUtil.e("getPartnerid====" + result.getPartnerid());
                                    LogUtil.e("getPrepayid====" + result.getPrepayid());
                                    LogUtil.e("getSign====" + result.getSign());
                                    LogUtil.e("getTimestamp====" + result.getTimestamp());
                                    LogUtil.e("**************************");

                                    // Each request field is copied from the server reply. The app
                                    // id used to create the API instance comes instead from the
                                    // WX_PAY_APPID preference.
                                    PayReq req = new PayReq();
                                    //微信支付appid,服务器返回
                                    req.appId = result.getAppid();
                                    req.sign = result.getSign();
                                    req.nonceStr = result.getNoncestr();
                                    req.partnerId = result.getPartnerid();
                                    req.prepayId = result.getPrepayid();
                                    req.timeStamp = result.getTimestamp();
                                    req.packageValue = result.getPackagebody();
                                    //扩展字段携带订单号
                                    req.extData = order;
                                    api = WXAPIFactory.createWXAPI(mContext, SharedPreferencesUtils.getParam(mContext, "WX_PAY_APPID", "WX_APP_ID_PLACEHOLDER").toString());
                                    api.sendReq(req);

                                } else {
                                    showToast(response.getMsg());
                                    BookApplication application = (BookApplication) mContext.getApplication();
                                    application.IsPayRun = false;
                                }
                            } else {
                                showToast("订单创建失败，请手动重试");
                                BookApplication application = (BookApplication) mContext.getApplication();
                                application.IsPayRun = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case CREATE_ORDER_CODE:
                        ApiStringResponse response = (ApiStringResponse) object;
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // Stored as the order id, then ###, then the package JSON; an
                                // order of 123 gives 123###{...}. The payment handlers reset it to
                                // an empty string, so it stays set only if the create reply comes
                                // before the payment result.
                                SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", order + "###" + BaseJson.toJson(click_data));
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
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Each case must match one handled in onSuccessCallback, since the value returned
                // here is what that method receives as object.
                switch (requestCode) {
                    case WX_PAY_REQUEST_CODE://微信支付
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<WxPayParamEntity>>() {
                        });
                    case CREATE_ORDER_CODE://创建订单订单
                        return JSON.parseObject(json, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {

                showToast("订单创建失败，请手动重试!");

            }
        };
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickItemEvent(ClickPayCoin clickPayCoin) {
        for (int i = 0; i < czCoinModelList.size(); i++) {
            czCoinModelList.get(i).setSelect(false);
        }
        // The event's position indexes czCoinModelList directly, so it must come from the adapter
        // built on this list.
        czCoinModelList.get(clickPayCoin.getPosition()).setSelect(true);
        payCoinAdapter.notifyDataSetChanged();
        click_data = czCoinModelList.get(clickPayCoin.getPosition());
    }

    //微信支付成功则通知服务器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPaySUCCESS(WxPaySuccessEvent event) {
        // Only a purchase that the pay button marked czCoin is handled, and other results are
        // ignored. An order id carried by the event takes precedence over the local order.
        String s = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (s != null && s.equals("czCoin")) {
            closeLoadingDialog();
            BookApplication application = (BookApplication) mContext.getApplication();
            application.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
            mUser.setCoins(mUser.getCoins() + click_data.getCoinnum());
            setUser(mUser);
            EventBus.getDefault().post(new UpdateUiCoinNumEvent());
            SetUserCoinOrVip();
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
        // Mirrors the success handler without crediting coins or finishing the activity, so the
        // user can pick again and retry.
        String s = SharedPreferencesUtils.getParam(mContext, "LAST_ORDER", "").toString();
        if (s != null && s.equals("czCoin")) {
            closeLoadingDialog();
            BookApplication application = (BookApplication) mContext.getApplication();
            application.IsPayRun = false;
            SharedPreferencesUtils.setParam(mContext, "LAST_COIN_ORDER", "");
            if (event.getOrderid() != null) {
                SaveOder(event.getOrderid(), "2");
            } else {
                SaveOder(order, "2");
            }
            showToast("支付失败！！");
        }
    }

    @Override
    public void initAdapter() {

    }
}
