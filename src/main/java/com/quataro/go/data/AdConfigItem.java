/*
 * Holds the parsed config's per-format id groups and the network-to-app-id map. The *Ids helpers
 * return a format's id list, or null when that group is absent, so callers never have to test the
 * group itself.
 */
package com.quataro.go.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quataro.go.ad.AdConfigGroup;

import java.util.List;
import java.util.Map;

/**
 * The "data" of the config response: one id group per format and each network's app id. An ad
 * id is "network:posId", e.g. "gdt:1234".
 */
public class AdConfigItem {
	private Map<String, String> appIds;
	private AdConfigGroup splash;
	private AdConfigGroup interstitial;
	private AdConfigGroup nativeAd;
	private AdConfigGroup banner;

	public Map<String, String> getAppIds() {
		return appIds;
	}

	public void setAppIds(Map<String, String> appIds) {
		this.appIds = appIds;
	}

	public AdConfigGroup getSplash() {
		return splash;
	}

	public void setSplash(AdConfigGroup splash) {
		this.splash = splash;
	}

	public AdConfigGroup getInterstitial() {
		return interstitial;
	}

	public void setInterstitial(AdConfigGroup interstitial) {
		this.interstitial = interstitial;
	}

	/**
	 * The JSON key "native" is a Java keyword, so the name is mapped on both accessors: the
	 * getter's mapping is used when writing the JSON and the setter's when reading it.
	 */
	@JSONField(name = "native")
	public AdConfigGroup getNativeAd() {
		return nativeAd;
	}

	@JSONField(name = "native")
	public void setNativeAd(AdConfigGroup nativeAd) {
		this.nativeAd = nativeAd;
	}

	public AdConfigGroup getBanner() {
		return banner;
	}

	public void setBanner(AdConfigGroup banner) {
		this.banner = banner;
	}

	/**
	 * Returns null rather than an empty list when the splash group is missing; AdManager checks
	 * for null before it uses the size.
	 */
	public List<String> getSplashIds() {
		return splash == null ? null : splash.getIds();
	}

	public List<String> getInterstitialIds() {
		return interstitial == null ? null : interstitial.getIds();
	}

	public List<String> getNativeIds() {
		return nativeAd == null ? null : nativeAd.getIds();
	}

	public List<String> getBannerIds() {
		return banner == null ? null : banner.getIds();
	}
}
