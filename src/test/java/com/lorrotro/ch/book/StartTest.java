/*
 * One end-to-end first start: the splash notice, the guide pager, the sex choice, then the main
 * screen with its dialog and the shelf. Each step follows the Intent the previous screen started,
 * checks the server or the views and saves a screenshot. Native graphics mode is needed for real
 * drawing, and the qualifiers give a 720 by 1280 px screen.
 */
package com.lorrotro.ch.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotro.ch.book.ui.activity.GuideActivity;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.activity.SelectSexActivity;
import com.lorrotro.ch.book.ui.activity.SplashActivity;
import com.lorrotro.ch.book.ui.dialog.TianBaoDialog;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.shizhefei.view.viewpager.SViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: starts SplashActivity as Android does, follows the started screens to the main screen
 * and writes a PNG of each to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void firstStartReachesTheShelfWithTheSeededBooks() throws Exception {
        // a phone has an android_id; the server finds or creates the device user by it
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e1d2c3b4f6071");
        DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().deleteAll(); // the database lives as long as the JVM
        // Built directly rather than through start(), so teardown doesn't wind it down.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's notice dialog is shown during setup, so the latest dialog is that notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        png("1-splash", splash, notice);
        // follow() below waits for the guide Intent that this click leads to.
        notice.findViewById(R.id.iv_btn_ok).performClick();

        GuideActivity guide = follow(GuideActivity.class);
        png("2-guide", guide);
        SViewPager pager = guide.findViewById(R.id.tabmain_viewPager);
        // false jumps straight to the last page without animation, so the screenshot shows it
        // settled.
        pager.setCurrentItem(2, false);
        png("3-guide-last", guide);
        // More than one view may carry this id across the pager's pages; visible() picks the shown
        // one to click.
        visible(guide, R.id.btn_gomain).performClick();

        SelectSexActivity sex = follow(SelectSexActivity.class);
        sex.findViewById(R.id.ll_women).performClick();
        png("4-select-sex", sex);
        sex.findViewById(R.id.btn_ok).performClick();

        MainActivity main = follow(MainActivity.class);
        // The server records the women choice as 0, proving the click reached it.
        assertEquals(0, server.user(userId()).getIntValue("sex"));
        // The main screen opens TianBaoDialog on arrival.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TianBaoDialog);
        png("5-main", main, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(0).performClick();
        // Tab 0 shows the shelf; the wait lasts until both seeded titles appear among the shelf's
        // visible texts.
        waitUntil("the seeded books on the shelf", () -> texts(main.findViewById(R.id.rv_bookshelf)).containsAll(
                java.util.Arrays.asList("星河剑主", "江南烟雨")));
        png("6-main-shelf", main);
    }

    private static View visible(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        // Returns the first match that is actually shown; hidden duplicates are skipped.
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("no visible view " + id);
    }

    private static void collect(View v, int id, List<View> out) {
        // Unlike the base collect, this gathers views by id whether visible or not, and leaves the
        // visibility check to visible().
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Draws the Activity's window and, centred on it, a dialog's window into target/screens/<name>.png. */
    static void png(String name, Activity a, Dialog... dialogs) throws Exception {
        View root = a.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi these are 720 and 1280.
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        // Forces measure and layout to the screen size so draw() has bounds to paint.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs) {
            if (d == null || !d.isShowing()) continue;
            // Translucent black over the Activity, beneath each shown dialog.
            canvas.drawColor(0x99000000);
            View dv = d.getWindow().getDecorView();
            // AT_MOST lets the dialog take its natural size, capped at the screen.
            dv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.save();
            // Centres the dialog: a 600 px wide dialog on the 720 px screen starts at x 60.
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        // Creates target/screens, relative to the working directory, if it is absent.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
