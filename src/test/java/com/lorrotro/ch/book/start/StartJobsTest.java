/*
 * Drives MainActivity after a returning user's start and checks four jobs: which tabs the
 * indicator shows, that two back presses finish the activity, that the update dialog appears only
 * when the installed version is older, and that a later open leaves the shelf empty. Each test
 * goes through openAsReturningUser, then reads the resulting views, toasts, showing dialogs or the
 * shelf table.
 */
package com.lorrotro.ch.book.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.config.ConfigModel;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.dao.BookShelfBeanDao;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.shizhefei.view.viewpager.SViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The start's jobs on the main screen: tabs, double-back exit, the update check, the shelf on a later open. */
public class StartJobsTest extends AppTestBase {
    @Before
    public void emptyShelf() {
        // the book database is opened once per JVM; start each test from an empty shelf
        shelf().deleteAll();
    }

    @Test
    public void earnTabOnlyWhenTheConfigSaysShowEarn() throws Exception {
        // With the config as loaded at start, show_earn is on, so four tabs appear, in this order.
        MainActivity main = openAsReturningUser();
        assertEquals(Arrays.asList("书架", "书城", "赚钱", "我的"), tabs(main));
        ConfigModel config = app().getConfig();
        // The flag is changed on the config the app hands out, so only a MainActivity started
        // after this is expected to drop the earn tab.
        config.setShow_earn(false);
        assertEquals(Arrays.asList("书架", "书城", "我的"), tabs(start(MainActivity.class, null)));
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = openAsReturningUser();
        // The first press only shows the toast; the second, sent straight after with no time
        // passing, finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("连续点击退出程序", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckPromptsOnlyForANewerVersion() throws Exception {
        openAsReturningUser();
        settle();
        // The shown texts are the assertion message, so a failure prints what the dialogs held.
        assertFalse(dialogTexts().toString(), dialogTexts().contains("发现新版本 1.0"));
        // the same app one version older: the server answers with version 1.0
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        start(MainActivity.class, null);
        settle();
        // Both the title and the notes text must be in a dialog that is still showing.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("发现新版本 1.0", "修复若干问题")));
    }

    /** The first open seeds the shelf (the launcher test shows it); a later one leaves it as it is, on the shelf tab. */
    @Test
    public void aLaterOpenDoesNotSeedTheShelf() throws Exception {
        MainActivity main = openAsReturningUser();
        settle();
        // Empty because emptyShelf cleared it and this open added nothing.
        assertTrue(shelfIds().isEmpty());
        // Page 0 is the shelf, the first entry in the order tabs returns.
        assertEquals(0, ((SViewPager) main.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
    }

    /** A device that has seen the permission notice and the guide: Splash goes straight to MainActivity. */
    private MainActivity openAsReturningUser() throws Exception {
        // A fixed ANDROID_ID, so each run sees the same device id.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a11d0c0ffee00042");
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN", false);
        start(SplashActivity.class, null);
        return follow(MainActivity.class);
    }

    private static BookShelfBeanDao shelf() {
        return DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao();
    }

    private static TreeSet<String> shelfIds() {
        // A TreeSet keeps the ids sorted and drops duplicates, so the result does not depend on
        // load order.
        TreeSet<String> ids = new TreeSet<>();
        for (BookShelfBean b : shelf().loadAll()) ids.add(b.getBookid());
        return ids;
    }

    private static List<String> tabs(MainActivity main) {
        // Reads each indicator child's view_main_tab_tv text in child order, which is the order
        // the tabs are shown.
        ViewGroup bar = main.findViewById(R.id.tabmain_indicator);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.add(((TextView) bar.getChildAt(i).findViewById(R.id.view_main_tab_tv)).getText().toString());
        }
        return names;
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // Dialogs shown and later dismissed stay in ShadowDialog's list, so only those still
        // showing are read; each decor view goes to collect with out to fill.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

}
