/*
 * Moves results from the worker thread to the UI thread: each callback wraps the listener and text
 * in a runnable posted to the dispatcher's main-looper handler.
 */
package com.lorrotro.mix;

final class ResponseCallbackAdapter implements ResponseCallback {
	
	private final RequestListener listener;
	final RequestDispatcher outer;
	
	ResponseCallbackAdapter(RequestDispatcher outer,RequestListener listener){
		this.outer = outer;
		this.listener = listener;
	}
	
	@Override
	public final void onSuccess(String response) {
		outer.handler.post(new SuccessRunnable(this, listener, response));
	}

	@Override
	public final void onFailure(String response) {
		outer.handler.post(new FailureRunnable(this, listener, response));
	}

}
