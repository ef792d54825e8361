/*
 * Vibrates the device for a given number of milliseconds through the system vibrator service; when
 * that service is absent the call does nothing.
 */
package com.lorrotro.ch.book.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动
 */
public class VibratorUtil {

    /**
     * @param milliseconds 震动时长（毫秒）
     */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
