// Stand-in for AndroidUtilCode's Utils (com.blankj.utilcode.util), written from this project's callers:
// holds the application Context the other utils need. The app's Application calls init(Context).
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;

public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sApp;

    private Utils() {
    }

    public static void init(Context context) {
        sApp = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init, or else the running application found through ActivityThread. */
    public static Context getApp() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sApp = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Context) was not called");
        }
        return sApp;
    }
}
