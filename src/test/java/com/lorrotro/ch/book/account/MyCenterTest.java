/*
 * Drives the account tab of the main screen: the numbers a fresh user sees, the redraw after a
 * pushed message and after a redeemed code, and the screen each entry opens. opens() follows the
 * started activity so that screen is built, while startsOnly() only compares the class of the
 * recorded intent. push() builds the push service and dispatches a transmit message the way the
 * push SDK delivers one; MessagesTest reuses it.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.service.PushIntentService;
import com.lorrotro.ch.book.ui.activity.BindPhoneActivity;
import com.lorrotro.ch.book.ui.activity.KillAdActivity;
import com.lorrotro.ch.book.ui.activity.LogActivity;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.ui.activity.mine.DHMActivity;
import com.lorrotro.ch.book.ui.activity.mine.PushMsgActivity;
import com.lorrotro.ch.book.ui.activity.mine.SQRecoverActivity;
import com.lorrotro.ch.book.ui.activity.mine.SettingActivity;
import com.lorrotro.ch.book.ui.activity.mine.SubmitKFActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCenterTest extends AccountTestBase {

    /** The tab shows the user's numbers and redraws on a pushed message and on a redeemed code. */
    @Test
    public void showsTheUserAndRefreshesOnItsEvents() throws Exception {
        View tab = openMyCenter();
        // A new user shows zero coins, zero VIP days, a 0.0 balance, no unread messages, and the
        // phone row's unbound text.
        assertEquals("0", text(tab, R.id.tv_coinnum));
        assertEquals("0", text(tab, R.id.tv_vipday));
        assertEquals("0.0", text(tab, R.id.tv_lq));
        assertEquals("0", text(tab, R.id.tv_msgnum));
        assertEquals("去绑定", text(tab, R.id.tv_phone));

        push("{\"msg\":\"新书上架\",\"msg_type\":0,\"msg_click_type\":0}");
        waitUntil("unread count", () -> "1".equals(text(tab, R.id.tv_msgnum)));

        // The code grants 120 coins and 7 VIP days; the tab, which is still open behind the redeem
        // screen, is what gets checked, so the update has to reach it without reopening.
        server.addRedeemCode("VIP7", 120, 7);
        DHMActivity dhm = start(DHMActivity.class, null);
        ((EditText) dhm.findViewById(R.id.et_dhm)).setText("VIP7");
        dhm.findViewById(R.id.btn_dhm).performClick();
        waitUntil("coins and VIP days", () -> "120".equals(text(tab, R.id.tv_coinnum)) && "7".equals(text(tab, R.id.tv_vipday)));
    }

    /** Every entry of the tab opens its screen; this area's screens are built too. */
    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        View tab = openMyCenter();
        startsOnly(tab, R.id.rl_killad, KillAdActivity.class);
        opens(tab, R.id.rl_head, WechatLoginActivity.class);
        opens(tab, R.id.ll_msg, PushMsgActivity.class);
        startsOnly(tab, R.id.ll_vip, PayVipActivity.class);
        startsOnly(tab, R.id.ll_coin, PayCoinActivity.class);
        opens(tab, R.id.ll_wallet, SQRecoverActivity.class);
        startsOnly(tab, R.id.rl_coin, PayCoinActivity.class);
        opens(tab, R.id.rl_set, SettingActivity.class);
        opens(tab, R.id.rl_dhm, LogActivity.class);
        opens(tab, R.id.rl_submitkf, SubmitKFActivity.class);
        startsOnly(tab, R.id.rl_myvip, PayVipActivity.class);
        opens(tab, R.id.rl_yaoqing, SQRecoverActivity.class);
        opens(tab, R.id.rl_bind_phone, BindPhoneActivity.class);
    }

    private void opens(View tab, int id, Class<? extends Activity> type) throws Exception {
        // Drains intents recorded by earlier clicks, so the one followed below belongs to this
        // click.
        while (nextStarted() != null) { }
        tab.findViewById(id).performClick();
        follow(type);
    }

    private void startsOnly(View tab, int id, Class<? extends Activity> type) {
        // Same drain as in opens(), so the class checked below is this click's intent.
        while (nextStarted() != null) { }
        tab.findViewById(id).performClick();
        // Only the class name is compared; the activity itself is never created.
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    /** Hands a payload to the push service as the Getui SDK does. */
    static void push(String json) {
        // A new service instance per call; dispatch receives the intent as the SDK would hand it,
        // with the JSON in the platform charset as the payload bytes.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.dispatch(new Intent(GTIntentService.ACTION_MESSAGE_DATA).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("app", "task", "msg", json.getBytes(), "com.lorrotro.ch.book", "cid")));
    }
}
