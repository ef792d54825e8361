/*
 * Only onLoaded, onADStatusChanged and onFail must be written. onShow and onClose are empty here,
 * so a subclass receives nothing through them unless it overrides them.
 */
package com.quataro.go.callback;

import com.quataro.go.adtype.feed.FeedAdItem;

import java.util.List;

/**
 * Outcome of a self-rendered (feed) native load: the ad items, or onFail.
 */
public abstract class FeedNativeAdResult implements AdResult {
	public abstract void onLoaded(List<FeedAdItem> items);

	public abstract void onADStatusChanged();

	@Override
	public void onShow() {
	}

	@Override
	public void onClose() {
	}
}
