package com.lorrotro.ch.book.pay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.tyxnm.wxapi.WXPayEntryActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;

import java.util.List;

/** Starts the app through SplashActivity (device user + config from the server stand-in) and closes what a test opened. */
public abstract class PayTestBase extends AppTestBase {
    protected String userId;

    @Before
    public void startApp() throws Exception {
        BookApplication.IsPayRun = false;
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        start(SplashActivity.class, null);
        waitUntil("user and config", () -> app().getUser_2() != null && app().getConfig() != null);
        userId = app().getUser_2().getUser_id();
    }

    /** The user as the server has it, put into the app as a user refresh would. */
    protected void refreshUser() {
        app().setUser(JSON.parseObject(server.user(userId).toJSONString(), UserModel.class));
    }

    protected void wechatLoggedIn() {
        server.setWxLogin(userId, "openid-" + userId);
        refreshUser();
    }

    /** Lets answers that may still come arrive (for checks that nothing happened). */
    protected void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("settled", () -> System.currentTimeMillis() > end);
    }

    protected JSONObject onlyOrder() {
        List<JSONObject> orders = server.orders(userId);
        return orders.size() == 1 ? orders.get(0) : null;
    }

    /** The WeChat app's answer to a pay request, sent to <package>.wxapi.WXPayEntryActivity with the opensdk's channel. */
    protected WXPayEntryActivity wechatAnswers(int errCode, String order) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = order;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = b;
        args.content = "weixin://sendresp";
        Context wechat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        Intent sent = nextStarted();
        while (sent != null && !args.targetClassName.equals(sent.getComponent().getClassName())) sent = nextStarted();
        return (WXPayEntryActivity) startResolved(sent);
    }
}
