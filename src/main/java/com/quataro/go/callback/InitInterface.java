/*
 * A failure carries its reason as text, while success carries no data.
 */
package com.quataro.go.callback;

/**
 * Outcome of FuseSdk.initSdk: the ad config was fetched and stored, or not.
 */
public interface InitInterface {
	void onSuccess();

	void onFail(String msg);
}
