/*
 * Opens the coupon wallet with one cost row seeded and checks the balance, the service contact and
 * its three links. Recharge has only its intent checked, while the pay and cost record screens are
 * built and checked for the tab they open on. The cost tab's list is found through LogsTest.list
 * and must show the seeded row.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.mine.CostLogActivity;
import com.lorrotro.ch.book.ui.activity.mine.PaylogActivity;
import com.lorrotro.ch.book.ui.activity.mine.WalletActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;

import org.junit.Test;

public class WalletTest extends AccountTestBase {

    /** The 书券 wallet shows the balance and the service contact, and opens recharge and the two record lists. */
    @Test
    public void walletShowsTheBalanceAndOpensItsRecords() throws Exception {
        launchApp();
        server.addLog(userId(), 1, "-12", "购买《江南烟雨》1章");
        WalletActivity w = start(WalletActivity.class, null);
        // A fresh user holds no coins, so the balance reads 0.
        assertEquals("0", text(w.getWindow().getDecorView(), R.id.tv_coinnum));
        assertTrue(text(w.getWindow().getDecorView(), R.id.tv_kfqq).contains("800000000"));

        w.findViewById(R.id.btn_pay).performClick();
        // Recharge is checked by intent class only; that screen is never built.
        assertEquals(PayCoinActivity.class.getName(), nextStarted().getComponent().getClassName());

        w.findViewById(R.id.ll_pay_record).performClick();
        PaylogActivity pay = follow(PaylogActivity.class);
        // The pay records screen opens on index 2, the pay tab of the log pager.
        assertEquals(2, ((ViewPager) pay.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());

        w.findViewById(R.id.ll_cost_record).performClick();
        CostLogActivity cost = follow(CostLogActivity.class);
        // The cost records screen opens on index 1, the cost tab, whose list must hold the seeded
        // row.
        assertEquals(1, ((ViewPager) cost.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
        RecyclerView rows = LogsTest.list(cost, 1);
        waitUntil("cost row", () -> rows.getChildCount() > 0);
        assertTrue(texts(rows.getChildAt(0)).contains("购买《江南烟雨》1章"));
    }
}
