/*
 * Carries one order string into the Alipay SDK. run builds a PayTask for the activity, calls payV2
 * with the order, and hands the returned result map to PayALSDK.handler as a message whose what is
 * 1.
 */
package com.lorrotro.webpay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 在子线程调用支付宝SDK，结果交给 PayALSDK.handler
 */
final class PayRunnable implements Runnable {
	private final Activity activity;
	private final String orderInfo;

	PayRunnable(Activity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		PayTask alipay = new PayTask(activity);
		Map<String, String> result = alipay.payV2(orderInfo, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		PayALSDK.handler.sendMessage(msg);
	}
}
