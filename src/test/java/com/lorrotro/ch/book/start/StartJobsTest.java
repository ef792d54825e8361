package com.lorrotro.ch.book.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.ui.dialog.AutoSignDialog;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.BookShelfBeanDao;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lzy.okgo.OkGo;
import com.shizhefei.view.viewpager.SViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import okhttp3.Dispatcher;

/** The start's jobs on the main screen: tabs, double-back exit, the update check, seeding the shelf, auto sign-in. */
public class StartJobsTest extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void emptyShelf() {
        // the book database is opened once per JVM; start each test from an empty shelf
        shelf().deleteAll();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void earnTabOnlyWhenTheConfigSaysShowEarn() throws Exception {
        MainActivity main = openAsReturningUser(false);
        assertEquals(Arrays.asList("书架", "书城", "赚钱", "我的"), tabs(main));
        ConfigModel config = app().getConfig();
        config.setShow_earn(false);
        assertEquals(Arrays.asList("书架", "书城", "我的"), tabs(build(MainActivity.class, null)));
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = openAsReturningUser(false);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("连续点击退出程序", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckPromptsOnlyForANewerVersion() throws Exception {
        openAsReturningUser(false);
        settle();
        assertFalse(dialogTexts().toString(), dialogTexts().contains("发现新版本 1.0"));
        // the same app one version older: the server answers with version 1.0
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        build(MainActivity.class, null);
        settle();
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("发现新版本 1.0", "修复若干问题")));
    }

    @Test
    public void shelfIsSeededOnTheFirstOpenOnly() throws Exception {
        MainActivity first = openAsReturningUser(true);
        waitUntil("the seeded shelf", () -> shelfIds().equals(new TreeSet<>(Arrays.asList("1001", "1004"))));
        assertEquals(1, ((SViewPager) first.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
        shelf().deleteByKey("1004");
        MainActivity second = build(MainActivity.class, null);
        settle();
        assertEquals(new TreeSet<>(Arrays.asList("1001")), shelfIds());
        assertEquals(0, ((SViewPager) second.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
    }

    @Test
    public void laterOpenSignsInAndShowsTheSignDialog() throws Exception {
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN_LUCK", false);
        openAsReturningUser(false);
        waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof AutoSignDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.user(app().getUser_2().getUser_id()).getIntValue("qd_num"));
    }

    /** A device that has seen the permission notice and the guide: Splash goes straight to MainActivity. */
    private MainActivity openAsReturningUser(boolean firstOpen) throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a11d0c0ffee00042");
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN", firstOpen);
        build(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitUntil("MainActivity", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return build(MainActivity.class, next[0]);
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Until the app's HTTP calls (and the calls their answers make) are all answered. */
    private void settle() throws Exception {
        Dispatcher d = OkGo.getOkHttpClient().dispatcher();
        do {
            waitUntil("HTTP answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    private static BookShelfBeanDao shelf() {
        return DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao();
    }

    private static TreeSet<String> shelfIds() {
        TreeSet<String> ids = new TreeSet<>();
        for (BookShelfBean b : shelf().loadAll()) ids.add(b.getBookid());
        return ids;
    }

    private static List<String> tabs(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.tabmain_indicator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.add(((TextView) bar.getChildAt(i).findViewById(R.id.view_main_tab_tv)).getText().toString());
        }
        return names;
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) texts(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
