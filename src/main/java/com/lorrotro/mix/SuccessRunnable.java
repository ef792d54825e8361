/*
 * Delivers the body of a status-200 response to a RequestListener when the dispatcher's
 * main-thread handler runs it.
 */
package com.lorrotro.mix;

final class SuccessRunnable implements Runnable {

	private final RequestListener listener;
	private final String message;
	final ResponseCallbackAdapter outer;
	
	SuccessRunnable(ResponseCallbackAdapter outer, RequestListener listener, String message) {
		this.outer = outer;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		listener.onSuccess(message);
	}

}
