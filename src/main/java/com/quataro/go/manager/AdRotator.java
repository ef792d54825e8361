/*
 * Picks ad unit ids for four ad kinds (splash, interstitial, native, banner) from configured id
 * lists. All rotation position lives in static AdState fields, and the round-robin cursors and use
 * counts are also saved to SdkPrefs so they survive a restart. Each kind has the same four parts:
 * a direct lookup by index into AdState.adConfig, a round-robin cursor over an AdConfigGroup's
 * ids, a weighted counter that moves a separate index after a number of uses, and a walk that
 * moves that index past ids listed in AdConstants.DISABLED_IDS. The index itself is never saved
 * here.
 */
package com.quataro.go.manager;

import android.content.Context;

import com.quataro.go.constant.AdConstants;
import com.quataro.go.ad.AdConfigGroup;
import com.quataro.go.ad.AdState;
import com.quataro.go.data.AdConfigItem;
import com.quataro.go.util.SdkPrefs;

import java.util.List;

public class AdRotator {
	/**
	 * Returns the splash id at index from the loaded config, or "" when the config, its item or
	 * the slot is missing. A negative index or a null id list throws inside the try and also ends
	 * as "", so callers can't tell these cases apart.
	 */
	public static String getSplashAdId(int index) {
		String id = "";
		try {
			if (AdState.adConfig != null) {
				AdConfigItem adConfigItem = AdState.adConfig.getConfigItem();
				if (adConfigItem != null) {
					return index >= adConfigItem.getSplashIds().size() ? ""
							: adConfigItem.getSplashIds().get(index);
				}
			}
		} catch (Exception e) {
			// nothing
		}
		return id;
	}

	/**
	 * Moves AdState.splashId one step per call and saves it after each step. A cursor of 0 is
	 * treated as not yet loaded and is reread from SdkPrefs. Once the cursor reaches the list
	 * size, the call returns "" and only rewinds: with ids [a, b] and cursor 0, calls return a, b,
	 * "", a. Nothing here catches a null adConfigGroup, so that throws to the caller.
	 */
	public static String nextSplashId(Context context, AdConfigGroup adConfigGroup) {
		String id = "";
		List<String> splashAdIds = adConfigGroup.getIds();
		if (splashAdIds != null && splashAdIds.size() > 0) {
			if (AdState.splashId == 0) {
				AdState.splashId = SdkPrefs.getSplashId(context);
			}
			if (AdState.splashId < splashAdIds.size()) {
				id = splashAdIds.get(AdState.splashId);
				AdState.splashId++;
			} else {
				AdState.splashId = 0;
			}
			SdkPrefs.saveSplashId(context, AdState.splashId);
		}
		return id;
	}

	/**
	 * Rewinds the round-robin cursor in memory and in SdkPrefs, so the next nextSplashId starts at
	 * the first id.
	 */
	public static void resetSplashCounter(Context context) {
		AdState.splashId = 0;
		SdkPrefs.saveSplashId(context, AdState.splashId);
	}

	/**
	 * Counts uses of the current splashIndex. The call that finds the count already at weight - 1
	 * moves to the next index, clears the count and rewinds the id cursor. With weight 3, calls
	 * see counts 0, 1, 2, and the third one advances, so each index is served three times. A
	 * weight of 1 or less advances on every call. splashIndex may pass the list end, and callers
	 * wrap it.
	 */
	public static void advanceSplashCounter(Context context, int weight) {
		if (AdState.splashCount >= (weight - 1)) {
			AdState.splashIndex++;
			AdState.splashCount = 0;
			resetSplashCounter(context);
		} else {
			AdState.splashCount++;
		}
		SdkPrefs.saveSplashCount(context, AdState.splashCount);
	}

	/**
	 * Moves splashIndex forward past the ids listed in DISABLED_IDS. It stops at the first id that
	 * is not listed or at the list size, and callers wrap the size back to 0. Recursion depth is at
	 * most the list length.
	 */
	public static void skipDisabledSplash(List<String> splashAdIds) {
		try {
			if (AdState.splashIndex < splashAdIds.size()) {
				String adId = splashAdIds.get(AdState.splashIndex);
				boolean disabled = false;
				for (int i = 0; i < AdConstants.DISABLED_IDS.length; i++) {
					if (AdConstants.DISABLED_IDS[i].equals(adId)) {
						disabled = true;
					}
				}
				if (disabled) {
					AdState.splashIndex++;
					skipDisabledSplash(splashAdIds);
				}
			}
		} catch (Exception e) {
			// A failure, such as a null list, is only printed, and the index keeps whatever value
			// the walk reached.
			e.printStackTrace();
		}
	}

	/**
	 * Same lookup as getSplashAdId, over the interstitial id list.
	 */
	public static String getInterstitialAdId(int index) {
		String id = "";
		try {
			if (AdState.adConfig != null) {
				AdConfigItem adConfigItem = AdState.adConfig.getConfigItem();
				if (adConfigItem != null) {
					return index >= adConfigItem.getInterstitialIds().size() ? ""
							: adConfigItem.getInterstitialIds().get(index);
				}
			}
		} catch (Exception e) {
			// nothing
		}
		return id;
	}

	/**
	 * Same cursor walk as nextSplashId, over AdState.interstitialId, so the call after the last id
	 * returns "" and rewinds to 0.
	 */
	public static String nextInterstitialId(Context context, AdConfigGroup adConfigGroup) {
		String id = "";
		List<String> interstitialAdIds = adConfigGroup.getIds();
		if (interstitialAdIds != null && interstitialAdIds.size() > 0) {
			if (AdState.interstitialId == 0) {
				AdState.interstitialId = SdkPrefs.getInterstitialId(context);
			}
			if (AdState.interstitialId < interstitialAdIds.size()) {
				id = interstitialAdIds.get(AdState.interstitialId);
				AdState.interstitialId++;
			} else {
				AdState.interstitialId = 0;
			}
			SdkPrefs.saveInterstitialId(context, AdState.interstitialId);
		}
		return id;
	}

	public static void resetInterstitialCounter(Context context) {
		AdState.interstitialId = 0;
		SdkPrefs.saveInterstitialId(context, AdState.interstitialId);
	}

	/**
	 * Same weighted advance as advanceSplashCounter, over interstitialCount and interstitialIndex;
	 * reaching the weight also rewinds the interstitial id cursor.
	 */
	public static void advanceInterstitialCounter(Context context, int weight) {
		if (AdState.interstitialCount >= (weight - 1)) {
			AdState.interstitialIndex++;
			AdState.interstitialCount = 0;
			resetInterstitialCounter(context);
		} else {
			AdState.interstitialCount++;
		}
		SdkPrefs.saveInterstitialCount(context, AdState.interstitialCount);
	}

	/**
	 * Does the same walk as skipDisabledSplash, past the disabled ids, over interstitialIndex.
	 */
	public static void skipDisabledInterstitial(List<String> interstitialAdIds) {
		try {
			if (AdState.interstitialIndex < interstitialAdIds.size()) {
				String adId = interstitialAdIds.get(AdState.interstitialIndex);
				boolean disabled = false;
				for (int i = 0; i < AdConstants.DISABLED_IDS.length; i++) {
					if (AdConstants.DISABLED_IDS[i].equals(adId)) {
						disabled = true;
					}
				}
				if (disabled) {
					AdState.interstitialIndex++;
					skipDisabledInterstitial(interstitialAdIds);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same lookup as getSplashAdId, over the native id list.
	 */
	public static String getNativeAdId(int index) {
		String id = "";
		try {
			if (AdState.adConfig != null) {
				AdConfigItem adConfigItem = AdState.adConfig.getConfigItem();
				if (adConfigItem != null) {
					return index >= adConfigItem.getNativeIds().size() ? ""
							: adConfigItem.getNativeIds().get(index);
				}
			}
		} catch (Exception e) {
			// nothing
		}
		return id;
	}

	/**
	 * Same cursor walk as nextSplashId, over AdState.nativeId, including the "" result once the
	 * end is reached.
	 */
	public static String nextNativeId(Context context, AdConfigGroup adConfigGroup) {
		String id = "";
		List<String> nativeAdIds = adConfigGroup.getIds();
		if (nativeAdIds != null && nativeAdIds.size() > 0) {
			if (AdState.nativeId == 0) {
				AdState.nativeId = SdkPrefs.getNativeId(context);
			}
			if (AdState.nativeId < nativeAdIds.size()) {
				id = nativeAdIds.get(AdState.nativeId);
				AdState.nativeId++;
			} else {
				AdState.nativeId = 0;
			}
			SdkPrefs.saveNativeId(context, AdState.nativeId);
		}
		return id;
	}

	public static void resetNativeCounter(Context context) {
		AdState.nativeId = 0;
		SdkPrefs.saveNativeId(context, AdState.nativeId);
	}

	/**
	 * Same weighted advance as advanceSplashCounter, over nativeCount and nativeIndex.
	 */
	public static void advanceNativeCounter(Context context, int weight) {
		if (AdState.nativeCount >= (weight - 1)) {
			AdState.nativeIndex++;
			AdState.nativeCount = 0;
			resetNativeCounter(context);
		} else {
			AdState.nativeCount++;
		}
		SdkPrefs.saveNativeCount(context, AdState.nativeCount);
	}

	/**
	 * Does the same walk as skipDisabledSplash, past the disabled ids, over nativeIndex.
	 */
	public static void skipDisabledNative(List<String> nativeAdIds) {
		try {
			if (AdState.nativeIndex < nativeAdIds.size()) {
				String adId = nativeAdIds.get(AdState.nativeIndex);
				boolean disabled = false;
				for (int i = 0; i < AdConstants.DISABLED_IDS.length; i++) {
					if (AdConstants.DISABLED_IDS[i].equals(adId)) {
						disabled = true;
					}
				}
				if (disabled) {
					AdState.nativeIndex++;
					skipDisabledNative(nativeAdIds);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getBannerAdId(int index) {
		String id = "";
		try {
			if (AdState.adConfig != null) {
				AdConfigItem adConfigItem = AdState.adConfig.getConfigItem();
				if (adConfigItem != null) {
					return index >= adConfigItem.getBannerIds().size() ? ""
							: adConfigItem.getBannerIds().get(index);
				}
			}
		} catch (Exception e) {
			// nothing
		}
		return id;
	}

	/**
	 * Unlike the other next methods, this one rewinds before reading, so a non-empty list never
	 * yields "": with ids [a, b] and cursor 0, calls return a, b, a, b. A saved cursor larger than
	 * the current list, for instance after the list shrank, is rewound the same way.
	 */
	public static String nextBannerId(Context context, AdConfigGroup adConfigGroup) {
		String id = "";
		List<String> bannerAdIds = adConfigGroup.getIds();
		if (bannerAdIds != null && bannerAdIds.size() > 0) {
			if (AdState.bannerId == 0) {
				AdState.bannerId = SdkPrefs.getBannerId(context);
			}
			if (AdState.bannerId >= bannerAdIds.size()) {
				AdState.bannerId = 0;
			}
			id = bannerAdIds.get(AdState.bannerId);
			AdState.bannerId++;
			SdkPrefs.saveBannerId(context, AdState.bannerId);
		}
		return id;
	}

	public static void resetBannerCounter(Context context) {
		AdState.bannerId = 0;
		SdkPrefs.saveBannerId(context, AdState.bannerId);
	}

	/**
	 * Same weighted advance as advanceSplashCounter, over bannerCount and bannerIndex.
	 */
	public static void advanceBannerCounter(Context context, int weight) {
		if (AdState.bannerCount >= (weight - 1)) {
			AdState.bannerIndex++;
			AdState.bannerCount = 0;
			resetBannerCounter(context);
		} else {
			AdState.bannerCount++;
		}
		SdkPrefs.saveBannerCount(context, AdState.bannerCount);
	}

	/**
	 * Does the same walk as skipDisabledSplash, past the disabled ids, over bannerIndex.
	 */
	public static void skipDisabledBanner(List<String> bannerAdIds) {
		try {
			if (AdState.bannerIndex < bannerAdIds.size()) {
				String adId = bannerAdIds.get(AdState.bannerIndex);
				boolean disabled = false;
				for (int i = 0; i < AdConstants.DISABLED_IDS.length; i++) {
					if (AdConstants.DISABLED_IDS[i].equals(adId)) {
						disabled = true;
					}
				}
				if (disabled) {
					AdState.bannerIndex++;
					skipDisabledBanner(bannerAdIds);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
