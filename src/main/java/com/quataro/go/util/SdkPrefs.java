/*
 * Every accessor opens the same private preferences file through the application context, so any
 * Context works. Ints default to 0 and strings to "", or null for the config. Writes use apply, so
 * they are visible at once to later reads in this process and are saved to disk afterwards. The
 * config is mirrored in AdState.adConfig: saveAdConfig sets both, while getAdConfig reads the
 * stored JSON only when no config is in use yet.
 */
package com.quataro.go.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quataro.go.ad.AdState;
import com.quataro.go.data.AdConfigResponse;

/**
 * The aggregator's SharedPreferences: init credentials, the last fetched config (kept as the
 * server's JSON) and the rotation cursors and counts, so rotation carries on across restarts.
 */
public class SdkPrefs {
	private static final String NAME = "quataro_go_sdk";

	private static SharedPreferences sp(Context context) {
		// Called on every access; the framework caches the instance per name, so repeat calls cost
		// only a lookup.
		return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static int getInt(Context context, String key) {
		// A missing key reads as 0, so on a fresh install every cursor and count starts at 0.
		return sp(context).getInt(key, 0);
	}

	private static void putInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}

	public static void saveInit(Context context, String appId, String appKey) {
		// Both values are written in one edit.
		sp(context).edit().putString("app_id", appId).putString("app_key", appKey).apply();
	}

	public static String getAppId(Context context) {
		// "" when the init credentials were never saved.
		return sp(context).getString("app_id", "");
	}

	public static String getAppKey(Context context) {
		return sp(context).getString("app_key", "");
	}

	/** Stores the config JSON and makes it the one in use. */
	public static void saveAdConfig(Context context, String json, AdConfigResponse config) {
		// The raw body is stored, so a later getAdConfig parses exactly what the server sent.
		sp(context).edit().putString("ad_config", json).apply();
		AdState.adConfig = config;
	}

	/** The config in use, read from the stored JSON on first call; null when none was stored. */
	public static AdConfigResponse getAdConfig(Context context) {
		// Once a config is in use, the stored JSON is not read again; a newer config therefore
		// takes effect only through saveAdConfig setting AdState.adConfig.
		if (AdState.adConfig == null) {
			String json = sp(context).getString("ad_config", null);
			if (!TextUtils.isEmpty(json)) {
				try {
					AdState.adConfig = JSON.parseObject(json, AdConfigResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return AdState.adConfig;
	}

	/**
	 * Each format has an _id and a _count int under its own key; nothing here bounds or resets
	 * them.
	 */
	public static int getSplashId(Context context) {
		return getInt(context, "splash_id");
	}

	public static void saveSplashId(Context context, int value) {
		putInt(context, "splash_id", value);
	}

	public static int getSplashCount(Context context) {
		return getInt(context, "splash_count");
	}

	public static void saveSplashCount(Context context, int value) {
		putInt(context, "splash_count", value);
	}

	public static int getInterstitialId(Context context) {
		return getInt(context, "interstitial_id");
	}

	public static void saveInterstitialId(Context context, int value) {
		putInt(context, "interstitial_id", value);
	}

	public static int getInterstitialCount(Context context) {
		return getInt(context, "interstitial_count");
	}

	public static void saveInterstitialCount(Context context, int value) {
		putInt(context, "interstitial_count", value);
	}

	public static int getNativeId(Context context) {
		return getInt(context, "native_id");
	}

	public static void saveNativeId(Context context, int value) {
		putInt(context, "native_id", value);
	}

	public static int getNativeCount(Context context) {
		return getInt(context, "native_count");
	}

	public static void saveNativeCount(Context context, int value) {
		putInt(context, "native_count", value);
	}

	public static int getBannerId(Context context) {
		return getInt(context, "banner_id");
	}

	public static void saveBannerId(Context context, int value) {
		putInt(context, "banner_id", value);
	}

	public static int getBannerCount(Context context) {
		return getInt(context, "banner_count");
	}

	public static void saveBannerCount(Context context, int value) {
		putInt(context, "banner_count", value);
	}
}
