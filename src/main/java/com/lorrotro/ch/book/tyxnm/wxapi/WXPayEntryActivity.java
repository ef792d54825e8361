/*
 * Relays WeChat payment results over EventBus. onCreate reads the app id from shared preferences
 * under WX_PAY_APPID, falling back to the given default, and creates an IWXAPI client. The client
 * handles the launching intent, or a later one delivered through onNewIntent, and the SDK then
 * calls onResp. For pay-type responses, errCode 0 posts WxPaySuccessEvent and any other code posts
 * WxPayFailEvent, each carrying extData. Other response types are only logged. The activity
 * finishes after every response.
 */
package com.lorrotro.ch.book.tyxnm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrotro.ch.book.event.login.pay.WxPayFailEvent;
import com.lorrotro.ch.book.event.login.pay.WxPaySuccessEvent;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParam returns an Object, and toString turns the stored value, or the default, into
        // the id string.
        String wx_appid = SharedPreferencesUtils.getParam(this, "WX_PAY_APPID", "YOUR_WECHAT_PAY_APP_ID").toString();
        api = WXAPIFactory.createWXAPI(this, wx_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // payResp stays null unless resp is a PayResp, and both event posts below read
        // payResp.extData.
        PayResp payResp = null;
        if (resp instanceof PayResp) {
            payResp = (PayResp) resp;
            LogUtil.e("prepayId=======" + payResp.prepayId);
            LogUtil.e("returnKey=======" + payResp.returnKey);
            LogUtil.e("extData=======" + payResp.extData);
        }
        LogUtil.e("onPayFinish, errCode = " + resp.errCode);
        LogUtil.e("onPayFinish, getType = " + resp.getType());
        LogUtil.e("transactiontransaction===" + resp.transaction);

        // Only COMMAND_PAY_BY_WX responses produce an event. errCode 0 is BaseResp.ErrCode.ERR_OK,
        // so every nonzero code, including a user cancel, counts as a failure.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new WxPaySuccessEvent(payResp.extData));
            } else {
                EventBus.getDefault().post(new WxPayFailEvent(payResp.extData));
            }
        }
        // The activity finishes whatever the response type, so it never stays open after a
        // callback.
        finish();
    }
}
