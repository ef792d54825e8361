// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util), written from this project's callers.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
