/*
 * Builds one JSON body per event on the caller's thread and posts it on a single shared worker
 * thread, so posts go out one at a time in call order. startReport always posts. reportIfDue lets
 * the same network, format, event and position through at most once per DUE_INTERVAL_MS.
 */
package com.quataro.go.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quataro.go.constant.AdConstants;
import com.quataro.go.util.SdkPrefs;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts ad events to the report server as JSON, one request per event, on a background thread.
 * Events: "0" load failed, "1" shown, "2" clicked, "3" closed. A failed post is dropped.
 */
public class EventReporter {
	/** reportIfDue sends an event again only after this long for the same network/format/event/id. */
	static final long DUE_INTERVAL_MS = 60 * 1000L;

	/**
	 * A single thread, so a slow post delays every post queued behind it.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/**
	 * Maps the key "network|adType|event|posId" to the last time that key passed the throttle. It
	 * is guarded by its own lock and never pruned. extra is not part of the key.
	 */
	private static final Map<String, Long> LAST_SENT = new HashMap<>();

	public static void startReport(Context context, String network, String adType, String event,
			String posId, String extra) {
		final JSONObject body = new JSONObject();
		body.put("appId", SdkPrefs.getAppId(context));
		body.put("pkg", context.getPackageName());
		body.put("network", network);
		body.put("adType", adType);
		body.put("event", event);
		body.put("posId", posId);
		body.put("extra", extra);
		body.put("time", System.currentTimeMillis());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(AdConstants.REPORT_URL, body.toJSONString());
			}
		});
	}

	public static void reportIfDue(Context context, String network, String adType, String event,
			String posId, String extra) {
		String key = network + "|" + adType + "|" + event + "|" + posId;
		long now = System.currentTimeMillis();
		synchronized (LAST_SENT) {
			Long last = LAST_SENT.get(key);
			// Example: an event sent at t is dropped if repeated at t+30s, and passes at t+60s,
			// since 60000 is not below the interval. The time is recorded before the post runs, so
			// a failed post still blocks repeats for the interval.
			if (last != null && now - last < DUE_INTERVAL_MS) {
				return;
			}
			LAST_SENT.put(key, now);
		}
		startReport(context, network, adType, event, posId, extra);
	}

	private static void post(String url, String json) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// Reading the response code completes the request; the answer itself is ignored.
			conn.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
