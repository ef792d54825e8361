/*
 * Logs at error level under one fixed tag, and only while SdkConfig.logEnabled is true. A null
 * message prints as "null".
 */
package com.lorrotro.webpay.util;

import android.util.Log;

import com.lorrotro.webpay.SdkConfig;

public final class LogUtil {
	private static final String TAG = "webpay";

	public static void e(String msg) {
		if (SdkConfig.logEnabled) {
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
