/*
 * Handles the WeChat login callback. The activity creates an IWXAPI client and passes it the
 * launching intent, or a later one delivered through onNewIntent, so the SDK reports the result to
 * onResp. onResp rebroadcasts the result as a local broadcast and then finishes the activity. The
 * broadcast always carries the status code, and carries the auth code only when errCode is ERR_OK.
 */
package com.lorrotro.ch.book.tyxnm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取IWXAPI实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent reads the intent and, when it holds an SDK callback, calls onReq or onResp
        // on this handler.
        api.handleIntent(getIntent(), this);
        //将应用的APPID注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the intent that was just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        //状态广播
        Intent intent = new Intent("LORROTRO_MY_WECHAT_LOGIN");
        intent.putExtra("wx_login_callback_status", baseResp.errCode);

        // sendAuthResp is read only in the ERR_OK branch.
        SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
        // Denied, cancelled and unknown codes add no extras, so receivers tell them apart by
        // wx_login_callback_status alone.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                break;
            case BaseResp.ErrCode.ERR_OK:
                intent.putExtra("wx_login_callback_code", sendAuthResp.code);
                break;
            default:
                break;
        }
        // Reaches only receivers in this process registered for "LORROTRO_MY_WECHAT_LOGIN".
        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
        // The activity lives only long enough to relay a single response.
        finish();
    }
}
