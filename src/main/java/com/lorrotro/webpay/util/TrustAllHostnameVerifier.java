/*
 * Accepts a hostname only when it is non-null and the platform's default HTTPS verifier also
 * accepts it.
 */
package com.lorrotro.webpay.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
