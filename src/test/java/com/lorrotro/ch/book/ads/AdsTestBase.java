/*
 * Base for the ad tests. Before each test it zeroes the ad SDK's static state by reflection, drops
 * stored ad events, and fixes the device id and the first-run flags; after each test it destroys
 * the CoreService if one was run. Tests opt into the service with runCoreService(), which builds
 * it from the start intent the app recorded, and waitForAction() drains started intents until one
 * with the given action appears.
 */
package com.lorrotro.ch.book.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.service.CoreService;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.quataro.go.ad.AdState;
import com.selravia.wall.downloader.DownloadService;
import com.selravia.wall.polling.PollingUtils;

import org.junit.After;
import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Starts each test from a clean process state (the SDKs keep static state between tests in one JVM) and
 * starts the app the way a person does: splash (device user, server config, ad config), then the main screen.
 */
abstract class AdsTestBase extends AppTestBase {
    /**
     * Set only by runCoreService; null means there is no service to destroy.
     */
    private ServiceController<CoreService> core;

    @Before
    public void cleanState() throws Exception {
        // Every static int of AdState, bannerIndex among them, goes back to 0, so rotation in one
        // test does not shift where the next one starts.
        for (Field f : AdState.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                f.setInt(null, 0);
            }
        }
        AdState.adConfig = null;
        AdState.appContext = null;
        // The download service's static instance is cleared, so no instance from an earlier test
        // is reused.
        setStatic(DownloadService.class, "instance", null);
        PollingUtils.stopPending = true;
        // Events stored by earlier tests would otherwise be uploaded together with this test's
        // events.
        DataSupport.deleteAll(AdEvent.class);
        // A fixed ANDROID_ID, so every ad test runs as the same device.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "ads-device-1");
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_PERMISSION", false);
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_GUIDE", false);
    }

    @After
    public void stopCoreService() {
        // Tests that never called runCoreService leave core null, and nothing is destroyed.
        if (core != null) {
            core.destroy();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        // setAccessible lets private static fields be written; the null target works because the
        // field is static.
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the CoreService that BookApplication started (Robolectric only records the start). */
    protected void runCoreService() {
        // Fails here if the next recorded service start is not CoreService, for example when it
        // was already taken.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        core = Robolectric.buildService(CoreService.class, started).create();
    }

    /** Waits for the app to start an Activity by an Intent of that action (the installer: ACTION_VIEW). */
    protected Intent waitForAction(String action) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(action + " to start", () -> {
            // Intents of other actions are consumed and dropped; each poll reads until the list is
            // empty or a match is found.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
