/*
 * Drives the bind-phone screen against the server: request a code, then enter either the code the
 * server recorded or one that surely differs, and check the screen and both user records.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.BindPhoneActivity;

import org.junit.Test;

public class BindPhoneTest extends AccountTestBase {

    /** The code the server texts binds the phone, on the server and locally. */
    @Test
    public void theTextedCodeBindsThePhone() throws Exception {
        launchApp();
        BindPhoneActivity a = start(BindPhoneActivity.class, null);
        askCode(a, "13800138000");
        // lastCode reads the code the server generated for that number, as the text message would
        // carry it.
        type(a, server.lastCode("13800138000"));
        // The screen finishing marks success; the asserts then check that the server and the app
        // agree.
        waitUntil("bound", () -> a.isFinishing());
        assertEquals("13800138000", server.user(userId()).getString("phone"));
        assertEquals("13800138000", app().getCurrentUser().getPhone());
    }

    /** A wrong code is refused and nothing is bound. */
    @Test
    public void aWrongCodeIsRefused() throws Exception {
        launchApp();
        BindPhoneActivity a = start(BindPhoneActivity.class, null);
        askCode(a, "13800138000");
        // Picks a code that must differ: 111111 if the real one is 000000, otherwise 000000.
        type(a, "000000".equals(server.lastCode("13800138000")) ? "111111" : "000000");
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        // A refusal keeps the screen open and leaves the server's phone field empty.
        assertFalse(a.isFinishing());
        assertEquals("", server.user(userId()).getString("phone"));
    }

    private void askCode(BindPhoneActivity a, String phone) throws Exception {
        EditText et = a.findViewById(R.id.view_bind_phone_num_et);
        // Focus is set as a tap would set it, so getCurrentFocus() returns the field during the
        // click.
        shadowOf(a).setCurrentFocus(et);
        et.setText(phone);
        a.findViewById(R.id.view_bind_phone_get_code_tv).performClick();
        // Waits for the confirmation toast, so the server has issued the code before lastCode
        // reads it.
        waitUntil("code sent", () -> "验证码已发送".equals(toast()));
    }

    private void type(BindPhoneActivity a, String code) {
        EditText et = a.findViewById(R.id.view_bind_phone_verify_code_et);
        shadowOf(a).setCurrentFocus(et);
        et.setText(code);
        a.findViewById(R.id.view_bind_phone_btn).performClick();
    }
}
