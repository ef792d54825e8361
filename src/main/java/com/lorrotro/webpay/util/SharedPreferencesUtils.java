/*
 * Reads and writes the SDK's private preferences file. setParam picks the typed putter from the
 * value's runtime class, stores any other object as a string (null included), and applies the
 * change asynchronously. getString returns an empty string when the key is absent.
 */
package com.lorrotro.webpay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK自己的配置文件（与应用的分开）
 */
public final class SharedPreferencesUtils {
	private static final String FILE_NAME = "webpay_sdk";

	public static void setParam(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Floats and other types are stored through toString, so they can only be read back
			// with getString.
			editor.putString(key, object == null ? null : object.toString());
		}
		editor.apply();
	}

	public static String getString(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
