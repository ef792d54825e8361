/*
 * Clicks through the settings screen: the update check and the cache clearing answer with toasts,
 * the cache size label drops to zero, and the auto-buy switch writes its state to shared
 * preferences under AUTO_PAY_NEXT.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.mine.SettingActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

import org.junit.Test;

public class SettingTest extends AccountTestBase {

    /** The update check answers "latest" for the current version, the image cache is cleared, the auto-buy switch is kept. */
    @Test
    public void updateCheckCacheAndAutoPay() throws Exception {
        launchApp();
        SettingActivity a = start(SettingActivity.class, null);
        a.findViewById(R.id.rl_checkupdate).performClick();
        waitUntil("update answer", () -> "当前已是最新版本".equals(toast()));

        a.findViewById(R.id.rl_clearcache).performClick();
        waitUntil("cache cleared", () -> "清除缓存成功".equals(toast()));
        // After clearing, the label shows the zero size text.
        assertEquals("0.0KB", text(a.getWindow().getDecorView(), R.id.tv_cachesize));

        a.findViewById(R.id.switchButton).performClick();
        assertEquals(true, SharedPreferencesUtils.getParam(app(), "AUTO_PAY_NEXT", false));
        a.findViewById(R.id.rl_readset).performClick();
        // A click on rl_readset turns the flag off again; each read uses the opposite of the
        // expected value as its default, so a missing key fails.
        assertEquals(false, SharedPreferencesUtils.getParam(app(), "AUTO_PAY_NEXT", true));
    }
}
