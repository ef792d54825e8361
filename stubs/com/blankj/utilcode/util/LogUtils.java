// Stand-in for AndroidUtilCode's LogUtils (com.blankj.utilcode.util), written from this project's callers:
// d/e(tag, message) to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /**
     * The library's d/e log this tag as content.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
