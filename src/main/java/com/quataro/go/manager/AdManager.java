/*
 * Fetches the config on a background thread, makes it the config in use on the main thread, and
 * then routes each ad load by the network prefix of its id. Banner, native and feed loads get an
 * AdParams holding the position id, the network's app id, and the format's rotation key and
 * weight, and go to a network adapter; an unknown network ends in onFail. Splash and interstitial
 * loads advance their rotation counter and then go through failWithoutAdapter, which may call the
 * load again with the next rotated id. All callbacks are posted to the main thread through
 * mainHandler.
 */
package com.quataro.go.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quataro.go.ad.AdConfigGroup;
import com.quataro.go.ad.AdInfo;
import com.quataro.go.ad.AdParams;
import com.quataro.go.ad.AdState;
import com.quataro.go.adtype.banner.BaiduBanner;
import com.quataro.go.adtype.banner.Banner;
import com.quataro.go.adtype.banner.GdtBanner;
import com.quataro.go.adtype.banner.PangleBanner;
import com.quataro.go.adtype.banner.SdkBanner;
import com.quataro.go.adtype.banner.UnifiedBanner;
import com.quataro.go.adtype.feed.BaiduFeedLoader;
import com.quataro.go.adtype.feed.TencentFeedLoader;
import com.quataro.go.adtype.nativead.Native;
import com.quataro.go.callback.AdResult;
import com.quataro.go.callback.BannerAdResult;
import com.quataro.go.callback.FeedNativeAdResult;
import com.quataro.go.callback.InitInterface;
import com.quataro.go.constant.AdConstants;
import com.quataro.go.data.AdConfigItem;
import com.quataro.go.data.AdConfigResponse;
import com.quataro.go.module.CpuConfig;
import com.quataro.go.util.ErrorCode;
import com.quataro.go.util.ErrorMessages;
import com.quataro.go.util.SdkPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Fetches the ad config and dispatches each load to the adapter of the network its ad id names
 * ("network:posId"; the network's app id comes from the config's appIds). Splash, interstitial and
 * content pages have no network adapter here: such a load reports event "0", tries the format's
 * next id and ends in onFail.
 */
public class AdManager {
	private static final String TAG = "AdManager";
	/**
	 * Lazily created singleton; getInstance is synchronized, so two first calls racing each other
	 * still share one instance.
	 */
	private static AdManager instance;

	/**
	 * Bound to the main looper, so config swaps and callbacks always run on the UI thread, never
	 * on the fetch thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/** Keeps the application context and loads the stored config. */
	public void init(Application application) {
		// The first Application context is kept; later init calls leave it unchanged.
		if (AdState.appContext == null) {
			AdState.appContext = application.getApplicationContext();
		}
		// Called for its side effect: if no config is in use yet, it loads the stored one into
		// AdState.adConfig, so loads can run before initSdk answers.
		SdkPrefs.getAdConfig(application);
	}

	/**
	 * GETs the config for the saved app id/key on a background thread. On the main thread a valid
	 * answer (code 200 with data) is stored and becomes the config in use, then the callback runs. A
	 * failed fetch keeps the stored config.
	 */
	public void initSdk(Context context, final InitInterface initInterface) {
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = null;
				AdConfigResponse config = null;
				// Any exception from building the URL, from HTTP or from parsing leaves config
				// null, which is reported as CONFIG_FAILED below.
				try {
					json = get(AdConstants.CONFIG_URL + "?appId=" + encode(SdkPrefs.getAppId(app))
							+ "&appKey=" + encode(SdkPrefs.getAppKey(app)) + "&pkg=" + encode(app.getPackageName()));
					AdConfigResponse response = JSON.parseObject(json, AdConfigResponse.class);
					// A parsed answer with another code or without data is treated like a failed
					// fetch.
					if (response != null && response.getCode() == 200 && response.getConfigItem() != null) {
						config = response;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into finals so the main-thread runnable can capture them.
				final String body = json;
				final AdConfigResponse result = config;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							// Saving comes before the callback, so onSuccess already sees the new
							// config in use.
							SdkPrefs.saveAdConfig(app, body, result);
						}
						// With a null callback the config is still saved.
						if (initInterface == null) {
							return;
						}
						if (result != null) {
							initInterface.onSuccess();
						} else {
							initInterface.onFail(ErrorMessages.getMessage(ErrorCode.CONFIG_FAILED));
						}
					}
				});
			}
		}, "quataro-config").start();
	}

	public Banner loadBanner(Activity activity, ViewGroup rootLayout, String adId, final AdResult adResult,
			AdParams adParams) {
		AdConfigItem item = configItem();
		// adParams must be non-null; its rotation key and weight are overwritten with the banner
		// values here.
		adParams.setAdKey(AdState.bannerIndex);
		// With no config or no banner group the weight is 0.
		adParams.setWeight(weight(item == null ? null : item.getBanner()));
		BannerAdResult bannerAdResult;
		// A plain AdResult is adapted to BannerAdResult by forwarding onFail, onShow and onClose.
		if (adResult instanceof BannerAdResult) {
			bannerAdResult = (BannerAdResult) adResult;
		} else {
			bannerAdResult = new BannerAdResult() {
				@Override
				public void onFail(String msg) {
					adResult.onFail(msg);
				}

				@Override
				public void onShow() {
					adResult.onShow();
				}

				@Override
				public void onClose() {
					adResult.onClose();
				}
			};
		}
		return showBanner(activity, rootLayout, adId, bannerAdResult, adParams);
	}

	/** Starts the banner of adId's network; the banners' failure callbacks come back here with the next id. */
	public Banner showBanner(Activity activity, ViewGroup container, String adId, final BannerAdResult adResult,
			AdParams params) {
		// Splits at the first ':', so "x:1234" gives network "x" and posId "1234", while "1234"
		// alone gives network "" and posId "1234"; the empty network matches no adapter and ends
		// in postNoAdapter.
		String network = networkOf(adId);
		params.setPosId(posIdOf(adId));
		// A network missing from appIds gets "" as its app id, not null.
		params.setAppId(appIdOf(network));
		if (AdConstants.BAIDU.equals(network)) {
			return new BaiduBanner(activity, container, params, adResult);
		} else if (AdConstants.GDT.equals(network)) {
			return new GdtBanner(activity, container, params, adResult);
		} else if (AdConstants.GDT2.equals(network)) {
			return new UnifiedBanner(activity, container, params, adResult);
		} else if (AdConstants.PANGLE.equals(network)) {
			return new PangleBanner(activity, container, params, adResult);
		} else if (AdConstants.SDK.equals(network)) {
			return new SdkBanner(activity, container, params, adResult);
		}
		// Null is returned at once; the failure reaches the callback later, on the main thread.
		postNoAdapter(adResult, "banner", adId);
		return null;
	}

	public Native loadNative(Activity activity, String adId, AdInfo adInfo, AdResult adResult, int retry) {
		AdConfigItem item = configItem();
		// adInfo must be non-null; its posId becomes the placement id.
		AdParams params = loadParams(adId, adInfo, AdState.nativeIndex, item == null ? null : item.getNativeAd());
		// Native is built for any network, including an unknown one; the network name is passed on
		// without being checked here.
		return new Native(activity, networkOf(adId), params, adResult, retry);
	}

	/**
	 * Feed ads use the interstitial ids and weight. A Baidu loader is started but only a GDT loader
	 * can be returned.
	 */
	public TencentFeedLoader loadFeedAd(Activity activity, String adId, AdInfo adInfo,
			final FeedNativeAdResult adResult, int retry) {
		AdConfigItem item = configItem();
		String network = networkOf(adId);
		// Feed loads share the interstitial key and weight, so each feed load also advances the
		// interstitial counter.
		AdParams params = loadParams(adId, adInfo, AdState.interstitialIndex, item == null ? null : item.getInterstitial());
		AdRotator.advanceInterstitialCounter(activity, params.getWeight());
		if (AdConstants.GDT.equals(network)) {
			return new TencentFeedLoader(activity, params, adResult);
		}
		if (AdConstants.BAIDU.equals(network)) {
			// The Baidu loader reports only through adResult; the caller gets null, just as on
			// failure.
			new BaiduFeedLoader(activity, params, adResult);
			return null;
		}
		postNoAdapter(adResult, "feed", adId);
		return null;
	}

	public void loadInterstitial(Activity activity, String adId, String adType, AdResult adListener, int retry) {
		AdConfigItem item = configItem();
		// The counter is advanced on every try, including the retries started by
		// failWithoutAdapter.
		AdRotator.advanceInterstitialCounter(activity, weight(item == null ? null : item.getInterstitial()));
		// Null rootLayout: interstitials have no container.
		failWithoutAdapter(activity, null, AdConstants.INTERSTITIAL, adId, adType, adListener, retry);
	}

	public void loadSplash(Context context, ViewGroup rootLayout, String adId, String adType, AdResult adListener,
			int retry) {
		AdConfigItem item = configItem();
		AdRotator.advanceSplashCounter(context, weight(item == null ? null : item.getSplash()));
		failWithoutAdapter(context, rootLayout, AdConstants.SPLASH, adId, adType, adListener, retry);
	}

	/** No content-page adapter is present, so nothing opens. */
	public void openCpuPage(Context context, CpuConfig cpuConfig, String userId, int scene) {
		Log.w(TAG, "no content page adapter, scene " + scene);
	}

	/**
	 * On the main thread: reports "0", then tries the format's next id (next*Id cursor) while fewer
	 * tries than ids were made, else calls onFail.
	 */
	private void failWithoutAdapter(final Context context, final ViewGroup rootLayout, final String format,
			final String adId, final String adType, final AdResult result, final int retry) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				EventReporter.startReport(context, networkOf(adId), format, "0", posIdOf(adId), adType);
				boolean splash = AdConstants.SPLASH.equals(format);
				AdConfigItem item = configItem();
				List<String> ids = item == null ? null : (splash ? item.getSplashIds() : item.getInterstitialIds());
				// Limits the tries to one per id. With 3 ids, retry 0 fails and 0+1<3 retries with
				// 1; retry 1 fails and 1+1<3 retries with 2; retry 2 fails and 2+1<3 is false, so
				// onFail runs.
				if (ids != null && retry + 1 < ids.size()) {
					String nextId = splash ? AdRotator.nextSplashId(context, item.getSplash())
							: AdRotator.nextInterstitialId(context, item.getInterstitial());
					// An empty next id stops the retries and falls through to onFail.
					if (nextId.length() > 0) {
						if (splash) {
							loadSplash(context, rootLayout, nextId, adType, result, retry + 1);
						} else {
							// The cast holds because failWithoutAdapter gets a non-splash format
							// only from loadInterstitial, which takes an Activity.
							loadInterstitial((Activity) context, nextId, adType, result, retry + 1);
						}
						return;
					}
				}
				// The message is the AD_FAILED text followed by the format and the id that failed.
				result.onFail(ErrorMessages.getMessage(ErrorCode.AD_FAILED) + ":no " + format + " adapter for " + adId);
			}
		});
	}

	/** On the main thread: onFail for a load whose network has no adapter of that kind; nothing is reported or retried. */
	private void postNoAdapter(final AdResult result, String kind, String adId) {
		// Built at once, on the caller's thread; only the callback is posted.
		final String msg = ErrorMessages.getMessage(ErrorCode.AD_FAILED) + ":no " + kind + " adapter for " + adId;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				result.onFail(msg);
			}
		});
	}

	private static AdConfigItem configItem() {
		// Null when no config is in use; every caller here handles that case.
		return AdState.adConfig == null ? null : AdState.adConfig.getConfigItem();
	}

	/** The params of one native or feed load: the placement, adId's network ids, and its format's rotation key and weight. */
	private AdParams loadParams(String adId, AdInfo adInfo, int adKey, AdConfigGroup group) {
		AdParams params = new AdParams();
		params.setConfig(adInfo);
		params.setPlacementId(adInfo.getPosId());
		params.setPosId(posIdOf(adId));
		params.setAppId(appIdOf(networkOf(adId)));
		params.setAdKey(adKey);
		params.setWeight(weight(group));
		return params;
	}

	private static int weight(AdConfigGroup group) {
		// A missing group counts as weight 0.
		return group == null ? 0 : group.getWeight();
	}

	private static String networkOf(String adId) {
		// Only the first ':' splits, so "a:b:c" gives network "a", and posIdOf gives "b:c".
		int i = adId.indexOf(':');
		return i < 0 ? "" : adId.substring(0, i);
	}

	private static String posIdOf(String adId) {
		int i = adId.indexOf(':');
		return i < 0 ? adId : adId.substring(i + 1);
	}

	private static String appIdOf(String network) {
		AdConfigItem item = configItem();
		// A missing config, a null map and a missing key all give "".
		String appId = item == null || item.getAppIds() == null ? null : item.getAppIds().get(network);
		return appId == null ? "" : appId;
	}

	private static String encode(String value) throws Exception {
		// Null becomes "", so a missing credential sends an empty query value instead of throwing.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	private static String get(String url) throws Exception {
		// A plain GET with 10-second connect and read timeouts.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 throws, and initSdk treats that as a failed fetch.
			if (conn.getResponseCode() != 200) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The whole body is buffered and decoded as UTF-8.
			return out.toString("UTF-8");
		} finally {
			// Runs on success and after every exception.
			conn.disconnect();
		}
	}
}
