// Stand-in for AndroidUtilCode's DeviceUtils (com.blankj.utilcode.util), written from this project's callers.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
