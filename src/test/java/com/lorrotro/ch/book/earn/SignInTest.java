/*
 * Checks daily sign-in against the server. A user with a streak of 6, last signed yesterday, signs
 * either with the SignActivity button or through the automatic sign-in when the main screen opens.
 * A second sign-in on the same day is refused. The server's streak, date, 书券 and VIP days are
 * checked, not only the screen.
 */
package com.lorrotro.ch.book.earn;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.module.earn.ui.activity.SignActivity;
import com.lorrotro.ch.book.module.earn.ui.dialog.SignAwardVipDialog;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.dialog.AutoSignDialog;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in: SignActivity, the auto sign-in on launch, and the VIP award of the seventh day. */
public class SignInTest extends EarnTestBase {

    @Test
    public void signingOnTheSeventhDayAdvancesTheStreakAndAwardsVip() throws Exception {
        launchApp();
        // Streak 6, last signed day(-1): signing today makes 7, and the seventh day also gives 3
        // VIP days.
        server.setSign(userId(), 6, day(-1));
        SignActivity sign = start(SignActivity.class, null);
        // The unsigned button must be visible, since the user has not signed today.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.iv_unsign_btn).getVisibility());

        sign.findViewById(R.id.iv_unsign_btn).performClick();

        waitUntil("the VIP dialog", () -> ShadowDialog.getLatestDialog() instanceof SignAwardVipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已经连续签到7天", text(sign.getWindow().getDecorView(), R.id.tv_sign_day));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.rl_signed).getVisibility());
        assertEquals(3, app().getCurrentUser().getVipday());
        JSONObject user = server.user(userId());
        assertEquals(7, user.getIntValue("qd_num"));
        assertEquals(day(0), user.getString("qd_time"));
        // A new user has 0 书券, as the refusal test confirms, so the whole 240 is this sign-in's
        // award.
        assertEquals(240, user.getIntValue("coins"));
        assertEquals(3, user.getIntValue("vipday"));
    }

    @Test
    public void theAutoSignInOnLaunchAdvancesTheStreak() throws Exception {
        android.content.Intent main = launchApp();
        server.setSign(userId(), 6, day(-1));
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN_LUCK", false);

        start(MainActivity.class, main);

        waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof AutoSignDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(7, server.user(userId()).getIntValue("qd_num"));
        assertEquals(240, server.user(userId()).getIntValue("coins"));
        assertEquals("已经连续签到7天", text(dialog.getWindow().getDecorView(), R.id.tv_sign_daynum));
        assertEquals("恭喜您获得240书券", text(dialog.getWindow().getDecorView(), R.id.tv_sign_get_text));
        // The VIP days reach the app's user after the dialog appears, so they are waited for
        // rather than asserted at once.
        waitUntil("the VIP award of the seventh day", () -> app().getCurrentUser().getVipday() == 3);
        assertEquals(3, server.user(userId()).getIntValue("vipday"));
    }

    @Test
    public void aSecondSignInOnTheSameDayIsRefused() throws Exception {
        launchApp();
        // Streak 3, last signed day(0): today is already signed, so the click must change nothing,
        // and the server keeps 3 and 0 书券.
        server.setSign(userId(), 3, day(0));
        SignActivity sign = start(SignActivity.class, null);

        sign.findViewById(R.id.iv_unsign_btn).performClick();

        waitUntil("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.user(userId()).getIntValue("qd_num"));
        assertEquals(0, server.user(userId()).getIntValue("coins"));
    }
}
