// Stand-in for the Pgyer update SDK (com.pgyersdk.update): the update check always finds no update,
// so no dialog is shown; a listener, if given, hears so on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static boolean forced;

    public static void setIsForced(boolean isForced) {
        forced = isForced;
    }

    public static void register(Activity activity) {
        register(activity, null);
    }

    public static void register(Activity activity, final UpdateManagerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoUpdateAvailable();
                }
            });
        }
    }

    public static void unregister() {
    }
}
