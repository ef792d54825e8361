/*
 * A mutable bean handed to the format loaders. Fields that are never set stay null or 0.
 */
package com.quataro.go.ad;

/**
 * One load: the network's app id and position id taken from the chosen ad id, the requested size,
 * the app's placement, the rotation index (adKey) and weight, and the app's request.
 */
public class AdParams {
	private String appId;
	private String posId;
	private int width;
	private int height;
	private String placementId;
	/**
	 * style is written, but this class has no getter for it, so it gives no way to read the value
	 * back.
	 */
	private int style;
	private int adKey;
	private int weight;
	/**
	 * Starts as an empty AdInfo, so getConfig returns null only after setConfig(null), and adNum
	 * defaults to 1.
	 */
	private AdInfo config = new AdInfo();

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/** The app's placement, sent as the report's extra. */
	public String getReportExtra() {
		return placementId;
	}

	/** Index in the format's id list of the id being tried. */
	public int getAdKey() {
		return adKey;
	}

	/**
	 * Banner.updateNextIndex raises this by one per call, and no bound is checked here.
	 */
	public void setAdKey(int adKey) {
		this.adKey = adKey;
	}

	public int getWeight() {
		return weight;
	}

	/**
	 * Native passes this value to AdRotator.advanceNativeCounter, and Banner copies it once in its
	 * constructor.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public AdInfo getConfig() {
		return config;
	}

	public void setConfig(AdInfo config) {
		this.config = config;
	}
}
