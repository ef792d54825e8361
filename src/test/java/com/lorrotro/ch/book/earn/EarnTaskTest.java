/*
 * Opens the earn tab of the main screen and checks its three task lists against what the server
 * holds. That covers newbie, limited and daily tasks with their awards and buttons, and a claimed
 * reward that raises 书券 on both the app's user and the server. It also covers a page reload that
 * picks up a new invite, and a LorrotroDialog built not cancelable. The helpers return null or
 * false while a fragment or its view does not yet exist, so each check runs inside waitUntil until
 * the lists have loaded.
 */
package com.lorrotro.ch.book.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.module.earn.ui.activity.SignActivity;
import com.lorrotro.ch.book.module.earn.ui.adapter.EarnFragmentAdapter;
import com.lorrotro.ch.book.module.earn.ui.dialog.LorrotroDialog;
import com.lorrotro.ch.book.module.earn.ui.fragment.EveryDayTaskFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.LimitActiveFragment;
import com.lorrotro.ch.book.module.earn.ui.fragment.NewbieTaskFragment;
import com.lorrotro.ch.book.module.earn.ui.tab.TabEarnFragment;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.shizhefei.view.viewpager.SViewPager;

import org.junit.Test;

import java.util.Arrays;

/** The earn tab: its three task lists from the server, claiming a reward, reloading a page; the module's dialog. */
public class EarnTaskTest extends EarnTestBase {

    private MainActivity openEarnTab() throws Exception {
        MainActivity main = startApp();
        ((SViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(2);
        waitUntil("earn tab", () -> fragment(main, TabEarnFragment.class) != null);
        return main;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> tab) {
        Fragment f = fragment(main, tab);
        // Returns null while the fragment is missing or has no view yet, so callers inside
        // waitUntil can poll without a NullPointerException.
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_task_list);
    }

    private boolean shows(MainActivity main, Class<? extends Fragment> tab, String... titles) {
        RecyclerView rv = list(main, tab);
        return rv != null && texts(rv).containsAll(Arrays.asList(titles));
    }

    @Test
    public void earnTabListsTheServersTasksInItsThreeTabs() throws Exception {
        // one invited friend: the invite task can be claimed
        server.addInvite(server.addUser(DEVICE).getString("user_id"), server.addUser("friend-device").getString("user_id"));
        MainActivity main = openEarnTab();
        waitUntil("newbie tasks", () -> shows(main, NewbieTaskFragment.class, "微信登录", "绑定手机", "加入书架"));
        waitUntil("limited tasks", () -> shows(main, LimitActiveFragment.class, "邀请好友", "浏览活动页"));
        waitUntil("daily tasks", () -> shows(main, EveryDayTaskFragment.class, "每日签到", "阅读10分钟", "互动福利"));
        View login = row(list(main, NewbieTaskFragment.class), "微信登录");
        assertEquals("+500书券", ((android.widget.TextView) login.findViewById(R.id.tv_task_award)).getText().toString());
        assertEquals("去登录", ((android.widget.TextView) login.findViewById(R.id.tv_task_commit)).getText().toString());
        View invite = row(list(main, LimitActiveFragment.class), "邀请好友");
        assertEquals("领取奖励", ((android.widget.TextView) invite.findViewById(R.id.tv_task_commit)).getText().toString());
    }

    @Test
    public void claimingARewardChangesTheCouponsOnTheServer() throws Exception {
        MainActivity main = openEarnTab();
        waitUntil("daily tasks", () -> shows(main, EveryDayTaskFragment.class, "互动福利"));
        // The server's balance is read before the claim, so the test does not depend on the
        // starting coins.
        int before = server.user(userId()).getIntValue("coins");

        row(list(main, EveryDayTaskFragment.class), "互动福利").findViewById(R.id.tv_task_commit).performClick();

        waitUntil("the daily list reloaded", () -> {
            View r = row(list(main, EveryDayTaskFragment.class), "互动福利");
            return "已完成".equals(((android.widget.TextView) r.findViewById(R.id.tv_task_commit)).getText().toString());
        });
        // The 互动福利 task is worth 10, so both the app's user and the server must read before + 10,
        // e.g. 50 becomes 60.
        assertEquals(before + 10, app().getCurrentUser().getCoins());
        assertEquals(before + 10, server.user(userId()).getIntValue("coins"));
        assertTrue(server.user(userId()).getJSONArray("logs").toJSONString().contains("互动福利"));
    }

    @Test
    public void refreshingAPageReloadsItsTasks() throws Exception {
        MainActivity main = openEarnTab();
        // 去收徒 shows while the user has no invite. The invite is added on the server only after the
        // list has loaded, so the page keeps its old state until it is reloaded.
        waitUntil("limited tasks", () -> shows(main, LimitActiveFragment.class, "去收徒"));
        server.addInvite(userId(), server.addUser("friend-device").getString("user_id"));

        // Index 1 of the task pager is the limited-tasks page that refreshFragment(1) reloads.
        // 领取奖励 appearing there shows the reload fetched the new invite.
        ViewPager pager = fragment(main, TabEarnFragment.class).getView().findViewById(R.id.vp_task_pager);
        ((EarnFragmentAdapter) pager.getAdapter()).refreshFragment(1);

        waitUntil("the invite task claimable", () -> shows(main, LimitActiveFragment.class, "领取奖励"));
    }

    @Test
    public void aDialogBuiltNotCancelableStaysOnBack() throws Exception {
        SignActivity sign = start(SignActivity.class, null);
        LorrotroDialog dialog = new LorrotroDialog.Builder(sign).setContentText("提示").setCancelable(false).create();
        dialog.show();

        // Back on a dialog built with setCancelable(false) must leave it showing.
        dialog.onBackPressed();

        assertTrue(dialog.isShowing());
    }
}
