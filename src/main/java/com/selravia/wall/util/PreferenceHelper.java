/*
 * Lazily created singleton that keeps the application Context, not the Context first passed in,
 * and forwards string lookups to WallHelper.getPref.
 */
package com.selravia.wall.util;

import android.content.Context;

/**
 * 应用墙偏好读取，与 WallHelper.putPref/getPref 同一文件
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private Context context;

    private PreferenceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their Context argument; the first caller's application Context is kept.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public String getString(String key) {
        return WallHelper.getPref(context, key);
    }
}
