/*
 * Small helpers over an Android Context: manifest meta-data lookups that return an empty string
 * instead of throwing, a network check, the crash log directory, and an android id kept in the SDK
 * preferences.
 */
package com.lorrotro.webpay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Util {

	/** 清单 meta-data LORROTRO_M_SDK_APP_ID */
	public static String getAppId(Context context) {
		return getMetaData(context, "LORROTRO_M_SDK_APP_ID");
	}

	/** 清单 meta-data UMENG_CHANNEL_VALUE */
	public static String getMarket(Context context) {
		return getMetaData(context, "UMENG_CHANNEL_VALUE");
	}

	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// The value is read as an Object and turned into text, so a numeric meta-data value
			// such as 12345 comes back as "12345".
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isConnectNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and the lack of an active network both count as not
		// connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 错误日志(crash.log)所在目录 */
	public static String getCrashLogDir(Context context) {
		// Points into the app's internal storage, which needs no storage permission.
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Returns the id stored by saveAndroidId, or an empty string if none was saved.
	 */
	public static String getSaveAndroidId(Context context) {
		return SharedPreferencesUtils.getString(context, "android_id");
	}

	public static void saveAndroidId(Context context, String androidId) {
		SharedPreferencesUtils.setParam(context, "android_id", androidId);
	}
}
