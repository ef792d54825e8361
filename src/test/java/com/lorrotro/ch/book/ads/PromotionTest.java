/*
 * Covers two promotion entries on the main screen. Clicking the red-packet view must start the
 * interactive-ad activity with "from" set to the book city fragment. Started with no ad, that
 * screen shows its empty text, and its back view finishes it. The shelf's download view shows a
 * confirm dialog; accepting it must save an APK in the app's external downloads folder and send an
 * installer view intent.
 */
package com.lorrotro.ch.book.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.HDAdActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The interactive-ad screen and the promotion downloads. */
public class PromotionTest extends AdsTestBase {

    /** The red packet opens the interactive-ad screen; with no ad it says so and goes back. */
    @Test
    public void redPacketOpensTheInteractiveAdScreen() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.iv_st).performClick();
        // started only checks the intent; the activity is then built from that same intent, so its
        // extras reach the screen.
        Intent opened = started(HDAdActivity.class);
        assertEquals("BookCityMainFragment", opened.getStringExtra("from"));
        HDAdActivity hd = start(HDAdActivity.class, opened);
        TextView empty = hd.findViewById(R.id.tv_hd_ad_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(hd.getString(R.string.hd_ad_empty), empty.getText().toString());
        hd.findViewById(R.id.tv_hd_back).performClick();
        assertTrue(hd.isFinishing());
    }

    /** The shelf's download entry asks, downloads the APK from the server and opens the installer. */
    @Test
    public void shelfDownloadEntrySavesTheApk() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.iv_333).performClick();
        // The confirm dialog is the latest one shown, and its positive button starts the download.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = waitForAction(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-tinyjob_62.apk");
        String body = new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8);
        // The body must begin with the zip signature "PK" and end with the download path, so a
        // wrong or cut-off file fails; the body itself is the failure message.
        assertTrue(body, body.startsWith("PK") && body.endsWith("/download/app-tinyjob_62.apk"));
    }
}
