/*
 * Lazily builds one shared Apache HttpClient that every caller reuses, with pooled connections,
 * 30-second connect and socket timeouts, and proxy settings read from JVM system properties.
 */
package com.lorrotro.mix;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 共享的HttpClient，按JVM系统属性（http.proxyHost等）走代理。
 * SDK只请求http地址，只注册http：默认的SSL工厂会与android.jar里旧的org.apache.http.conn.ssl类冲突。
 */
public final class HttpClientFactory {
	private static HttpClient client;

	/**
	 * Synchronized so that concurrent first calls build only one client; the context argument is
	 * not used.
	 */
	public static synchronized HttpClient getHttpClient(Context context) {
		if (client == null) {
			RequestConfig config = RequestConfig.custom().setConnectTimeout(30000).setSocketTimeout(30000).build();
			// An https request has no registered socket factory here, so it cannot connect through
			// this client.
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			client = HttpClientBuilder.create().useSystemProperties().setConnectionManager(manager)
					.setDefaultRequestConfig(config).build();
		}
		return client;
	}
}
