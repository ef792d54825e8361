// Stand-in for ImmersionBar (com.gyf.barlibrary), written from the project's callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the activity's status bar and asks for dark status-bar icons; the other settings are cosmetic extras. */
public class ImmersionBar {

    private final Activity mActivity;
    private int mColorRes;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mColorRes = statusBarColorRes;
        return this;
    }

    /**
     * The alpha is ignored in this stub; ImmersionBar uses it to set how see-through the
     * status-bar colour is.
     */
    public ImmersionBar statusBarAlpha(float alpha) {
        return this;
    }

    /**
     * statusAlpha is ignored here; ImmersionBar uses it to darken the bar on systems that cannot
     * show dark status-bar icons.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int flymeOSStatusBarFontColorRes) {
        return this;
    }

    public ImmersionBar supportActionBar(boolean isSupportActionBar) {
        return this;
    }

    public ImmersionBar addTag(String tag) {
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        int color = mColorRes == 0 ? Color.TRANSPARENT : mActivity.getResources().getColor(mColorRes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (mDarkFont) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void destroy() {
    }
}
