// Stand-in for the Pgyer update SDK (com.pgyersdk.update): the update check always finds no update,
// so no dialog is shown.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    /** Accepted; no update is ever offered, forced or not. */
    public static void setIsForced(boolean isForced) {
    }

    /**
     * Does nothing here, unlike the Pgyer SDK, which checks for a newer build.
     */
    public static void register(Activity activity) {
    }

    public static void unregister() {
    }
}
