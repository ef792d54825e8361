/*
 * Exercises the profile editing screen against the test server. The avatar is set by answering the
 * gallery request the photo picker starts with a generated image file; the nickname goes through
 * its input dialog. The avatar is picked twice, so the second upload must replace the first and
 * the old file must be removed from the server. icon() reads the app's current user and maps a
 * missing URL to an empty string, so the waits can compare it.
 */
package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.mine.ModifyUserInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class ProfileTest extends AccountTestBase {

    /**
     * A picked image is uploaded and becomes the avatar; the next one replaces it and the old file is deleted. With
     * native graphics, as the app runs from the launcher.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsUploadedSetAndTheOldOneDeleted() throws Exception {
        launchApp();
        ModifyUserInfoActivity a = start(ModifyUserInfoActivity.class, null);
        pick(a, Color.RED);
        // The URL stays empty until the upload's answer updates the current user; the app is
        // waited on first, then the server must agree with it.
        waitUntil("the app's first avatar", () -> !icon().isEmpty());
        String first = icon();
        assertEquals(first, server.user(userId()).getString("icon_url"));
        assertTrue(server.hasUpload(first));

        pick(a, Color.BLUE);
        waitUntil("the app's second avatar", () -> !first.equals(icon()));
        // The server is checked only after settling, so work still pending once the new URL shows
        // has run before the old file's absence is asserted.
        settle();
        assertEquals(icon(), server.user(userId()).getString("icon_url"));
        assertTrue(server.hasUpload(icon()));
        // Once the second avatar is stored, the first URL's file is gone from the server.
        assertFalse(server.hasUpload(first));
    }

    /** The nickname dialog changes the name on the server and, through its event, on the screen. */
    @Test
    public void nicknameChangesOnTheServerAndTheScreen() throws Exception {
        launchApp();
        ModifyUserInfoActivity a = start(ModifyUserInfoActivity.class, null);
        a.findViewById(R.id.view_modify_nickname_ll).performClick();
        // The click has just shown the nickname dialog, so it is the latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input_et)).setText("书虫小王");
        d.findViewById(R.id.dialog_save_tv).performClick();
        waitUntil("new name shown", () -> "书虫小王".equals(text(a.getWindow().getDecorView(), R.id.view_modify_nickname_tv)));
        assertEquals("书虫小王", server.user(userId()).getString("name"));
        assertEquals("书虫小王", app().getCurrentUser().getName());
        // The dialog closes itself after a successful save.
        assertFalse(d.isShowing());
    }

    /** Closed at once, or closed while its save is on the way, the nickname dialog leaves the screen working. */
    @Test
    public void nicknameDialogClosedEarlyLeavesTheScreenWorking() throws Exception {
        launchApp();
        ModifyUserInfoActivity a = start(ModifyUserInfoActivity.class, null);
        // cancelled a tenth of a second after it shows, before it asks for focus and the keyboard
        a.findViewById(R.id.view_modify_nickname_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_tv).performClick();
        // A full second lets any delayed work of the closed dialog run; the second round below
        // then proves the screen still responds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        a.findViewById(R.id.view_modify_nickname_ll).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input_et)).setText("书虫小李");
        d.findViewById(R.id.dialog_save_tv).performClick();
        // Cancel comes right after save, so the dialog closes while the request is on the way; its
        // answer must still update the screen and the server.
        d.findViewById(R.id.dialog_cancel_tv).performClick();
        waitUntil("new name shown", () -> "书虫小李".equals(text(a.getWindow().getDecorView(), R.id.view_modify_nickname_tv)));
        assertEquals("书虫小李", server.user(userId()).getString("name"));
    }

    private String icon() {
        String url = app().getCurrentUser().getIcon_url();
        // Null becomes "", so callers can test isEmpty and equals without a null check.
        return url == null ? "" : url;
    }

    /** Picks an image in the gallery TakePhoto opens. */
    private void pick(Activity a, int color) throws Exception {
        a.findViewById(R.id.view_modify_icon_ll).performClick();
        // The click records a start-for-result intent instead of opening a gallery; answering that
        // same request routes the result back to the screen.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // A solid 800 by 800 image; each colour gets its own file name, so the two picks are
        // different files.
        Bitmap b = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), "gallery_" + color + ".png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // RESULT_OK with the file's URI as data is the answer a gallery gives.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
