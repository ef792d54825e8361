/*
 * Starts a new thread per JSON POST and routes the outcome through a main-looper handler, so
 * RequestListener callbacks run on the UI thread.
 */
package com.lorrotro.mix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class RequestDispatcher {
	private Context context;
	Handler handler;
	
	public RequestDispatcher(Context context) {
		super();
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
	}
	
	
	public final void send(String url, JSONObject body, RequestListener listener) {
		RequestTask task = new RequestTask(context);
		task.setBody(body);
		task.setUrl(url);
		// Sets mode to the JSON POST branch; headers stay null, so only Content-type is sent.
		task.reset();
		task.setCallback(new ResponseCallbackAdapter(RequestDispatcher.this, listener));
		new Thread(task).start();
	}
}
