/*
 * Holds process-wide state: the current user and the server config. The user is cached in mUser
 * and also saved as JSON in SharedPreferences under KEY_USER, so it survives a restart. The config
 * lives only in memory, so after a restart it is null until setConfig runs again. onCreate runs
 * the library, database, push and payment setup once per process, then starts CoreService.
 * getCurrentUser reloads the user from preferences on first access, and setUser writes to both the
 * field and preferences, so the two stay in step.
 */
package com.lorrotro.ch.book.app;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.service.CoreService;
import com.lorrotro.ch.book.service.PushIntentService;
import com.lorrotro.ch.book.utils.BaseJson;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.webpay.GWPSDKInitListener;
import com.lorrotro.webpay.GWPSDKManager;
import com.quataro.go.manager.FuseSdk;

import org.litepal.LitePal;

/**
 * Application：保存当前用户（以JSON存入SharedPreferences，重启后仍在）和服务器下发的配置，
 * 启动时初始化各SDK并启动 CoreService（广告事件上报）
 */
public class BookApplication extends Application {

    /**
     * Key of the stored user JSON; an empty string under this key means no user is stored.
     */
    private static final String KEY_USER = "USER_JSON";

    /**
     * 支付进行中，防止重复下单
     */
    public static boolean IsPayRun = false;

    /**
     * 购买章节的对话框正在显示
     */
    public static boolean isShowBuyDialog = false;

    /**
     * Null means either not loaded yet or nothing stored; only getCurrentUser and setUser assign
     * it.
     */
    private UserModel mUser;
    private ConfigModel mConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
        DbHelper.getInstance();

        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);

        FuseSdk.getInstance().initApplicaiton(this);
        // Success or failure of the payment SDK is only logged; nothing else in onCreate depends
        // on the outcome.
        GWPSDKManager.getInstance(this).init(new GWPSDKInitListener() {
            @Override
            public void onInitSuccess() {
                LogUtil.e("支付SDK初始化成功");
            }

            @Override
            public void onInitFailure() {
                LogUtil.e("支付SDK初始化失败");
            }
        });

        // Started last, after the push and payment SDKs have been set up.
        startService(new Intent(this, CoreService.class));
    }

    /**
     * 当前用户，没有时为null
     */
    public UserModel getCurrentUser() {
        // Preferences are read only while mUser is null, so when no user is stored every call
        // reads them again and still returns null.
        if (null == mUser) {
            String json = (String) SharedPreferencesUtils.getParam(this, KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                mUser = (UserModel) BaseJson.parserObject(UserModel.class, json);
            }
        }
        return mUser;
    }

    public void setUser(UserModel user) {
        mUser = user;
        // A null user is stored as an empty string, which getCurrentUser treats as no user.
        SharedPreferencesUtils.setParam(this, KEY_USER, null == user ? "" : BaseJson.toJson(user));
    }

    /**
     * 服务器下发的配置，未设置时为null
     */
    public ConfigModel getConfig() {
        return mConfig;
    }

    public void setConfig(ConfigModel config) {
        mConfig = config;
    }
}
