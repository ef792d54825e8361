/*
 * Shows the VIP recharge plans from config in a list, lets the user pick one plan and one of two
 * payment routes, then starts payment and reports the result to the server. A pay click stamps a
 * millisecond order id and sets the application-wide IsPayRun guard. Depending on config, payment
 * goes through LorrotroPayManager's listener or through a server request whose reply builds an
 * opensdk PayReq. Every path then posts a create-order request, and on the outcome extends the
 * local VIP days, pushes the change to the server and saves the order status. EventBus carries
 * list clicks, VIP display refreshes and WeiXin SDK results back into this fragment, and
 * LAST_ORDER tells the SDK result handlers whether the pending payment belongs to this screen.
 */
package com.lorrotro.ch.book.ui.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorrotro.ch.book.event.login.mine.ClickPayVip;
import com.lorrotro.ch.book.event.login.mine.UpdateUiVipEvent;
import com.lorrotro.ch.book.event.login.pay.WxPayFailEvent;
import com.lorrotro.ch.book.event.login.pay.WxPaySuccessEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.WxPayParamEntity;
import com.lorrotro.ch.book.model.config.CZVipModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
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

public class PayVipFragment extends BaseFragment {


    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }
    @Bind(R.id.iv_wg)
    ImageView ivWg;
    @Bind(R.id.tv_vip_title)
    TextView tvVipTitle;
    @Bind(R.id.tv_vip_info)
    TextView tvVipInfo;
    @Bind(R.id.ll_vip)
    LinearLayout llVip;
    @Bind(R.id.rv_main)
    RecyclerView rvMain;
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
     * Values stored in click_paytype; the pay button compares against ZhiFuBao and treats anything
     * else as WeiXin.
     */
    private static final String ZhiFuBao="zfb";
    private static final String WeiXin="wx";


    /**
     * Working copy of the configured plans; the adapter shows this list and the select flags set
     * here decide which row is highlighted.
     */
    List<CZVipModel> czVipModels;
    PayVipAdapter payVipAdapter;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_pay_vip, null);
        ButterKnife.bind(this, mRootView);
        // Registration is paired with the unregister in onDestroy; without it the @Subscribe
        // handlers below never receive events.
        EventBus.getDefault().register(this);
        // Copies the list container so this screen's list is separate, though the setSelect calls
        // still change the CZVipModel objects themselves. At least one model is required, because
        // an empty list makes get(0) throw.
        czVipModels=new ArrayList<>(config.getCzVipModels());
        for(int i=0;i<czVipModels.size();i++){
            czVipModels.get(i).setSelect(false);
        }
        czVipModels.get(0).setSelect(true);
        click_data=czVipModels.get(0);
        // The first model with ishot equal to 1 overrides the default first-row selection. For
        // example, with plans A, B(hot) and C(hot), only B ends up selected, because of the break.
        for(int i=0;i<czVipModels.size();i++){
            if(czVipModels.get(i).getIshot()==1){
                for(int j=0;j<czVipModels.size();j++){
                    czVipModels.get(j).setSelect(false);
                }
                click_data=czVipModels.get(i);
                czVipModels.get(i).setSelect(true);
                break;
            }
        }
        // WeiXin is the default route; this value should agree with whichever checkbox the layout
        // shows as checked.
        click_paytype=WeiXin;

        payVipAdapter = new PayVipAdapter(mContext, R.layout.adapter_pay_vip, czVipModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(payVipAdapter);
        // Adds a 10 dp bottom gap under each plan row, converted to pixels for the current screen
        // density.
        rvMain.addItemDecoration(new SpaceItemDecoration(0,0,0,  SizeUtils.dp2px(10)));
        // Fills the expiry title from mUser before any event arrives.
        UpdateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
    // The checkboxes and their surrounding rows act as one two-way radio group. Each handler
    // forces one box checked and the other unchecked, so a click on an already checked box cannot
    // clear it.
    cbWx.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cbWx.setChecked(true);
            cbZfb.setChecked(false);
            click_paytype=WeiXin;
        }
    });
        cbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype=ZhiFuBao;
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                click_paytype=WeiXin;
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                click_paytype=ZhiFuBao;
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IsPayRun lives on the application object, so it blocks a second payment from any
                // screen until a success, failure or error path clears it.
                BookApplication application=(BookApplication)mContext.getApplication();
                if(!application.IsPayRun){
                    // Marks the pending payment as a VIP recharge; WxPaySUCCESS and WxPayFail act
                    // only when this marker is present.
                    SharedPreferencesUtils.setParam(mContext,"LAST_ORDER","czVip");

                   // Millisecond timestamp as the order id. If currentTimeMillis returned 1234,
                   // order would be "1234". The same id is passed to the pay call and to
                   // CreateOrder.
                   order=System.currentTimeMillis()+"";

                    if(click_paytype.equals(ZhiFuBao)){
                        //支付宝前去支付
                        StartPayZfb(config.getZfb_type(),click_data.getPrice());
                    }else{
                        //微信前去支付
                        StartPayWx(config.getWx_type(),click_data.getPrice());
                    }

                }else{
                    // When a payment is already running, only the toast is shown and no new order
                    // id is made.
                    showToast("订单正在处理中，请等待");
                }
            }
        });
    }
    private String order;
    private String payid;
    /**
     * Calling with a paytype of "none" shows a notice and changes nothing. Any other paytype sets
     * IsPayRun, hands the order and the plan message to LorrotroPayManager with that paytype, then
     * records payid and creates the server order.
     */
    private void StartPayZfb(String paytype, int price) {
        if(!paytype.equals("none")){
            BookApplication application=(BookApplication)mContext.getApplication();
            application.IsPayRun=true;

                LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(),
                        click_data.getMsg(),null,null,null,null,null,
                        new GWPPayListener() {
                            @Override
                            public void onPaySuccess(String order) {
                                BookApplication application=(BookApplication)mContext.getApplication();
                                application.IsPayRun=false;
                                // Clears the record stored once order creation succeeded, so no
                                // unfinished VIP order is left locally.
                                SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
                                mUser.setViptype(1);
                                // Adds the plan's days on top of what remains. For example, 5 days
                                // plus a 30-day plan gives 35, and UpdateUiVipEvent then redraws
                                // the title as "35天后VIP到期".
                                mUser.setVipday(mUser.getVipday()+click_data.getDaynum());
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiVipEvent());
                                SetUserCoinOrVip();
                                SaveOder(order,"1");
                                showToast("支付成功！");
                                // Finishes the hosting activity after a success; on failure the
                                // screen stays open so the user can retry.
                                mContext.finish();
                            }

                            @Override
                            public void onPayFailure(String order, String reason) {
                                BookApplication application=(BookApplication)mContext.getApplication();
                                application.IsPayRun=false;
                                SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
                                // Status "2" marks a failed order, and "1" marks a paid one.
                                SaveOder(order,"2");
                                showToast("支付失败！");
                            }
                        }, paytype);
            // payid must be set before CreateOrder, which sends it as payment_name.
            payid=paytype;
            CreateOrder(order);
        }else{
            showToast("因系统升级，暂时无法使用支付宝支付，请采用其他方式充值购买");
        }

    }
    private IWXAPI api;
    /**
     * A paytype of "none" disables this route. "wechatsdk" asks the server for signed parameters
     * under WX_PAY_REQUEST_CODE, and the SDK result comes back later as a WxPaySuccessEvent or
     * WxPayFailEvent. Any other value uses the same pay manager flow as StartPayZfb. In every
     * enabled case the order is then created on the server.
     */
    private void StartPayWx(String paytype, int price) {

        if(!paytype.equals("none")){
            BookApplication application=(BookApplication)mContext.getApplication();
            application.IsPayRun=true;
            if(paytype.equals("wechatsdk")){
                //微信支付
                showLoadingDialog(false);
                payid=paytype;
                HashMap<String, String> params = mContext.getBaseParams();
                params.put("order",order);
                params.put("fee",price+"");
                params.put("describe",click_data.getMsg());
                // Only sends the request; the app switch happens in onSuccessCallback once the
                // signed fields arrive.
                startHttp("POST", InterfaceAddress.URL_WX_PAY, params, WX_PAY_REQUEST_CODE);
            }else{
                //微信网页支付
                payid=paytype;
                LorrotroPayManager.payGo(mContext, order, price + "", click_data.getMsg(),
                        click_data.getMsg(),null,null,null,null,null,
                        new GWPPayListener() {
                            @Override
                            public void onPaySuccess(String order) {
                                BookApplication application=(BookApplication)mContext.getApplication();
                                application.IsPayRun=false;
                                SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
                                mUser.setViptype(1);
                                mUser.setVipday(mUser.getVipday()+click_data.getDaynum());
                                setUser(mUser);
                                EventBus.getDefault().post(new UpdateUiVipEvent());
                                SetUserCoinOrVip();
                                SaveOder(order,"1");
                                showToast("支付成功！");
                                mContext.finish();
                            }

                            @Override
                            public void onPayFailure(String order, String reason) {
                                BookApplication application=(BookApplication)mContext.getApplication();
                                application.IsPayRun=false;
                                SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
                                SaveOder(order,"2");
                                showToast("支付失败！");
                            }
                        }, payid);
            }

            CreateOrder(order);
        }else{
            showToast("因系统升级，暂时无法使用微信支付，请采用其他方式充值购买");
        }
    }

    /**
     * The selected plan and payment route; the price, message, id and daynum of click_data feed
     * every order, pay and VIP request.
     */
    CZVipModel click_data;
    String click_paytype;

    /**
     * Request codes that link each startHttp call to its branch in the parse and success
     * callbacks.
     */
    private static final int WX_PAY_REQUEST_CODE=100001;
    private static final int CREATE_ORDER_CODE=100002;
    private static final int SAVE_ORDER_CODE=100003;
    private static final int SET_USER_COIN_AND_VIP_CODE=100004;
    /**
     * Posts the new order with status left to the server; a successful reply causes the order and
     * plan to be stored under LAST_VIP_ORDER.
     */
    private void CreateOrder(String order_sn){
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", order_sn);
        params.put("order_type", "czVip");
        params.put("order_amount", click_data.getPrice() + "");
        params.put("payment_name", payid);
        params.put("info", click_data.getMsg());
        params.put("source_id",click_data.getId()+"");
        startHttp("POST", InterfaceAddress.URL_CREATE_ORDER, params, CREATE_ORDER_CODE);
    }
    /**
     * Sends the purchased day count, not the new total, so the server adds it the way the local
     * vipday was raised.
     */
    private void SetUserCoinOrVip(){
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("number", click_data.getDaynum()+ "");
        params.put("order_type", "czVip");
        startHttp("POST", InterfaceAddress.URL_SET_USER_COIN_AND_VIP, params, SET_USER_COIN_AND_VIP_CODE);
    }
    /**
     * complete is "1" for paid or "2" for failed, as chosen by the result handlers.
     */
    private void SaveOder(String order_sn,String complete){
        showLoadingDialog(false);
        HashMap<String, String> params = mContext.getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("order_sn", order_sn);
        params.put("status",complete);
        startHttp("POST", InterfaceAddress.URL_SAVE_ORDER, params, SAVE_ORDER_CODE);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int rCode, String result) throws IOException {
                // SAVE_ORDER_CODE and SET_USER_COIN_AND_VIP_CODE fall to default and yield null;
                // onSuccessCallback has no case for them, so their replies only close the loading
                // dialog.
                switch (rCode) {
                    case WX_PAY_REQUEST_CODE:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<WxPayParamEntity>>() {
                        });
                    case CREATE_ORDER_CODE:
                        return JSON.parseObject(result, ApiStringResponse.class);

                    default:
                        return null;
                }

            }

            @Override
            public void onSuccessCallback(int rCode, Object response) {
                // Runs for every request code, so each showLoadingDialog call above is matched
                // here or in onFailureCallback.
                closeLoadingDialog();
                switch (rCode) {
                    case WX_PAY_REQUEST_CODE:
                        //微信支付请求返回
                        try {
                            if (null != response) {
                                ApiObjResponse<WxPayParamEntity> refundResultApiResponse = (ApiObjResponse<WxPayParamEntity>) response;
                                if (refundResultApiResponse.isSuccessed()) {
                                    WxPayParamEntity entity = refundResultApiResponse.getResult();
                                    LogUtil.e("**************************");
                                    LogUtil.e("getAppid====" + entity.getAppid());
                                    LogUtil.e("getNoncestr====" + entity.getNoncestr());
                                    LogUtil.e("getPackagebody===="+entity.getPackagebody());
                                    LogUtil.e("getPartnerid===="+entity.getPartnerid());
                                    LogUtil.e("getPrepayid===="+entity.getPrepayid());
                                    LogUtil.e("getSign===="+entity.getSign());
                                    LogUtil.e("getTimestamp===="+entity.getTimestamp());
                                    LogUtil.e("**************************");
                                    //发送请求
                                    final PayReq req = new PayReq();
                                    req.appId = entity.getAppid();//appId
                                    req.sign = entity.getSign();//签名
                                    req.nonceStr = entity.getNoncestr();//nonce_str
                                    req.partnerId = entity.getPartnerid();//商户号
                                    req.prepayId = entity.getPrepayid();//微信返回的支付交易会话ID
                                    req.timeStamp = entity.getTimestamp();//时间戳
                                    req.packageValue = entity.getPackagebody();//待统一下单的字段
                                    // extData carries this order id through the SDK so that the
                                    // result event can report it back through getOrderid.
                                    req.extData = order;
                                    //获得wxapi
                                    api = WXAPIFactory.createWXAPI(mContext, SharedPreferencesUtils.getParam(mContext,"WX_PAY_APPID","YOUR_WX_APP_ID").toString());
                                    api.sendReq(req);
                                } else {
                                    // A rejected or missing parameter reply clears IsPayRun so the
                                    // user can press pay again.
                                    showToast(refundResultApiResponse.getMsg());
                                    BookApplication application=(BookApplication)mContext.getApplication();
                                    application.IsPayRun=false;

                                }
                            } else {
                                showToast("订单创建失败，请手动重试");
                                BookApplication application=(BookApplication)mContext.getApplication();
                                application.IsPayRun=false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case CREATE_ORDER_CODE:
                        ApiStringResponse createOrder_response = (ApiStringResponse) response;
                        if (null != createOrder_response) {
                            if (createOrder_response.isSuccessed()) {
                                //存入本地记录
                                SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER",order+"###"+ BaseJson.toJson(click_data));
                            } else {
                                showToast(createOrder_response.getMsg());
                            }
                        } else {
                            showToast("订单创建失败，请手动重试!!");
                        }
                        break;

                }
            }

            @Override
            public void onFailureCallback(int rCode, int statusCode, Exception exception) {
                closeLoadingDialog();
                // The same toast appears for every failed request code, including the save and VIP
                // update calls.
                showToast("订单创建失败，请手动重试!");
            }
        };
    }

    /**
     * Only VIP users get a new title. Otherwise the title keeps whatever the layout or an earlier
     * call set.
     */
    private void UpdateUI(){
        if(mUser.getViptype()==1){
            tvVipTitle.setText(mUser.getVipday()+"天后VIP到期");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickItemEvent(ClickPayVip clickPayVip) {
        for(int i=0;i<czVipModels.size();i++){
            czVipModels.get(i).setSelect(false);
        }
        czVipModels.get(clickPayVip.getPosition()).setSelect(true);
        payVipAdapter.notifyDataSetChanged();
        click_data=czVipModels.get(clickPayVip.getPosition());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateVIP(UpdateUiVipEvent updateUiVipEvent) {
        UpdateUI();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPaySUCCESS(WxPaySuccessEvent wxPaySuccessEvent) {
        // Checks the LAST_ORDER marker written by the pay button, so that WeiXin results started
        // from another screen are ignored here.
        String lastOrder=SharedPreferencesUtils.getParam(mContext,"LAST_ORDER","").toString();
        if(lastOrder!=null&&lastOrder.equals("czVip")){
            BookApplication application=(BookApplication)mContext.getApplication();
            application.IsPayRun=false;
            SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
            mUser.setViptype(1);
            // Adds the days of click_data as it stands when the event arrives, so the selection is
            // expected to be unchanged since the pay click.
            mUser.setVipday(mUser.getVipday()+click_data.getDaynum());
            setUser(mUser);
            EventBus.getDefault().post(new UpdateUiVipEvent());
            SetUserCoinOrVip();
            // Prefers the order id echoed through extData and falls back to this fragment's last
            // order id when the event carries none.
            if(wxPaySuccessEvent.getOrderid()!=null){
                SaveOder(wxPaySuccessEvent.getOrderid(),"1");
            }else{
                SaveOder(order,"1");
            }

            showToast("支付成功！");

            mContext.finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayFail(WxPayFailEvent wxPayFailEvent) {
        String lastOrder=SharedPreferencesUtils.getParam(mContext,"LAST_ORDER","").toString();
        // Same marker check as on success; only the guard, the stored order and the failure status
        // are handled, and the VIP data stays unchanged.
        if(lastOrder!=null&&lastOrder.equals("czVip")){
            BookApplication application=(BookApplication)mContext.getApplication();
            application.IsPayRun=false;
            SharedPreferencesUtils.setParam(mContext,"LAST_VIP_ORDER","");
            if(wxPayFailEvent.getOrderid()!=null){
                SaveOder(wxPayFailEvent.getOrderid(),"2");
            }else{
                SaveOder(order,"2");
            }
            showToast("支付失败！");
        }
    }

}
