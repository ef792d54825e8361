/*
 * Logs under one shared tag by default; "" + msg turns a null message into "null" instead of
 * failing.
 */
package com.lorrotro.ch.book.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "LORROTRO";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }
}
