/*
 * Receives a request's outcome on the main thread; failure text may be null.
 */
package com.lorrotro.mix;

public interface RequestListener {
	public void onSuccess(String result);
	
	public void onFailure(String result);
}
