/*
 * Drives the offer wall end to end against the test server and a local redirect loop. The first
 * test starts the app, sets up the wall with the current user id and opens the wall screen. It
 * waits for two offers, clicks the first, and checks that the APK was saved and an installer
 * intent was sent. It then registers that package with Robolectric's package manager and
 * broadcasts its install, so the coin totals in the app and on the server both reach 100. The
 * second test serves a 302 that points back at its own URL and expects resolveUrl to return that
 * URL.
 */
package com.lorrotro.ch.book.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.selravia.wall.InitWall;
import com.selravia.wall.util.DeviceInfo;
import com.selravia.wall.util.WallHelper;
import com.selravia.wall.view.AppWallActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;

/** The offer wall: its list from the wall server, and an installed offer crediting 书券 through the main screen. */
public class OfferWallTest extends AdsTestBase {

    /** The wall lists the offers; installing one credits its coins to the user on the server. */
    @Test
    public void wallListsOffersAndAnInstallCreditsCoins() throws Exception {
        // startApp comes from AdsTestBase; the main activity it returns is the context the wall is
        // set up with below.
        MainActivity main = startApp();
        // as the task list's offer-wall row calls it (NewbieTaskAdapter)
        InitWall.getInstance().setOpenPointText(false);
        InitWall.getInstance().init(main, "lorrotro_book", "official", userId());
        AppWallActivity wall = follow(AppWallActivity.class);
        final ListView list = find(wall.getWindow().getDecorView(), ListView.class);
        // The adapter is filled from the server asynchronously, so the count is polled rather than
        // read once, and exactly two offers are expected.
        waitUntil("the offers", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // The row is a LinearLayout whose second child is another LinearLayout with the title
        // TextView first, so a change to the wall row's layout breaks this chain of casts.
        assertEquals("星际快报", ((TextView) ((LinearLayout) ((LinearLayout) row).getChildAt(1)).getChildAt(0)).getText().toString());

        list.performItemClick(row, 0, 0);
        // The click must lead to a view intent with the package-archive MIME type, which is the
        // usual way to hand an APK to the installer.
        Intent install = waitForAction(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file is named after the offer's package with ".apk" added, in the wall's app
        // directory.
        File apk = new File(WallHelper.getAppDir(), "com.example.w1.apk");
        assertTrue(apk.isFile());

        // The package is registered before the broadcast, so the receiver can find it through the
        // package manager.
        installed("com.example.w1", apk);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.w1")));
        // The app side is polled because the reward arrives asynchronously; the server's value is
        // read once, after the app has shown it.
        waitUntil("the reward in the app", () -> app().getCurrentUser().getCoins() == 100);
        assertEquals(100, server.user(userId()).getIntValue("coins"));
    }

    /** A link whose server redirects it to itself resolves to that link instead of recursing without end. */
    @Test
    public void redirectLoopEndsWithTheLinkItLoopsOn() throws Exception {
        // Port 0 lets the system choose a free port, so the URL is built from the server's real
        // address after it is created.
        HttpServer loop = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + loop.getAddress().getPort() + "/go";
        loop.createContext("/", ex -> {
            ex.getResponseHeaders().add("Location", url);
            // A length of -1 sends the 302 with no body.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        loop.start();
        try {
            // Every response points back to the same URL, so this only returns if resolveUrl stops
            // on the repeated link and does not keep following redirects.
            assertEquals(url, DeviceInfo.resolveUrl(url));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            loop.stop(0);
        }
    }

    /** The package manager now holds the app, installed from that file. */
    private void installed(String pkg, File apk) {
        // Gives the shadow package manager the minimum it needs: the package name and the APK path
        // as sourceDir.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.sourceDir = apk.getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app().getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        // A launcher intent resolution is added as well, so a lookup of the package's launch
        // activity finds pkg + ".Main".
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, ri);
    }

    /**
     * Searches the view tree depth first and returns the first view of the requested type, or null
     * when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
