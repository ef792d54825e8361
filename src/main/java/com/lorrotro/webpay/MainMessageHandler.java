/*
 * Handler on the main looper created by GWPSDKManager; it recognises MSG_SCORE_SUCCESS and
 * MSG_SCORE_FAILURE, but both, like any other code, are dropped without action.
 */
package com.lorrotro.webpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainMessageHandler extends Handler {
    final GWPSDKManager manager;
	MainMessageHandler(GWPSDKManager mgr, Looper looper) {
		super(looper);
        manager = mgr;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case GWPSDKManager.MSG_SCORE_SUCCESS:
			break;
		case GWPSDKManager.MSG_SCORE_FAILURE:
		default:
			break;
		}
	}
}
