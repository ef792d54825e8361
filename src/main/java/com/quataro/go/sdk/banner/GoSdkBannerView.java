/*
 * The failure is posted rather than called, so it arrives after the constructor returns; a destroy
 * call before then clears the listener and no callback is delivered.
 */
package com.quataro.go.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quataro.go.sdk.listener.SdkBannerListener;

/**
 * The aggregator's own ("sdk" network) banner. There is no source of own ads, so nothing is added
 * to the container: the load ends on the main thread in the listener's onFail.
 */
public class GoSdkBannerView extends FrameLayout {
	private SdkBannerListener listener;

	public GoSdkBannerView(Activity activity, ViewGroup container, String appId, String posId,
			SdkBannerListener listener) {
		super(activity);
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the post runs, not at construction, so a destroy in
				// between suppresses the callback.
				if (GoSdkBannerView.this.listener != null) {
					GoSdkBannerView.this.listener.onFail();
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
