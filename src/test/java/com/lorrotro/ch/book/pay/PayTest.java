/*
 * Tests that buying VIP time through WeChat pay and 书券 through the Alipay pay SDK creates exactly
 * one order on the test server, and that the user is credited only when the server holds that
 * order as paid. The VIP tests drive the WeChat side by sending the app a pay answer through
 * wechatAnswers after the order and prepay calls have come back. The coin tests poll the server,
 * because the SDK's answer comes through the main looper, which they leave idle until they want
 * it. BookApplication.IsPayRun is the shared flag that blocks a second order while one is open.
 */
package com.lorrotro.ch.book.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.ui.activity.WechatLoginActivity;
import com.lorrotro.ch.book.ui.activity.mine.PayActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP (WeChat pay) and 书券 (the H5/Alipay pay SDK) against the server stand-in. */
public class PayTest extends PayTestBase {

    /** Clicks pay on the VIP screen and waits until the app has the answers to its order and WeChat prepay calls. */
    private JSONObject orderVipByWechat(PayVipActivity screen) throws Exception {
        // The click starts the order call, and then the WeChat prepay call for that order.
        screen.findViewById(R.id.btn_pay).performClick();
        settle();
        // onlyOrder() asks the server again on each call and gives null unless the user has
        // exactly one order, so a missing or duplicate order fails here.
        assertTrue(onlyOrder().containsKey("prepayid") && onlyOrder().containsKey("user_id"));
        return onlyOrder();
    }

    /** Chooses Alipay on the coin screen, clicks pay, and waits until the server has the order and its pay-SDK transaction. */
    private JSONObject orderCoinsBySdk(PayCoinActivity screen) throws Exception {
        screen.findViewById(R.id.cb_zfb).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        // Only the server is polled here: the main looper stays still, so the pay SDK's answer waits.
        long end = System.currentTimeMillis() + 20000;
        // The order exists only once the SDK transaction has been attached and the user is known,
        // so all three conditions must hold before it is returned.
        while (onlyOrder() == null || !onlyOrder().containsKey("transaction_id") || !onlyOrder().containsKey("user_id")) {
            assertTrue("order on the server", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        return onlyOrder();
    }

    @Test
    public void buyingVipCreatesAnOrderAndEndsUnpaid() throws Exception {
        wechatLoggedIn();
        JSONObject order = orderVipByWechat(start(PayVipActivity.class, null));
        assertEquals("czVip", order.getString("order_type"));
        assertEquals("6", order.getString("order_amount"));
        // The flag stays up after the prepay call while the app waits for WeChat's answer.
        assertTrue(BookApplication.IsPayRun);

        // A non-zero code is the failure answer; the order number goes in extData, which is how
        // the answer is matched to its order.
        wechatAnswers(-2, order.getString("order_sn"));
        waitUntil("the failure shown", () -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BookApplication.IsPayRun);
        settle();
        // Status 2 is what the server holds for an order that ended unpaid here, and no VIP days
        // were granted.
        assertEquals(2, server.order(order.getString("order_sn")).getIntValue("status"));
        assertEquals(0, server.user(userId()).getIntValue("vipday"));
    }

    @Test
    public void paidVipOrderEndsInTheGrant() throws Exception {
        wechatLoggedIn();
        PayVipActivity screen = start(PayVipActivity.class, null);
        JSONObject order = orderVipByWechat(screen);
        // The order is marked paid before the success answer, so the app's check with the server
        // finds it paid and grants it.
        assertTrue(server.markPaid(order.getString("order_sn")));

        wechatAnswers(0, order.getString("order_sn"));
        waitUntil("the pay screen to close", screen::isFinishing);
        // The grant is 30 days, seen both in the app's current user and, after settle(), on the
        // server.
        assertEquals(1, app().getCurrentUser().getViptype());
        assertEquals(30, app().getCurrentUser().getVipday());
        settle();
        assertEquals(30, server.user(userId()).getIntValue("vipday"));
        assertTrue(server.order(order.getString("order_sn")).getBooleanValue("credited"));
    }

    @Test
    public void buyingCoinsCreatesAnOrderAndEndsUnpaid() throws Exception {
        wechatLoggedIn();
        JSONObject order = orderCoinsBySdk(start(PayCoinActivity.class, null));
        assertEquals("czCoin", order.getString("order_type"));
        assertEquals("12", order.getString("source_id"));
        assertEquals("alipay", order.getString("payment_name"));

        // No answer is sent by hand: once the looper runs, the SDK reports failure, and this
        // screen's toast uses three exclamation marks where the VIP screen uses one.
        waitUntil("the failure shown", () -> "支付失败！！！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, app().getCurrentUser().getCoins());
        settle();
        assertEquals(2, server.order(order.getString("order_sn")).getIntValue("status"));
        assertEquals(0, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void paidCoinOrderEndsInTheGrant() throws Exception {
        wechatLoggedIn();
        JSONObject order = orderCoinsBySdk(start(PayCoinActivity.class, null));
        assertTrue(server.markPaid(order.getString("order_sn")));

        waitUntil("the success shown", () -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The 12 source id order is credited as 3300 书券 once marked paid, both in the app and on
        // the server.
        assertEquals(3300, app().getCurrentUser().getCoins());
        settle();
        assertEquals(3300, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void payingNeedsWechatLogin() throws Exception {
        start(PayVipActivity.class, null).findViewById(R.id.btn_pay).performClick();
        // The click starts other activities too, so intents are skipped until the WeChat login
        // screen turns up; null means it never did.
        Intent next = nextStarted();
        while (next != null && !WechatLoginActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        assertTrue(next != null);
        settle();
        // Without a WeChat login no order is made and the pay flag stays down.
        assertTrue(server.orders(userId()).isEmpty());
        assertFalse(BookApplication.IsPayRun);
    }

    @Test
    public void thePayScreenWithTabsBuysVipThroughItsFragment() throws Exception {
        // No WeChat login here, so Alipay is chosen, and the fragment's failed payment still
        // leaves one VIP order, for source id 1, with status 2.
        PayActivity screen = start(PayActivity.class, null);
        screen.findViewById(R.id.cb_zfb).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        waitUntil("the failure shown", () -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BookApplication.IsPayRun);
        settle();
        assertEquals(2, onlyOrder().getIntValue("status"));
        assertEquals("czVip", onlyOrder().getString("order_type"));
        assertEquals("1", onlyOrder().getString("source_id"));
    }

    @Test
    public void wechatSuccessForAnUnpaidOrderGrantsNothingOnTheServer() throws Exception {
        wechatLoggedIn();
        JSONObject order = orderVipByWechat(start(PayVipActivity.class, null));

        // A success code for an order the server never marked paid: the app ends its pay run, but
        // the server grants nothing.
        wechatAnswers(0, order.getString("order_sn"));
        waitUntil("success answer handled", () -> !BookApplication.IsPayRun);
        settle();
        assertEquals(0, server.user(userId()).getIntValue("vipday"));
        assertFalse(server.order(order.getString("order_sn")).getBooleanValue("credited"));
    }

    @Test
    public void aSecondClickWhilePayingMakesNoSecondOrder() throws Exception {
        wechatLoggedIn();
        PayVipActivity screen = start(PayVipActivity.class, null);
        orderVipByWechat(screen);
        // The first order left IsPayRun up, so this click only shows the waiting toast and makes
        // no second order.
        screen.findViewById(R.id.btn_pay).performClick();
        assertEquals("订单正在处理中，请等待", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, server.orders(userId()).size());
    }

    @Test
    public void aPayWaySwitchedOffInTheConfigMakesNoOrder() throws Exception {
        wechatLoggedIn();
        // Setting the config's wx_type to none switches WeChat pay off before the screen is
        // opened, so the click is refused with a toast.
        app().getConfig().setWx_type("none");
        start(PayVipActivity.class, null).findViewById(R.id.btn_pay).performClick();
        assertEquals("因系统升级，暂时无法使用微信支付，请采用其他方式充值购买", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.orders(userId()).isEmpty());
        assertFalse(BookApplication.IsPayRun);
    }
}
