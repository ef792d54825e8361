/*
 * Plays WeChat's side of a login. With no WeChat app installed the login button only shows a
 * toast, and answer() then delivers a SendAuth response the way the WeChat app would, as an intent
 * to the app's wxapi entry activity. A success answer marks the user as a WeChat login on the
 * server and in the app, closes the login screen and updates the name on the tab; a cancel answer
 * leaves the screen open and the flag at 0.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.tyxnm.wxapi.WXEntryActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

public class WechatLoginTest extends AccountTestBase {

    /** No WeChat on the phone: the screen says so; WeChat's answer then logs the user in and the tab shows it. */
    @Test
    public void loginCompletesWhenWeChatAnswers() throws Exception {
        View tab = openMyCenter();
        tab.findViewById(R.id.rl_head).performClick();
        WechatLoginActivity login = follow(WechatLoginActivity.class);
        login.findViewById(R.id.btn_wechat_login).performClick();
        // The toast is shown at once; no WeChat intent is sent.
        assertEquals("您还未安装微信客户端", toast());

        answer(BaseResp.ErrCode.ERR_OK, "0a1B2c3D");
        waitUntil("login", () -> login.isFinishing());
        assertEquals(1, server.user(userId()).getIntValue("wxlogin"));
        assertEquals(1, app().getCurrentUser().getWxlogin());
        String name = server.user(userId()).getString("name");
        // The tab shows the name the server holds, so the logged-in user's data reached the
        // screen.
        assertEquals(name, text(tab, R.id.tv_username));
    }

    /** A cancelled authorisation logs nobody in. */
    @Test
    public void cancelledAnswerLogsNobodyIn() throws Exception {
        openMyCenter();
        WechatLoginActivity login = start(WechatLoginActivity.class, null);
        // No auth code comes with a cancelled answer.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        waitUntil("the answer", () -> "已取消登录".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals(0, server.user(userId()).getIntValue("wxlogin"));
    }

    /** WeChat's answer to SendAuth as the WeChat app hands it to <package>.wxapi.WXEntryActivity. */
    private void answer(int errCode, String code) throws Exception {
        // toBundle copies the response fields into the bundle; the extras added after it form the
        // message envelope that travels with a response.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "lorrotro_wx_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        b.putString("_mmessage_content", content);
        b.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        b.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, SDK version and package as the fields
        // above, so the three must stay in step.
        b.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // The command type is taken from the response itself.
        b.putInt("_wxapi_command_type", resp.getType());
        // The class name is built from the app's package, as WeChat addresses it; startResolved
        // must land on WXEntryActivity.
        Intent i = new Intent().setClassName(app(), app().getPackageName() + ".wxapi.WXEntryActivity").putExtras(b);
        assertTrue(startResolved(i) instanceof WXEntryActivity);
    }
}
