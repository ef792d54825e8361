/*
 * Checks removing ads with 书券. It covers the server's three offers, the exchange dialog's price
 * and button, and a spend that lowers coins and adds VIP days in both the app and the server. It
 * also covers the coin-purchase screen when the balance is short, and the server's own refusal
 * when the app's balance is out of date. exchangeDialog adds the coins before the screen starts,
 * since the app reads them only through refreshUser.
 */
package com.lorrotro.ch.book.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.KillAdActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Removing ads with 书券: the offers from the server, the exchange dialog, and the way to the coin screen. */
public class KillAdTest extends PayTestBase {

    /** Opens the offers with that many 书券 and the exchange dialog of one row. */
    private Dialog exchangeDialog(int coins, int row) throws Exception {
        server.addCoins(userId(), coins);
        // refreshUser makes the app's user match the server's coins, so the dialog prices against
        // the new balance.
        refreshUser();
        KillAdActivity screen = start(KillAdActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_killad);
        // Waits for both the server's three offers and a laid-out child at the wanted row, since
        // getChildAt sees only laid-out rows.
        waitUntil("offers", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.btn_dh).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private TextView button(Dialog d) {
        return d.findViewById(R.id.iv_btn);
    }

    private boolean startedCoinScreen() {
        // Drains started intents in order and stops at the first PayCoinActivity. Starts before it
        // are consumed, and false means the queue ran out.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (PayCoinActivity.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void removingAdsSpendsCoinsOnTheServer() throws Exception {
        Dialog d = exchangeDialog(600, 0);
        assertEquals("100书币  确认兑换", button(d).getText().toString());
        // One offer costs 100 and gives 1 VIP day: 600 - 100 leaves 500 on both sides.
        button(d).performClick();
        waitUntil("the exchange dialog to close", () -> !d.isShowing());
        assertEquals(500, app().getCurrentUser().getCoins());
        assertEquals(500, server.user(userId()).getIntValue("coins"));
        assertEquals(1, server.user(userId()).getIntValue("vipday"));
    }

    @Test
    public void removingAdsWithoutEnoughCoinsOpensTheCoinScreen() throws Exception {
        Dialog d = exchangeDialog(0, 0);
        assertEquals("书币不足 去购买", button(d).getText().toString());
        button(d).performClick();
        assertTrue(startedCoinScreen());
        assertEquals(0, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void aLargerQuantityCostsAndGivesThatManyTimesTheOffer() throws Exception {
        Dialog d = exchangeDialog(600, 0);
        ViewGroup addSub = d.findViewById(R.id.add_sub);
        // Child 2 of add_sub raises the quantity to 2, so the price doubles to 200, leaving 600 -
        // 200 = 400 and giving 2 VIP days.
        addSub.getChildAt(2).performClick();
        assertEquals("200书币  确认兑换", button(d).getText().toString());
        button(d).performClick();
        waitUntil("the exchange dialog to close", () -> !d.isShowing());
        assertEquals(400, app().getCurrentUser().getCoins());
        assertEquals(400, server.user(userId()).getIntValue("coins"));
        assertEquals(2, server.user(userId()).getIntValue("vipday"));
    }

    @Test
    public void theServerRefusesAnExchangeBeyondItsCoins() throws Exception {
        server.addCoins(userId(), 600);
        refreshUser();
        // The server drops to 600 - 550 = 50 after the app has read 600. The dialog therefore
        // allows the 100 exchange, and only the server can refuse it.
        server.addCoins(userId(), -550);
        KillAdActivity screen = start(KillAdActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_killad);
        waitUntil("offers", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.btn_dh).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        button(d).performClick();
        waitUntil("refusal", () -> "书券不足".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the dialog stays open and nothing changes: 50 coins and no VIP days.
        assertTrue(d.isShowing());
        assertEquals(50, server.user(userId()).getIntValue("coins"));
        assertEquals(0, server.user(userId()).getIntValue("vipday"));
    }
}
