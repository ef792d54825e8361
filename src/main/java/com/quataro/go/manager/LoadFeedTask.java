/*
 * Runs a splash load despite its name: it holds the arguments and, when run, calls
 * AdManager.loadSplash with retry 0. The FuseSdk argument is accepted but not kept.
 */
package com.quataro.go.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.quataro.go.callback.AdResult;

/**
 * The splash load FuseSdk.splash posts to the main thread.
 */
class LoadFeedTask implements Runnable {
	private final Context context;
	private final ViewGroup rootLayout;
	private final String adId;
	private final String adType;
	private final AdResult adListener;

	LoadFeedTask(FuseSdk fuseSdk, Context context, ViewGroup rootLayout, String adId, String adType,
			AdResult adListener) {
		this.context = context;
		this.rootLayout = rootLayout;
		this.adId = adId;
		this.adType = adType;
		this.adListener = adListener;
	}

	@Override
	public void run() {
		// retry 0 starts the count that failWithoutAdapter compares with the size of the splash id
		// list.
		AdManager.getInstance().loadSplash(context, rootLayout, adId, adType, adListener, 0);
	}
}
