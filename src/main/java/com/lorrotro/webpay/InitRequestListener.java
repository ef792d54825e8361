/*
 * Handles the reply to the init request. The response is parsed into a PatchInfo. Status "0"
 * stores it in PayState, raises both init flags and posts the manager's success runnable. Any
 * other status, or a transport failure, clears PayState.initFlag and posts the failure runnable
 * instead.
 */
package com.lorrotro.webpay;

import com.lorrotro.mix.RequestListener;
import com.lorrotro.webpay.entity.PatchInfo;
import com.lorrotro.webpay.util.JsonParser;
import com.lorrotro.webpay.util.LogUtil;

final class InitRequestListener implements RequestListener {
	final GWPSDKManager manager;

	InitRequestListener(GWPSDKManager mgr) {
		manager = mgr;
	}

	@Override
	public final void onSuccess(String response) {
		LogUtil.e("init onSuccess=" + response);
		PatchInfo info = JsonParser.parsePatchInfo(response);
		// Only the exact string "0" counts as success, and a null status takes the failure branch.
		if ("0".equals(info.getStatus())) {
			PayState.currentPayInfo = info;
			PayState.initFlag = true;
			manager.mInitSuccess = true;
			manager.mHandler.post(manager.initSuccessRunnable);
		} else {
			PayState.initFlag = false;
			manager.mHandler.post(manager.initFailureRunnable);
		}
	}

	@Override
	public final void onFailure(String response) {
		LogUtil.e("init onFailure=" + response);
		PayState.initFlag = false;
		manager.mHandler.post(manager.initFailureRunnable);
	}
}
