/*
 * Provides the app-facing calls that initialise the ad SDK and request banner, interstitial,
 * native, feed, splash and content-page ads. Each ad request reads the cached config from
 * SdkPrefs, reloads that kind's use count into AdState, lets AdRotator skip disabled ids, and
 * wraps the index to 0 when it is past the list end. The chosen id then goes to AdManager. Errors
 * go to the caller's callback as an ErrorMessages text instead of being thrown. The class is a
 * lazily built singleton, and the rotation state it touches lives in AdState.
 */
package com.quataro.go.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.quataro.go.constant.AdConstants;
import com.quataro.go.ad.AdInfo;
import com.quataro.go.ad.AdParams;
import com.quataro.go.ad.AdState;
import com.quataro.go.adtype.banner.Banner;
import com.quataro.go.adtype.feed.TencentFeedLoader;
import com.quataro.go.adtype.nativead.Native;
import com.quataro.go.callback.AdResult;
import com.quataro.go.callback.FeedNativeAdResult;
import com.quataro.go.callback.InitInterface;
import com.quataro.go.data.AdConfigItem;
import com.quataro.go.data.AdConfigResponse;
import com.quataro.go.module.CpuConfig;
import com.quataro.go.tripartite.mylhyl.acp.Acp;
import com.quataro.go.tripartite.mylhyl.acp.AcpOptions;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.quataro.go.util.SdkPrefs;

import java.util.List;

public class FuseSdk {
	private static FuseSdk instance = null;

	/**
	 * Creates the instance on the first call, without synchronisation; later calls return the same
	 * object.
	 */
	public static FuseSdk getInstance() {
		if (instance == null) {
			instance = new FuseSdk();
		}
		return instance;
	}

	/**
	 * Returns the Banner from AdManager. Otherwise it returns null after calling adResult.onFail:
	 * NO_AD_CONFIG when the config, its item or the banner list is missing or empty, and EXCEPTION
	 * when anything throws, including AdManager.loadBanner itself.
	 */
	private Banner loadBanner(Activity activity, ViewGroup rootLayout,
			int reqWidth, int reqHeight, String adType, AdResult adResult) {
		try {
			AdConfigResponse adConfigResponse = SdkPrefs.getAdConfig(activity);
			if (adConfigResponse != null) {
				AdConfigItem adConfigItem = adConfigResponse.getConfigItem();
				if (adConfigItem != null) {
					List<String> bannerAdIds = adConfigItem.getBannerIds();
					if (bannerAdIds != null && bannerAdIds.size() > 0) {
						// Reloads the saved use count into AdState before choosing, so the
						// in-memory count matches SdkPrefs.
						AdState.bannerCount = SdkPrefs
								.getBannerCount(activity);
						AdRotator.skipDisabledBanner(bannerAdIds);
						// skipDisabledBanner can leave the index equal to the size, and an index
						// carried over from a longer list can be larger. Both wrap to the first id
						// here, even if that id is disabled.
						if (AdState.bannerIndex >= bannerAdIds.size()) {
							AdState.bannerIndex = 0;
						}
						String adId = bannerAdIds.get(AdState.bannerIndex);
						AdParams adParams = new AdParams();
						adParams.setWidth(reqWidth);
						adParams.setHeight(reqHeight);
						adParams.setPlacementId(adType);
						adParams.setStyle(0);
						return AdManager.getInstance().loadBanner(activity,
								rootLayout, adId, adResult, adParams);
					}
				}
			}
			adResult.onFail(ErrorMessages.getMessage(ErrorCode.NO_AD_CONFIG));
		} catch (Exception e) {
			e.printStackTrace();
			adResult.onFail(ErrorMessages.getMessage(ErrorCode.EXCEPTION));
		}
		return null;
	}

	/**
	 * Requests a banner with -1 for both width and height instead of a size.
	 */
	public Banner banner(Activity activity, ViewGroup rootLayout,
			String adType, AdResult adResult) {
		return loadBanner(activity, rootLayout, -1,
				-1, adType, adResult);
	}

	/**
	 * Opens the content page through AdManager with the content scene; interactive differs only in
	 * the scene constant.
	 */
	public void content(Context context, CpuConfig cpuConfig, String userId) {
		AdManager.getInstance().openCpuPage(context, cpuConfig, userId,
				AdConstants.CPU_CONTENT_SCENE);
	}

	/**
	 * Loads a feed ad but takes its id from the interstitial list and the interstitial count and
	 * index, so it shares one rotation position with interstitial. It returns null after onFail on
	 * the same two failure paths as loadBanner.
	 */
	public TencentFeedLoader customNative(Activity activity, AdInfo adInfo,
			FeedNativeAdResult nativeAdResult) {
		try {
			AdConfigResponse adConfigResponse = SdkPrefs.getAdConfig(activity);
			if (adConfigResponse != null) {
				AdConfigItem adConfigItem = adConfigResponse.getConfigItem();
				if (adConfigItem != null) {
					List<String> interstitialAdIds = adConfigItem
							.getInterstitialIds();
					if (interstitialAdIds != null
							&& interstitialAdIds.size() > 0) {
						AdState.interstitialCount = SdkPrefs
								.getInterstitialCount(activity);
						AdRotator.skipDisabledInterstitial(interstitialAdIds);
						if (AdState.interstitialIndex >= interstitialAdIds
								.size()) {
							AdState.interstitialIndex = 0;
						}
						String adId = interstitialAdIds
								.get(AdState.interstitialIndex);

						return AdManager.getInstance().loadFeedAd(activity,
								adId, adInfo, nativeAdResult,
								0);
					}
				}
			}
			nativeAdResult
					.onFail(ErrorMessages.getMessage(ErrorCode.NO_AD_CONFIG));
		} catch (Exception e) {
			e.printStackTrace();
			nativeAdResult.onFail(ErrorMessages.getMessage(ErrorCode.EXCEPTION));
		}
		return null;
	}

	/**
	 * Passes the Application to AdManager.init; this step is separate from initSdk.
	 */
	public void initApplicaiton(Application application) {
		AdManager.getInstance().init(application);
	}

	/**
	 * Saves appId and appKey first, and stores the application context in AdState only the first
	 * time. On API 23 and later, the AdManager init is left to PermissionListener, which is given
	 * this instance, the context and the callback as the permission request's listener. Earlier
	 * versions have no runtime permissions, so init runs at once.
	 */
	public void initSdk(Context context, String appId, String appKey,
						final InitInterface initInterface) {
		SdkPrefs.saveInit(context, appId, appKey);

		if (AdState.appContext == null) {
			AdState.appContext = context.getApplicationContext();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Acp.getInstance(context).request(new AcpOptions.Builder()
							.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.READ_PHONE_STATE,
									Manifest.permission.ACCESS_WIFI_STATE,
									Manifest.permission.ACCESS_NETWORK_STATE).build(),
					new PermissionListener(this, context, initInterface));
		} else {
			AdManager.getInstance().initSdk(context, initInterface);
		}
	}

	public void interactive(Context context, CpuConfig cpuConfig, String userId) {
		AdManager.getInstance().openCpuPage(context, cpuConfig, userId,
				AdConstants.CPU_INTERACTIVE_SCENE);
	}

	public void interstitial(Activity activity, String adType,
			AdResult adListener) {
		// loadInterstitial returns nothing, so this flag records whether that call was reached. It
		// stays true for a missing config, a missing item or an empty list, and those cases report
		// NO_AD_CONFIG.
		boolean failOperation = true;
		try {
			AdConfigResponse adConfigResponse = SdkPrefs.getAdConfig(activity);
			if (adConfigResponse != null) {
				AdConfigItem adConfigItem = adConfigResponse.getConfigItem();
				if (adConfigItem != null) {
					List<String> interstitialAdIds = adConfigItem
							.getInterstitialIds();
					if (interstitialAdIds != null
							&& interstitialAdIds.size() > 0) {
						AdState.interstitialCount = SdkPrefs
								.getInterstitialCount(activity);
						AdRotator.skipDisabledInterstitial(interstitialAdIds);
						if (AdState.interstitialIndex >= interstitialAdIds
								.size()) {
							AdState.interstitialIndex = 0;
						}
						String adId = interstitialAdIds
								.get(AdState.interstitialIndex);

						AdManager
								.getInstance()
								.loadInterstitial(activity, adId, adType,
										adListener, 0);
						failOperation = false;
					}
				}
			}
			if (failOperation) {
				adListener.onFail(ErrorMessages.getMessage(ErrorCode.NO_AD_CONFIG));
			}
		} catch (Exception e) {
			e.printStackTrace();
			adListener.onFail(ErrorMessages.getMessage(ErrorCode.EXCEPTION));
		}
	}

	/**
	 * Chains getAdConfig, getConfigItem and getNativeIds with no null checks, so a missing config
	 * or item throws and is reported as EXCEPTION. NO_AD_CONFIG comes only from a null or empty
	 * native list. Returns the Native from AdManager, or null after onFail.
	 */
	public Native nativeExp(Activity activity, final AdInfo adInfo,
			final AdResult adResult) {
		try {
			List<String> nativeAdIds = SdkPrefs.getAdConfig(activity)
					.getConfigItem().getNativeIds();
			if (nativeAdIds != null && nativeAdIds.size() > 0) {
				AdState.nativeCount = SdkPrefs.getNativeCount(activity);
				AdRotator.skipDisabledNative(nativeAdIds);
				if (AdState.nativeIndex >= nativeAdIds.size()) {
					AdState.nativeIndex = 0;
				}
				String adId = nativeAdIds.get(AdState.nativeIndex);
				return AdManager.getInstance().loadNative(activity, adId,
						adInfo, adResult, 0);
			}
			adResult.onFail(ErrorMessages.getMessage(ErrorCode.NO_AD_CONFIG));
		} catch (Exception e) {
			e.printStackTrace();
			adResult.onFail(ErrorMessages.getMessage(ErrorCode.EXCEPTION));
		}
		return null;
	}

	/**
	 * Picks the splash id the same way and posts a LoadFeedTask to the main-thread Looper, so the
	 * load runs after this method returns. Only failures while choosing the id reach onFail from
	 * here. As in nativeExp, a missing config or item surfaces as EXCEPTION.
	 */
	public void splash(Context context, ViewGroup rootLayout, String adType,
			AdResult adListener) {
		try {
			List<String> splashAdIds = SdkPrefs.getAdConfig(context)
					.getConfigItem().getSplashIds();
			if (splashAdIds != null && splashAdIds.size() > 0) {
				AdState.splashCount = SdkPrefs.getSplashCount(context);
				AdRotator.skipDisabledSplash(splashAdIds);
				if (AdState.splashIndex >= splashAdIds.size()) {
					AdState.splashIndex = 0;
				}
				String adId = splashAdIds.get(AdState.splashIndex);
				Handler handler = new Handler(Looper.getMainLooper());
				LoadFeedTask loadFeedTask = new LoadFeedTask(this, context,
						rootLayout, adId, adType, adListener);
				handler.post(loadFeedTask);
			} else {
				adListener.onFail(ErrorMessages.getMessage(ErrorCode.NO_AD_CONFIG));
			}
		} catch (Exception e) {
			e.printStackTrace();
			adListener.onFail(ErrorMessages.getMessage(ErrorCode.EXCEPTION));
		}
	}

}
