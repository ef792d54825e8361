package com.lorrotro.ch.book.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotro.ch.book.AppTestBase;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.ui.activity.MainActivity;
import com.lorrotro.ch.book.ui.fragment.tab.TabMyCenterFragment;
import com.shizhefei.view.viewpager.SViewPager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a person does (splash: the device user and the server's config, then the main screen) and
 * opens the my-center tab.
 */
public abstract class AccountTestBase extends AppTestBase {
    protected MainActivity main;

    /** The started app's main screen with the my-center tab shown; returns that tab's view. */
    protected View openMyCenter() throws Exception {
        main = start(MainActivity.class, launchApp());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        ((SViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        waitUntil("my center", () -> myCenter() != null);
        return myCenter();
    }

    protected View myCenter() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMyCenterFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    protected String userId() {
        return app().getUser_2().getUser_id();
    }

    /** Waits for the next started Activity, checks its class and builds it. */
    protected <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return start(type, next[0]);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
