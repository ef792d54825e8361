/*
 * Checks how ad and usage events reach the test server's event log through the running
 * CoreService. The main screen's start event goes up at once, while impressions are held back and
 * sent only in batches of five or when the app exits; after an upload succeeds, the sent rows are
 * removed from the local store. count() tallies uploaded events of one action.
 */
package com.lorrotro.ch.book.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.litepal.crud.DataSupport;

/** Event reporting: CoreService stores each AdEvent and uploads it through URL_UPLOAD_AD_EVENT. */
public class EventReportTest extends AdsTestBase {

    /** The main screen's start event goes up at once; buffered events go up when the app exits. */
    @Test
    public void startEventAtOnceAndTheRestOnExit() throws Exception {
        SharedPreferencesUtils.setParam(app(), "IS_FIRST_OPEN", false);
        runCoreService();
        MainActivity main = startApp();
        waitUntil("the start event", () -> count(AdEvent.ACTION_MAIN_ACTIVITY) == 1);
        EventUtils.sendAdEvent(new AdEvent(AdEvent.AD_TYPE_TAB1_TOP, AdEvent.AD_ACTION_TYPE_IMP));
        EventUtils.sendAdEvent(new AdEvent(AdEvent.AD_TYPE_TAB1_TOP, AdEvent.AD_ACTION_TYPE_IMP));
        // The two impressions are held back, so none has reached the server yet.
        assertEquals(0, count(AdEvent.AD_ACTION_TYPE_IMP));
        // back twice within 800 ms exits; the first toast can take longer than that here, so a third press may be needed
        for (int i = 0; i < 3 && !main.isFinishing(); i++) {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        // The loop stops as soon as the screen finishes; this confirms three presses were enough.
        assertTrue(main.isFinishing());
        // Both held impressions arrive on exit, fewer than five, so the exit flush does not wait
        // for a full batch.
        waitUntil("the flush", () -> count(AdEvent.AD_ACTION_TYPE_IMP) == 2);
        JSONObject e = server.events().get(0);
        // Uploaded events carry the logged-in user's id.
        assertEquals(app().getCurrentUser().getUser_id(), e.getString("user_id"));
        // The store empties only after the upload succeeds.
        waitUntil("the sent rows to be deleted", () -> DataSupport.findAll(AdEvent.class).isEmpty());
    }

    /** Actions not sent at once wait until five are buffered, then the five go up together, once. */
    @Test
    public void otherActionsGoUpInFives() throws Exception {
        runCoreService();
        for (int i = 0; i < 4; i++) {
            EventUtils.sendAdEvent(new AdEvent("imp" + i, AdEvent.AD_ACTION_TYPE_IMP));
        }
        // A shelf click goes up on its own at once, without taking the four waiting impressions
        // with it.
        EventUtils.sendAdEvent(new AdEvent("shelf", AdEvent.ACTION_CLICK_SHELF_BOOK));
        waitUntil("the shelf click", () -> count(AdEvent.ACTION_CLICK_SHELF_BOOK) == 1);
        // Four impressions are not yet a batch, so none has been sent.
        assertEquals(0, count(AdEvent.AD_ACTION_TYPE_IMP));
        EventUtils.sendAdEvent(new AdEvent("imp4", AdEvent.AD_ACTION_TYPE_IMP));
        // One more before the batch's answer waits for the next batch; the sent five are not sent again.
        EventUtils.sendAdEvent(new AdEvent("imp5", AdEvent.AD_ACTION_TYPE_IMP));
        // imp4 makes five, and those five go up; imp5 is not among them.
        waitUntil("the batch", () -> count(AdEvent.AD_ACTION_TYPE_IMP) == 5);
        // One row remains, imp5, kept for the next batch.
        waitUntil("the sent rows to be deleted", () -> DataSupport.findAll(AdEvent.class).size() == 1);
        // Checked again after the deletion: the five were sent once and not repeated.
        assertEquals(5, count(AdEvent.AD_ACTION_TYPE_IMP));
    }

    private int count(int action) {
        int n = 0;
        for (JSONObject e : server.events()) {
            // Events are matched by the numeric action read with getIntValue.
            if (e.getIntValue("action") == action) {
                n++;
            }
        }
        return n;
    }
}
