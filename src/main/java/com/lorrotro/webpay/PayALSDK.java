/*
 * Starts a payment. startPay stores the activity and a new dispatcher in static fields, then runs
 * PayRunnable with the order info on a new background thread.
 */
package com.lorrotro.webpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lorrotro.mix.RequestDispatcher;

public class PayALSDK extends Activity {
	static Context context;
	static RequestDispatcher payClient;
	/**
	 * Created once when the class loads; PayResultHandler later reads context and payClient from
	 * this class to send order queries.
	 */
	@SuppressLint("HandlerLeak")
	static Handler handler = new PayResultHandler();;
	
	
	public static void startPay(String orderInfo, Activity activity) {
		context=activity;
		payClient=new RequestDispatcher(activity);
		final PayRunnable payRunnable = new PayRunnable(activity, orderInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
