/*
 * Adds the loaded views and a close callback for each view. The plain onClose is left empty, so
 * subclasses handle closes through the overload that takes an ExpNativeView.
 */
package com.quataro.go.callback;

import com.quataro.go.adtype.nativead.ExpNativeView;

import java.util.List;

/**
 * Outcome of a native express load: the ready views, or onFail.
 */
public abstract class ExpNativeAdResult implements AdResult {
	public abstract void onLoaded(List<ExpNativeView> views);

	public abstract void onClose(ExpNativeView adView);

	@Override
	public void onClose() {
	}
}
