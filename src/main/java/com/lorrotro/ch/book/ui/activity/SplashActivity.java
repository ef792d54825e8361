/*
 * Runs the startup steps as a chain of callbacks. initValue shows the permission dialog on first
 * run or calls ToPermission; ToPermission initializes the ad SDK, and either outcome requests the
 * user. The user reply requests the config, and the config reply decides whether to show the
 * splash ad before goNext. Every failure moves the chain forward instead of stopping it, and
 * isGone makes the final launch happen once.
 */
package com.lorrotro.ch.book.ui.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.ui.dialog.PermissionDialog;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.quataro.go.callback.AdResult;
import com.quataro.go.callback.InitInterface;
import com.quataro.go.manager.FuseSdk;

import java.io.IOException;
import java.util.HashMap;

/**
 * 启动页：首次启动先显示权限说明，然后初始化广告SDK（申请权限、拉取广告配置），
 * 获取设备用户和服务器配置，按配置显示开屏广告，最后进入引导页（首次）或主页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request codes that route parsing and replies in the shared callback.
     */
    private static final int REQUEST_GET_USER = 120001;
    private static final int REQUEST_GET_CONFIG = 120002;

    @Bind(R.id.fl_splash)
    FrameLayout flSplash;

    /**
     * Set by the first goNext call, so the guide or main screen launches once even if several
     * callbacks reach it.
     */
    private boolean isGone = false;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initValue() {
        // The flag defaults to true, so a fresh install shows the dialog; this branch does not
        // continue the chain, which resumes only when ToPermission is called.
        if ((boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_PERMISSION", true)) {
            new PermissionDialog(this).show();
        } else {
            ToPermission();
        }
    }

    /**
     * 申请权限（由广告SDK初始化时申请），完成后获取用户
     */
    public void ToPermission() {
        // Success and failure both go to getUserInfo, so an ad SDK init failure is only logged and
        // does not block startup.
        FuseSdk.getInstance().initSdk(mContext, getString(R.string.go_app_id), getString(R.string.go_app_key),
                new InitInterface() {
                    @Override
                    public void onSuccess() {
                        getUserInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.e("广告SDK初始化失败：" + msg);
                        getUserInfo();
                    }
                });
    }

    private void getUserInfo() {
        HashMap<String, String> params = getBaseParams();
        // user_id is omitted when the stored id is null or empty.
        if (!TextUtils.isEmpty(mUser.getUser_id())) {
            params.put("user_id", mUser.getUser_id());
        }
        startHttp("POST", InterfaceAddress.GET_OPENID, params, REQUEST_GET_USER);
    }

    private void getConfigInfo() {
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.GET_CONFIG, params, REQUEST_GET_CONFIG);
    }

    private void showSplashAd() {
        // Any value other than 1, such as 0, skips the ad and goes straight to goNext.
        if (config.getSplash_ad() != 1) {
            goNext();
            return;
        }
        // The ad is drawn into flSplash; fail and close both lead to goNext, while onShow does
        // nothing, so the splash waits for one of them.
        FuseSdk.getInstance().splash(mContext, flSplash, AdEvent.AD_TYPE_SPLASH, new AdResult() {
            @Override
            public void onFail(String msg) {
                LogUtil.e("开屏广告失败：" + msg);
                goNext();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
                goNext();
            }
        });
    }

    /**
     * 首次启动进入引导页，否则进入主页
     */
    private void goNext() {
        // The ad callbacks and the network failure path can all reach goNext; this guard stops a
        // second launch and finish.
        if (isGone) {
            return;
        }
        isGone = true;
        // IS_FIRST_GUIDE defaults to true, so until it is stored as false the guide opens instead
        // of the main screen.
        if ((boolean) SharedPreferencesUtils.getParam(mContext, "IS_FIRST_GUIDE", true)) {
            launchActivity(GuideActivity.class);
        } else {
            launchActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                // Picks the response type by request code; an unknown code parses to null.
                switch (requestCode) {
                    case REQUEST_GET_USER:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case REQUEST_GET_CONFIG:
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<ConfigModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case REQUEST_GET_USER: {
                        ApiObjResponse<UserModel> req = (ApiObjResponse<UserModel>) response;
                        if (req != null && req.isSuccessed() && req.getResult() != null) {
                            // Stores the user only for a successful reply that carries data;
                            // otherwise the server message, or fallback text for a null reply, is
                            // shown.
                            setUser(req.getResult());
                        } else {
                            showToast(req == null ? "获取用户失败" : req.getMsg());
                        }
                        // Config is requested whatever the user result, keeping the chain moving.
                        getConfigInfo();
                    }
                    break;
                    case REQUEST_GET_CONFIG: {
                        ApiObjResponse<ConfigModel> req = (ApiObjResponse<ConfigModel>) response;
                        if (req != null && req.isSuccessed() && req.getResult() != null) {
                            setConfig(req.getResult());
                        }
                        // The ad step runs even when the config reply failed, using whatever
                        // config was already set.
                        showSplashAd();
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                showToast("网络连接失败，请检查网络");
                // A failed user request still fetches the config, while a failed config request
                // skips the ad and goes to goNext; the toast shows in both cases.
                if (requestCode == REQUEST_GET_USER) {
                    getConfigInfo();
                } else {
                    goNext();
                }
            }
        };
    }
}
