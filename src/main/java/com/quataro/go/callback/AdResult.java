/*
 * ExpNativeAdResult and FeedNativeAdResult give empty bodies for the methods they do not need.
 */
package com.quataro.go.callback;

/**
 * Outcome of an ad load. Every load ends in onFail when no ad is shown.
 */
public interface AdResult {
	void onFail(String msg);

	void onShow();

	void onClose();
}
