/*
 * Base for the pay tests: before each test it clears the pay flag and launches the app, and it
 * offers helpers that log the user in with WeChat on the server, read the user's single order, and
 * send the app a WeChat pay answer. wechatAnswers builds the answer through the WeChat opensdk's
 * own message channel and then starts the entry activity that message targets.
 */
package com.lorrotro.ch.book.pay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.tyxnm.wxapi.WXPayEntryActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;

import java.util.List;

/** Starts the app through SplashActivity (device user + config from the server stand-in) and closes what a test opened. */
public abstract class PayTestBase extends AppTestBase {
    @Before
    public void launch() throws Exception {
        // IsPayRun is static, so it is reset here in case an earlier test left it up.
        BookApplication.IsPayRun = false;
        launchApp();
    }

    protected void wechatLoggedIn() {
        // The server links a WeChat openid to the user; refreshUser() then loads that login into
        // the app.
        server.setWxLogin(userId(), "openid-" + userId());
        refreshUser();
    }

    protected JSONObject onlyOrder() {
        List<JSONObject> orders = server.orders(userId());
        // Null for zero orders and for more than one, so callers catch both.
        return orders.size() == 1 ? orders.get(0) : null;
    }

    /** The WeChat app's answer to a pay request, sent to <package>.wxapi.WXPayEntryActivity with the opensdk's channel. */
    protected WXPayEntryActivity wechatAnswers(int errCode, String order) throws Exception {
        // The PayResp is turned into the bundle form the WeChat channel carries, with the order
        // number in extData.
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
        // The message is sent from a context that reports WeChat's package name rather than the
        // app's own.
        Context wechat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send() only queues an intent, so the intents started afterwards are searched for the one
        // aimed at WXPayEntryActivity, which is then started.
        MMessageActV2.send(wechat, args);
        Intent sent = nextStarted();
        while (sent != null && !args.targetClassName.equals(sent.getComponent().getClassName())) sent = nextStarted();
        return (WXPayEntryActivity) startResolved(sent);
    }
}
