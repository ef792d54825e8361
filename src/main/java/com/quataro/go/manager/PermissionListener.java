/*
 * Calls initSdk with the same context and callback from both listener methods, and does not keep
 * the FuseSdk argument.
 */
package com.quataro.go.manager;

import android.content.Context;

import com.quataro.go.callback.InitInterface;
import com.quataro.go.tripartite.mylhyl.acp.AcpListener;

import java.util.List;

/**
 * Continues FuseSdk.initSdk once the permission request has ended. The config fetch needs none of
 * the asked permissions, so init goes on whether they were granted or not.
 */
class PermissionListener implements AcpListener {
	private final Context context;
	private final InitInterface initInterface;

	PermissionListener(FuseSdk fuseSdk, Context context, InitInterface initInterface) {
		this.context = context;
		this.initInterface = initInterface;
	}

	@Override
	public void onGranted() {
		AdManager.getInstance().initSdk(context, initInterface);
	}

	@Override
	public void onDenied(List<String> permissions) {
		// The list of denied permissions is ignored.
		AdManager.getInstance().initSdk(context, initInterface);
	}
}
