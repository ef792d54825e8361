/*
 * JUnit base for Robolectric tests that drive the app's real screens against an in-process
 * BookServer. Before each test it resets static leftovers, fixes the android id, starts the server
 * and routes HTTP through it as a proxy. After each test, stopServer tears down every Activity
 * opened through start(), newest first, and stops the server. Helpers build screens, wait on the
 * main looper for asynchronous answers, follow started Intents from screen to screen and read the
 * texts a view shows.
 */
package com.lorrotro.ch.book;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.model.user.UserModel;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.ui.fragment.tab.TabMyCenterFragment;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.shizhefei.view.viewpager.SViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import server.BookServer;

/**
 * Base of the app's tests: the server stand-in runs in-process for each test, and the JVM's HTTP proxy points at it,
 * so the app's own URLs reach it unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A phone has an android id (the server finds the device user by it); Robolectric's is blank. */
    protected static final String DEVICE = "test-device-1";
    /**
     * Created fresh for each test in startServer; tests read its records, such as users and sent
     * codes, to assert what the app told it.
     */
    protected BookServer server;
    /**
     * Set only by openMyCenter; myCenter() reads it.
     */
    protected MainActivity main;
    /**
     * Every controller built by start(), kept so teardown and close() can drive their lifecycles.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Static state outlives a test in one sandbox: EventBus's default bus would keep earlier tests' screens
        // subscribed, and ButterKnife's click debouncing is one static flag that a test ending after a click leaves off.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling the static instance makes the next EventBus.getDefault() build a new bus.
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Re-enabled so the first click in this test isn't swallowed.
        clicks.set(null, true);
        // Subclasses may put a different id before launching, as the first-start test does.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        server = BookServer.start(0);
        // The JVM's default proxy selector reads both properties, so plain-HTTP requests to any
        // host go to the local server; HTTPS is unaffected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        // Runs posted main-thread work first, so no callback lands in an Activity partway through
        // teardown.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, as a back stack unwinds, so a screen is destroyed before the one beneath
        // it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // Skips Activities the app or close() already destroyed; the catch covers ones the
                // controller can no longer move.
                if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    protected BookApplication app() {
        return (BookApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive from other threads. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // A 20 s deadline. Each pass idles the looper, checks the condition, then sleeps 20 ms so
        // background threads can post their answers.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // Without an Intent, Robolectric supplies a default one.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup() runs create, start and resume and makes the Activity visible, so the returned
        // Activity is on screen.
        return controller.setup().get();
    }

    /** Starts the Activity that an Intent's component names in the manifest, as Android does: an alias starts its target. */
    protected Activity startResolved(Intent intent) throws Exception {
        ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // An activity-alias has targetActivity set; for a plain Activity it is null and the
        // Activity's own name is used.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return start(Class.forName(name).asSubclass(Activity.class), intent);
    }

    /** Closes a screen that start() opened, as leaving it does. */
    protected void close(Activity a) {
        for (ActivityController<?> c : opened) {
            // Matches by identity, so only that controller is wound down; an already destroyed
            // Activity is left alone.
            if (c.get() == a && !a.isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Runs the splash past the first-run screens (the device user and the server's config) until it opens the main
     * screen; returns that intent. */
    protected Intent launchApp() throws Exception {
        // Both first-run prefs are set before the splash starts so it goes past those screens;
        // started() then waits for the main-screen Intent.
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
        start(SplashActivity.class, null);
        return started(MainActivity.class);
    }

    /** The splash, then the main screen it opens. */
    protected MainActivity startApp() throws Exception {
        return start(MainActivity.class, launchApp());
    }

    /** The started main screen with the my-center tab shown; returns that tab's view. */
    protected View openMyCenter() throws Exception {
        main = startApp();
        // Dismisses any dialog the main screen showed on start, so it doesn't cover the tabs.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        ((SViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        // The fragment's view exists only after the pager creates page 3 and the looper runs,
        // hence the wait.
        waitUntil("my center", () -> myCenter() != null);
        return myCenter();
    }

    protected View myCenter() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first my-center fragment whose view is created, or null until the pager
            // builds it.
            if (f instanceof TabMyCenterFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Waits for the app to start an Activity of this type (skipping others); returns its intent. */
    protected Intent started(Class<?> type) throws Exception {
        // A one-element array lets the lambda hand the match out, since a lambda can't assign to a
        // local.
        Intent[] next = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = nextStarted();
            // Drains the started-Intent queue, discarding Intents for other screens; an Intent
            // with no component compares as null and never matches.
            while (i != null && !type.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                i = nextStarted();
            }
            // Records the match, or null when the queue ran dry, so the next poll tries again.
            return (next[0] = i) != null;
        });
        return next[0];
    }

    /** Waits for the app to start an Activity of this type (skipping others) and builds it. */
    protected <T extends Activity> T follow(Class<T> type) throws Exception {
        return start(type, started(type));
    }

    /** The next Activity the app started, or null. */
    protected Intent nextStarted() {
        // Each call removes the Intent it returns from Robolectric's queue, so an Intent is seen
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String userId() {
        return app().getCurrentUser().getUser_id();
    }

    /** The user as the server has it, put into the app as a user refresh would. */
    protected void refreshUser() {
        // Round-trips the server's JSON through fastjson into the app's user model.
        app().setUser(JSON.parseObject(server.user(userId()).toJSONString(), UserModel.class));
    }

    /** Until the app's HTTP calls (and the calls their answers make) are all answered. */
    protected void settle() throws Exception {
        Dispatcher d = OkGo.getOkHttpClient().dispatcher();
        // Loops because answers delivered on the main looper can enqueue further calls; only a
        // zero count after idling ends it.
        do {
            waitUntil("HTTP answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    /** Lays the view out on a phone-sized area, then returns its shown texts; its window lays it out again after. */
    protected static List<String> texts(View v) {
        // 1080 by 4000 px, exact: phone width, and tall enough that list rows beyond one screen
        // are laid out too.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(v, out);
        // Asks the window for a fresh layout, which restores its real size after this forced one.
        v.requestLayout();
        return out;
    }

    protected static void collect(View v, List<String> out) {
        // A hidden or gone view skips its whole subtree, so texts inside it aren't collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button are TextViews too, so their texts are included, in depth-first
        // order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
