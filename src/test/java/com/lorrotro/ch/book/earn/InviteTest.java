/*
 * Checks the invite screen for a user with one recruit: the recruit list and the statistics come
 * from the server. The QQ invite button must send a text link whose data parameter, decrypted with
 * DesUtils, names the current user. A send target is registered for the QQ package first, so the
 * share has somewhere to go.
 */
package com.lorrotro.ch.book.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.module.earn.ui.activity.InviteActivity;
import com.lorrotro.ch.book.module.earn.ui.fragment.invite.MyInviteFragment;
import com.lorrotro.ch.book.utils.DesUtils;

import org.junit.Test;

/** Invites: the link from the shoutu host and the DES data, shared to QQ; the recruits and the statistics. */
public class InviteTest extends EarnTestBase {

    @Test
    public void theInviteScreenSharesTheLinkAndShowsRecruitsAndStatistics() throws Exception {
        launchApp();
        JSONObject friend = server.addUser("friend-device");
        // One invite of a new friend gives the totals asserted below: 1 today, 1 in all, 300 书券
        // and 1.00 in money.
        server.addInvite(userId(), friend.getString("user_id"));
        // a phone with QQ installed
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(qq, send);

        Intent intent = new Intent(app(), InviteActivity.class).putExtra("tab", InviteActivity.TAB_MY_INVITE).putExtra("from", "test");
        InviteActivity invite = start(InviteActivity.class, intent);

        MyInviteFragment mine = fragment(invite, MyInviteFragment.class);
        waitUntil("the recruits", () -> texts(mine.getView().findViewById(R.id.rv_my_invite_list)).contains(friend.getString("username")));
        // Once the total reads 1, the other statistics are read directly.
        waitUntil("the statistics", () -> "1".equals(text(mine.getView(), R.id.tv_total_invite_num)));
        assertEquals("1", text(mine.getView(), R.id.tv_today_invite_num));
        assertEquals("300", text(mine.getView(), R.id.tv_total_ticket_award_num));
        assertEquals("1.00", text(mine.getView(), R.id.tv_total_money_award_num));
        assertTrue(texts(mine.getView().findViewById(R.id.rv_my_invite_list)).contains("1.0元"));

        final Intent[] shared = new Intent[1];
        // The click is repeated inside the wait until a start with ACTION_SEND appears. Each pass
        // drains all starts and keeps the last send, so any other starts are passed over.
        waitUntil("the share to QQ", () -> {
            invite.findViewById(R.id.ll_qq_invite).performClick();
            Intent next;
            while ((next = nextStarted()) != null) if (Intent.ACTION_SEND.equals(next.getAction())) shared[0] = next;
            return shared[0] != null;
        });
        String text = shared[0].getStringExtra(Intent.EXTRA_TEXT);
        String prefix = "http://xs.app.example/xiaoshuo/invite/?data=";
        assertTrue(text, text.contains(prefix));
        // Everything after the prefix, trimmed, is the encrypted data, so the link must end with
        // it for decryption to work.
        String data = text.substring(text.indexOf(prefix) + prefix.length()).trim();
        assertTrue(new DesUtils().decrypt(data).contains("username=" + app().getCurrentUser().getUsername()));
    }
}
