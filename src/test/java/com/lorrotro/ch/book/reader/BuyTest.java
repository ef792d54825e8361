/*
 * Tests buying paid chapters of the book 江南烟雨 from the reader. The buy dialog leads to the chapter
 * purchase screen, whose price tiers must match what the server takes from the user's 书券. Too few
 * 书券 leads on to the coin screen, and stored auto-pay buys the next chapter without a dialog. Each
 * test sets the user's balance on the server before opening the reader, then checks the balance,
 * bought chapters and logs on the server afterwards.
 */
package com.lorrotro.ch.book.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.PayZjActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayCoinActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.webview.JSCallBack;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.view.impl.ReadBookActivity;

import org.junit.Test;

/** Paid chapters: the buy dialog, the chapter purchase screen (书券 spent on the server) and the coin screen. */
public class BuyTest extends ReaderTestBase {

    /** 江南烟雨 opened at its first paid chapter (3 paid chapters of 12 书券) by a user with these 书券. */
    private ReadBookActivity readerAtPaidChapter(int coins) throws Exception {
        // Chapter index 2 is where the paid chapters start, so opening the book shows the buy
        // dialog at once.
        bookInDatabase("1004", 2, 0);
        MainActivity main = startApp();
        // Coins go in on the server after startup, and refreshUser() brings them into the app.
        server.addCoins(userId(), coins);
        refreshUser();
        ReadBookActivity reader = openFromShelf(main, "江南烟雨");
        waitUntil("the buy dialog", () -> dialogWith(R.id.cb_auto_next) != null);
        assertTrue(page(reader).contains("付费章节"));
        return reader;
    }

    private PayZjActivity purchaseScreen(ReadBookActivity reader) throws Exception {
        // The dialog is dismissed with its back button so the reader's own buy entry can be used
        // instead.
        dialogWith(R.id.cb_auto_next).findViewById(R.id.btn_back).performClick();
        click(reader, R.id.tv_read_buy);
        return follow(PayZjActivity.class);
    }

    @Test
    public void buyingTenChaptersSpendsCouponsOnTheServer() throws Exception {
        ReadBookActivity reader = readerAtPaidChapter(100);
        PayZjActivity pay = purchaseScreen(reader);
        // The ten-chapter tier shows 30书券; a buy then takes 30 from 100, leaving 70, and the three
        // chapter ids appear as bought.
        click(pay, R.id.btn_buy_next10);
        assertText("30书券", pay, R.id.tv_zj_all_new);
        click(pay, R.id.btn_buy);

        waitUntil("chapter 3 text", () -> page(reader).startsWith("三天后"));
        assertEquals(70, server.user(userId()).getIntValue("coins"));
        assertTrue(server.hasBought(userId(), "100403") && server.hasBought(userId(), "100404") && server.hasBought(userId(), "100405"));
        // The user's log on the server records the spending as -30.
        assertTrue(server.user(userId()).getJSONArray("logs").toJSONString().contains("-30"));
        assertEquals(70, app().getCurrentUser().getCoins());
    }

    @Test
    public void notEnoughCouponsLeadsToTheCoinScreen() throws Exception {
        ReadBookActivity reader = readerAtPaidChapter(5);
        // With 5 书券, buying on the purchase screen sends the user to the coin screen, and nothing
        // is charged or bought.
        dialogWith(R.id.cb_auto_next).findViewById(R.id.btn_buy).performClick();
        PayZjActivity pay = follow(PayZjActivity.class);
        click(pay, R.id.btn_buy);
        follow(PayCoinActivity.class);
        assertEquals(5, server.user(userId()).getIntValue("coins"));
        assertFalse(server.hasBought(userId(), "100403"));
    }

    // ---- rules ----

    @Test
    public void theDiscountTiersAreWhatTheServerCharges() throws Exception {
        ReadBookActivity reader = readerAtPaidChapter(100);
        PayZjActivity pay = purchaseScreen(reader);
        // Each tier button changes the totals shown; the last tier bought costs 24 of 100, so 76
        // are left.
        assertText("12书券", pay, R.id.tv_zj_all_old);
        click(pay, R.id.btn_buy_next30);
        assertText("30书券", pay, R.id.tv_zj_all_new);
        click(pay, R.id.btn_buy_next100);
        assertText("27书券", pay, R.id.tv_zj_all_new);
        click(pay, R.id.btn_buy_allin);
        // With 100 书券 and three paid chapters, the all-in button shows that the balance can buy 3
        // chapters.
        assertText("余额可购3章", pay, R.id.btn_buy_allin);
        click(pay, R.id.btn_buy_tonew);
        assertText("36书券", pay, R.id.tv_zj_all_old);
        assertText("24书券", pay, R.id.tv_zj_all_new);
        click(pay, R.id.btn_buy);
        waitUntil("chapter 3 text", () -> page(reader).startsWith("三天后"));
        assertTrue(server.hasBought(userId(), "100405"));
        assertEquals(76, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void theBuyDialogShowsTheStoredAutoPayAndAnExactBalanceBuys() throws Exception {
        // The stored preference must be set before the reader opens, since the dialog reads it
        // when it is shown.
        SharedPreferencesUtils.setParam(app(), "AUTO_PAY_NEXT", true);
        ReadBookActivity reader = readerAtPaidChapter(12);
        assertTrue(((CheckBox) dialogWith(R.id.cb_auto_next).findViewById(R.id.cb_auto_next)).isChecked());
        PayZjActivity pay = purchaseScreen(reader);
        assertText("12书券", pay, R.id.tv_zj_all_old);
        click(pay, R.id.btn_buy);
        waitUntil("chapter 3 text", () -> page(reader).startsWith("三天后"));
        // A balance of exactly the 12书券 price is enough, and it is spent down to 0.
        assertEquals(0, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void autoPayBuysTheNextChapterWithoutAsking() throws Exception {
        ReadBookActivity reader = readerAtPaidChapter(100);
        Dialog ask = dialogWith(R.id.cb_auto_next);
        // Tapping the row turns auto-pay on, and buying then stores it, as the preference check
        // below shows.
        ask.findViewById(R.id.ll_autonext).performClick();
        ask.findViewById(R.id.btn_buy).performClick();
        waitUntil("chapter 3 text", () -> page(reader).startsWith("三天后"));
        assertTrue((boolean) SharedPreferencesUtils.getParam(app(), "AUTO_PAY_NEXT", false));

        // Moving on from the bought chapter asks in a dialog whether to go to the next one.
        click(reader, R.id.tv_next_chapter);
        dialogWith(R.id.tv_go_next).findViewById(R.id.tv_go_next).performClick();
        waitUntil("chapter 4 text", () -> text(reader, R.id.tv_read_chapter).startsWith("第四章") && !page(reader).contains("付费章节"));
        // With auto-pay on, the fourth chapter is bought with no buy dialog, and the balance falls
        // to 76 by the same charge.
        assertNull(dialogWith(R.id.cb_auto_next));
        assertTrue(server.hasBought(userId(), "100404"));
        assertEquals(76, server.user(userId()).getIntValue("coins"));
    }

    @Test
    public void aPageClaimingAChapterBoughtGetsNoTextFromTheServer() throws Exception {
        MainActivity main = startApp();
        // The bridge is given book data whose isBuy flag says bought, asking it to open chapter 3.
        new JSCallBack(main, userId()).JsCallAddBookToOpenChapter(bookJson("1004").replace("\"isBuy\":0", "\"isBuy\":1"), 3);
        ReadBookActivity reader = follow(ReadBookActivity.class);
        waitUntil("the buy dialog", () -> dialogWith(R.id.cb_auto_next) != null);
        assertTrue(page(reader).contains("付费章节"));
        // The reader still shows the buy dialog, and no content is cached for chapter index 2, so
        // the flag alone got no text.
        assertEquals(0, DbHelper.getInstance().getmDaoSession().getBookContentBeanDao().queryBuilder().where(
                com.lorrotro.ch.book.zreader.dao.BookContentBeanDao.Properties.DurChapterIndex.eq(2)).count());
    }
}
