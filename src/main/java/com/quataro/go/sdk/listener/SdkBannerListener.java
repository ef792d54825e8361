/*
 * GoSdkBannerView only ever calls onFail.
 */
package com.quataro.go.sdk.listener;

/**
 * Callbacks of the aggregator's own banner (GoSdkBannerView).
 */
public interface SdkBannerListener {
	void onShow();

	void onExposed();

	void onClick();

	void onFail();
}
