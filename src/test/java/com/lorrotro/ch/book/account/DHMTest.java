/*
 * Checks that redeeming a code the server does not know shows the refusal toast, keeps the redeem
 * screen open, and leaves the coin balance at zero both on the server and in the app's cached
 * current user.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.mine.DHMActivity;

import org.junit.Test;

public class DHMTest extends AccountTestBase {

    /** A code the server does not know is refused and grants nothing (a known one: MyCenterTest). */
    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        launchApp();
        DHMActivity a = start(DHMActivity.class, null);
        ((EditText) a.findViewById(R.id.et_dhm)).setText("NOSUCHCODE");
        a.findViewById(R.id.btn_dhm).performClick();
        waitUntil("refusal", () -> "兑换码无效".equals(toast()));
        assertFalse(a.isFinishing());
        // Both balances are checked: the server row and the in-memory user must each still read 0,
        // so neither side was credited.
        assertEquals(0, server.user(userId()).getIntValue("coins"));
        assertEquals(0, app().getCurrentUser().getCoins());
    }
}
