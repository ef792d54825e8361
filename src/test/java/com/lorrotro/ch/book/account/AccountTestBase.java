/*
 * Adds toast(), which returns the text of the latest toast shown, or null if none has been shown.
 */
package com.lorrotro.ch.book.account;

import com.lorrotro.ch.book.AppTestBase;

import org.robolectric.shadows.ShadowToast;

/**
 * The account area's tests: the app started as a person does (splash: the device user and the server's config, then
 * the main screen), mostly from the my-center tab.
 */
public abstract class AccountTestBase extends AppTestBase {

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
