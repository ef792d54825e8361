/*
 * Sends one crash text in the background. The text passed as the first execute argument is added
 * under "crash" to ParamBuilder's common fields, and the result is posted as JSON through
 * HttpRequester.
 */
package com.lorrotro.webpay.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.lorrotro.mix.HttpRequester;
import com.lorrotro.webpay.util.LogUtil;
import com.lorrotro.webpay.util.ParamBuilder;

import org.json.JSONObject;

/**
 * 上报错误日志
 */
public final class CrashReportTask extends AsyncTask<String, Void, Void> {
	private Context context;

	public CrashReportTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			JSONObject body = ParamBuilder.build(context);
			body.put("crash", params[0]);
			HttpRequester.getInstance(context).postJson("http://203.0.113.1/unipay/crash", null, body);
		} catch (Exception e) {
			LogUtil.e("crash report failed");
		}
		return null;
	}
}
