/*
 * Runs each fetch on a new thread that reads the whole response body as UTF-8, then posts the text
 * to the main thread's Handler so the callback can touch views. Any non-200 status, I/O error or
 * malformed URL becomes an empty string, which is the failure signal callers check.
 */
package com.selravia.wall.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selravia.wall.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 请求（查询串已由调用方URL编码），结果回到主线程
 */
public class NetworkRequester {
	private Handler handler = new Handler(Looper.getMainLooper());

	public NetworkRequester(Context context) {
	}

	public void fetch(final String url, final ResultCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = get(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		}).start();
	}

	private static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// A status such as 404 or 500 returns empty without reading the body, the same as a
			// network error.
			if (conn.getResponseCode() != 200) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Logger.getInstance().log("fetch failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, so the connection is released on every path.
				conn.disconnect();
			}
		}
	}
}
