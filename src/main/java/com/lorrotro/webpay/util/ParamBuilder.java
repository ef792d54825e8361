/*
 * Builds the JSON bodies of the pay server's requests. The one-argument build gives the shared
 * fields every request carries. The query builder and the order builder start from those fields
 * and add their own keys, so all three bodies share the device, package and time data.
 */
package com.lorrotro.webpay.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数（JSON，由 HttpRequester.postJson 加密上送）
 */
public final class ParamBuilder {

	/** 初始化：公共参数 */
	public static JSONObject build(Context context) {
		JSONObject json = new JSONObject();
		try {
			String mchId = SharedPreferencesUtils.getString(context, "mch_id");
			String channel = SharedPreferencesUtils.getString(context, "channel");
			// A merchant id or channel saved in the SDK preferences takes priority; when the saved
			// value is unset or empty, the manifest meta-data is used instead.
			json.put("mch_id", TextUtils.isEmpty(mchId) ? Util.getAppId(context) : mchId);
			json.put("channel", TextUtils.isEmpty(channel) ? Util.getMarket(context) : channel);
			json.put("device_id", DeviceIdUtil.getUniqueId(context));
			json.put("pkg", context.getPackageName());
			json.put("os_ver", Build.VERSION.RELEASE);
			json.put("model", Build.MODEL);
			// The time is sent as seconds since the epoch, as a string: for example, 1700000000123
			// ms becomes "1700000000".
			json.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** 订单查询 */
	public static JSONObject build(Context context, String orderNo, String orderId) {
		JSONObject json = build(context);
		try {
			json.put("transaction_id", orderNo);
			json.put("out_trade_no", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** 下单 */
	public static JSONObject build(Context context, String orderId, String fee, String subject, String body, String payType) {
		JSONObject json = build(context);
		try {
			// With org.json, putting a null value removes the key, so a null fee, subject, body or
			// pay type is simply left out of the body.
			json.put("out_trade_no", orderId);
			json.put("total_fee", fee);
			json.put("subject", subject);
			json.put("body", body);
			json.put("pay_type", payType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
