/*
 * Static fields shared by every loader. They start at 0 or null, and since this class never stores
 * them anywhere, they last only as long as the process.
 */
package com.quataro.go.ad;

import android.content.Context;

import com.quataro.go.data.AdConfigResponse;

/**
 * Process-wide state: the config in use, the application context and, per format, the rotation
 * fields AdRotator moves (*Index picks the id, *Count counts loads against the weight, *Id is the
 * next*Id cursor).
 */
public class AdState {
	/**
	 * Null until a config is stored; Native checks for null before it reads the native ids.
	 */
	public static AdConfigResponse adConfig;
	public static Context appContext;

	public static int splashIndex;
	public static int splashCount;
	public static int splashId;

	public static int interstitialIndex;
	public static int interstitialCount;
	public static int interstitialId;

	public static int nativeIndex;
	public static int nativeCount;
	public static int nativeId;

	public static int bannerIndex;
	public static int bannerCount;
	public static int bannerId;
}
