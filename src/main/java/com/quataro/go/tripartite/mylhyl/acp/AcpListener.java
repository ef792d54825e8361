/*
 * Acp passes onDenied only the permissions found not granted, and that list is never empty.
 */
package com.quataro.go.tripartite.mylhyl.acp;

import java.util.List;

/**
 * Result of an Acp request.
 */
public interface AcpListener {
	void onGranted();

	void onDenied(List<String> permissions);
}
