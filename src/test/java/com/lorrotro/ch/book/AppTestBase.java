package com.lorrotro.ch.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;

import com.lorrotro.ch.book.app.BookApplication;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.BookServer;

/**
 * Base of the app's tests: the server stand-in runs in-process for each test, and the JVM's HTTP proxy points at it,
 * so the app's own URLs reach it unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A phone has an android id (the server finds the device user by it); Robolectric's is blank. */
    protected static final String DEVICE = "test-device-1";
    protected BookServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Static state outlives a test in one sandbox: EventBus's default bus would keep earlier tests' screens
        // subscribed, and ButterKnife's click debouncing is one static flag that a test ending after a click leaves off.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        server = BookServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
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
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Starts the Activity that an Intent's component names in the manifest, as Android does: an alias starts its target. */
    protected Activity startResolved(Intent intent) throws Exception {
        ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return start(Class.forName(name).asSubclass(Activity.class), intent);
    }

    /** Runs the splash past the first-run screens (the device user and the server's config) until it opens the main
     * screen; returns that intent. */
    protected Intent launchApp() throws Exception {
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
        start(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitUntil("main screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The next Activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
