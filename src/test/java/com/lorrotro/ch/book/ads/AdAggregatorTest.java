/*
 * Drives the FuseSdk ad aggregator against the test server's ad config and report log. The first
 * test lets the app itself load the book city's native ad; the others initialise the SDK on a bare
 * activity through configured() and call it directly. Every id tried without an ad posts a report
 * holding network, position id and ad type, so reportedIds() turns the report list into the order
 * the ids were tried, which is how rotation and failover are checked. The rotation cursors are
 * AdState statics, which AdsTestBase zeroes before each test.
 */
package com.lorrotro.ch.book.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.quataro.go.ad.AdInfo;
import com.quataro.go.ad.AdState;
import com.quataro.go.adtype.nativead.ExpNativeView;
import com.quataro.go.callback.AdResult;
import com.quataro.go.callback.ExpNativeAdResult;
import com.quataro.go.callback.InitInterface;
import com.quataro.go.manager.FuseSdk;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The ad aggregator: config from the server, rotation over the ids, the stand-in networks' no-ad and the reports. */
public class AdAggregatorTest extends AdsTestBase {

    /** The book city's ad module asks FuseSdk; the network has no ad, it is reported and the slot stays empty. */
    @Test
    public void bookCityAdModuleEndsEmptyAndIsReported() throws Exception {
        // Starting the app fetches the ad config and requests the module's native ad by itself;
        // the first report is that attempt.
        MainActivity main = startApp();
        waitUntil("a native ad report", () -> !server.adReports().isEmpty());
        JSONObject r = server.adReports().get(0);
        assertEquals("native", r.getString("adType"));
        assertEquals("0", r.getString("event"));
        assertEquals("gdt", r.getString("network"));
        assertEquals("3001", r.getString("posId"));
        // extra carries the placement's position id, 1000, and appId the app id the SDK was
        // initialised with.
        assertEquals("1000", r.getString("extra"));
        assertEquals("go0001", r.getString("appId"));
        // Settled before searching, so the module views exist when the layout is walked.
        settle();
        LinearLayout modules = main.findViewById(R.id.ll_main);
        RelativeLayout slot = null;
        for (int i = 0; i < modules.getChildCount(); i++) {
            View v = modules.getChildAt(i);
            // The ad slot is the plain RelativeLayout with no id; subclasses and views with ids
            // belong to other modules. If several match, the last one wins.
            if (v.getClass() == RelativeLayout.class && v.getId() == View.NO_ID) {
                slot = (RelativeLayout) v;
            }
        }
        assertNotNull("the ad module's slot", slot);
        // No ad was delivered, so nothing was added to the slot.
        assertEquals(0, slot.getChildCount());
    }

    /** After a failed id the next try takes the rotation cursor's next id; every failure is reported. */
    @Test
    public void failedNativeLoadsMoveThroughTheIds() throws Exception {
        Activity activity = configured();
        List<String> fails = new ArrayList<>();
        // Both loads share the rotation cursor, so the second load starts where the first one left
        // it.
        FuseSdk.getInstance().nativeExp(activity, placement(), nativeResult(fails));
        waitUntil("the first load to give up", () -> fails.size() == 1);
        FuseSdk.getInstance().nativeExp(activity, placement(), nativeResult(fails));
        // fails counts loads that gave up and the reports count every id tried, so 4 reports cover
        // both loads.
        waitUntil("the second load to give up", () -> fails.size() == 2 && server.adReports().size() == 4);
        // Weight 2: the second load starts at the second id.
        assertEquals("[gdt:3001, gdt:3001, baidu:3002, gdt:3001]", reportedIds().toString());
    }

    /**
     * A load starts at the rotation's index (no id is disabled) and each failed banner hands on to the next id of
     * the list, to its end.
     */
    @Test
    public void bannerStartsAtTheRotationIndexAndFailsOverThroughTheList() throws Exception {
        Activity activity = configured();
        // With the cursor at 1 the first id tried is the list's second; the ids after it follow in
        // order, one report each, and onFail comes once after the last. Four ids from pangle:4002
        // to sdk:4005 are tried, so 1 + 4 = 5 banner ids in the list.
        AdState.bannerIndex = 1;
        final List<String> fails = new ArrayList<>();
        FuseSdk.getInstance().banner(activity, new FrameLayout(activity), "tab1_top_banner", new AdResult() {
            @Override
            public void onFail(String msg) {
                fails.add(msg);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
        waitUntil("the banner's failure after the last id", () -> fails.size() == 1);
        waitUntil("a report per banner id", () -> server.adReports().size() == 4);
        assertEquals("[pangle:4002, baidu:4003, gdt:4004, sdk:4005]", reportedIds().toString());
        // Banner reports carry their own ad type.
        assertEquals("banner", server.adReports().get(0).getString("adType"));
    }

    private Activity configured() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array so the anonymous callback can set the flag the wait reads.
        final boolean[] done = new boolean[1];
        // initSdk fetches the ad config for this app id; the loads in these tests run only after
        // onSuccess.
        FuseSdk.getInstance().initSdk(activity, "go0001", "key", new InitInterface() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        // Loads before this point would find AdState.adConfig still null, as cleanState leaves it.
        waitUntil("the ad config", () -> done[0]);
        return activity;
    }

    private static AdInfo placement() {
        AdInfo info = new AdInfo();
        info.setPosId("1000");
        return info;
    }

    private static ExpNativeAdResult nativeResult(final List<String> fails) {
        return new ExpNativeAdResult() {
            @Override
            public void onLoaded(List<ExpNativeView> views) {
            }

            @Override
            public void onClose(ExpNativeView adView) {
            }

            @Override
            public void onFail(String msg) {
                fails.add(msg);
            }

            @Override
            public void onShow() {
            }
        };
    }

    private List<String> reportedIds() {
        List<String> ids = new ArrayList<>();
        for (JSONObject r : server.adReports()) {
            // network:posId pairs, in report order, which is the order the ids were tried.
            ids.add(r.getString("network") + ":" + r.getString("posId"));
        }
        return ids;
    }
}
