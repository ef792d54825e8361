/*
 * Checks each asked permission synchronously against the application context, and calls exactly
 * one listener method before request returns.
 */
package com.quataro.go.tripartite.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission check: reports at once whether every asked permission is granted, and which are not.
 * It shows no request dialog.
 */
public class Acp {
	private static Acp instance;
	private final Context context;

	private Acp(Context context) {
		// Only the context passed to the first getInstance call is kept; later contexts are
		// ignored.
		this.context = context.getApplicationContext();
	}

	public static synchronized Acp getInstance(Context context) {
		if (instance == null) {
			instance = new Acp(context);
		}
		return instance;
	}

	public void request(AcpOptions options, AcpListener listener) {
		List<String> denied = new ArrayList<>();
		for (String permission : options.getPermissions()) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// An empty permission list counts as all granted and calls onGranted.
		if (denied.isEmpty()) {
			listener.onGranted();
		} else {
			listener.onDenied(denied);
		}
	}
}
