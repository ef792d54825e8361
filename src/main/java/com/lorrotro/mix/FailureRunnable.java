/*
 * Delivers failure text to a RequestListener when the dispatcher's main-thread handler runs it;
 * the text is null when the request threw or returned nothing.
 */
package com.lorrotro.mix;

final class FailureRunnable implements Runnable {

	private final RequestListener listener;
	private final String message;
	final ResponseCallbackAdapter outer;

	FailureRunnable(ResponseCallbackAdapter outer, RequestListener listener,String message) {
		this.outer = outer;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		listener.onFailure(message);
	}

}
