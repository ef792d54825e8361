/*
 * Runs the WeChat sign-in round trip. The login button sends a SendAuth request through api,
 * loginReceiver turns the returned status into either a server call or a toast, and mCallback
 * handles that call's reply. api is created in initParam, and the receiver is registered in
 * initView and removed in onDestroy. Only a reply that carries a user stores it through setUser,
 * notifies listeners through EventBus and finishes with RESULT_OK; every other outcome leaves the
 * screen open for another try.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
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
import com.lorrotro.ch.book.event.login.WechatLoginEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录：asks WeChat for an auth code (SendAuth), takes the answer WXEntryActivity broadcasts
 * (LORROTRO_MY_WECHAT_LOGIN), logs the user in with it, stores the user and posts WechatLoginEvent.
 */
public class WechatLoginActivity extends BaseActivity {

    /**
     * Tags the login request so the shared callback acts only on its own reply; the parse, success
     * and failure handlers all ignore other codes.
     */
    private static final int REQUEST_WECHAT_LOGIN_CODE = 1001;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_wechat_login)
    TextView btnWechatLogin;

    /**
     * Created and registered in initParam; the click handler needs it both to check for the WeChat
     * client and to send the request.
     */
    private IWXAPI api;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a status extra defaults to ERR_COMM and so ends in the failure
            // toast.
            int status = intent.getIntExtra("wx_login_callback_status", BaseResp.ErrCode.ERR_COMM);
            switch (status) {
                case BaseResp.ErrCode.ERR_OK:
                    // Only ERR_OK carries a usable code, which goes straight to the server login.
                    wechatLogin(intent.getStringExtra("wx_login_callback_code"));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("已取消登录");
                    break;
                default:
                    showToast("微信授权失败");
                    break;
            }
        }
    };

    @Override
    public void initParam() {
        // The same id string is used to create the api and to register the app with WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app with exactly this
        // action reach the receiver until onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver,
                new IntentFilter("LORROTRO_MY_WECHAT_LOGIN"));
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the WeChat client the request cannot be answered, so the user is told
                // and nothing is sent.
                if (!api.isWXAppInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "lorrotro_wx_login";
                api.sendReq(req);
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Only the login reply is parsed; any other request code yields null.
                if (requestCode == REQUEST_WECHAT_LOGIN_CODE) {
                    return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                if (requestCode != REQUEST_WECHAT_LOGIN_CODE) return;
                // Closes the loading dialog that wechatLogin opened before any outcome is shown.
                closeLoadingDialog();
                ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) result;
                // Login counts only when the reply exists, reports success and carries a user; the
                // user is saved and announced before the activity finishes.
                if (response != null && response.isSuccessed() && response.getResult() != null) {
                    setUser(response.getResult());
                    EventBus.getDefault().post(new WechatLoginEvent(response.getResult()));
                    showToast(response.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A null response, such as one that failed to parse, gets the generic message
                    // instead of the server's.
                    showToast(response != null ? response.getMsg() : "登录失败，请重试");
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int code, Exception e) {
                if (requestCode != REQUEST_WECHAT_LOGIN_CODE) return;
                closeLoadingDialog();
                showToast("登录失败，请重试");
            }
        };
    }

    @Override
    public void initValue() {
    }

    /**
     * Sends the auth code together with the base parameters and the current mUser's user_id; if
     * mUser is null, getUser_id throws here.
     */
    private void wechatLogin(String code) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("code", code);
        startHttp("POST", InterfaceAddress.URL_WECHAT_LOGIN, params, REQUEST_WECHAT_LOGIN_CODE);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so no later broadcast reaches this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
