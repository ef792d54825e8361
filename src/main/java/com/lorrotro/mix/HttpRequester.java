/*
 * Sends HTTP requests through a client from HttpClientFactory and returns each outcome as a
 * two-element array: the Integer status code, then the response body decoded as UTF-8. GET and
 * DELETE carry parameters in the query string, form POST and PUT send them as a URL-encoded form
 * body, and postJson sends the encrypted JSON string inside a one-field JSON object. Any status,
 * including 4xx and 5xx, is returned normally; only connection, protocol or I/O errors throw. A
 * single shared instance keeps the first Context it was given.
 */
package com.lorrotro.mix;

import android.content.Context;
import android.text.TextUtils;

import com.lorrotro.webpay.util.Encrypter;
import com.lorrotro.webpay.util.LogUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpRequester {
	/**
	 * Created lazily by getInstance; later calls return it even when they pass a different
	 * Context.
	 */
	private static HttpRequester instance = null;
	private Context context;

	private HttpRequester(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Synchronized so two threads calling at once cannot each create their own instance.
	 */
	public static synchronized HttpRequester getInstance(Context context) {
		if (instance == null) {
			instance = new HttpRequester(context);
		}
		return instance;
	}
	
	private static String buildUrl(String url, Map<String, String> params) {
		StringBuilder bu = new StringBuilder();
		bu.append(url).append("?");
		Iterator<String> it = params.keySet().iterator();
		String key = "";
		String value = "";

		while (it.hasNext()) {
			key = it.next();
			value = params.get(key);
			bu.append(URLEncoder.encode(key)).append("=").append(URLEncoder.encode(value)).append("&");
		}
		String fullUrl = bu.toString();
		// Drops the separator after the last pair; with an empty map the URL would end in '?',
		// which is why callers only pass non-empty maps.
		if ('&' == fullUrl.charAt(fullUrl.length() - 1)) {
			fullUrl = fullUrl.substring(0, fullUrl.length() - 1);
		}
		return fullUrl;
	}

	/**
	 * Adds every map entry as a request header; a null map adds none, and addHeader adds alongside
	 * any existing header of the same name rather than replacing it.
	 */
	private static void addHeaders(Map<String, String> headers, HttpMessage msg) {
		if (headers == null) {
			return;
		}
		Iterator<String> it = headers.keySet().iterator();
		String key = "";

		while (it.hasNext()) {
			key = it.next();
			msg.addHeader(key, headers.get(key));
		}
	}
	
	/**
	 * GET
	 */
	public final Object[] get(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
		// Only a non-empty map rewrites the URL, so null or empty params leave it untouched.
		if (params != null && params.size() > 0) {
			url = buildUrl(url, params);
		}
		HttpClient client = HttpClientFactory.getHttpClient(context);
		HttpGet get = new HttpGet(url);
		addHeaders(headers, get);
		// Blocks the calling thread until the response arrives, so this must run off the main
		// thread, as RequestTask does.
		HttpResponse response = client.execute(get);
		int status = response.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		return new Object[] { status, result };
	}
	
	/**
	 * post json
	 */
	public final Object[] postJson(String url, Map<String, String> headers, JSONObject body) throws ClientProtocolException, IOException{
		HttpClient client = HttpClientFactory.getHttpClient(context);
		HttpPost post = new HttpPost(url);
		// A null map is replaced so the JSON content type can always be added; a map passed by the
		// caller is changed in place and keeps the Content-type entry afterwards.
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put("Content-type", "application/json");
		addHeaders(headers, post);
		// With a null body the POST is sent with no entity at all.
		if (body != null) {
			final String key = "MTEwMTIwZ2VtZW5iaWV3YW5sZW1laXlpc2k";
			String jsonstr = body.toString();
			Encrypter encrypter = new Encrypter(key);// 加密对象
			String base64encrypt = "";
			// An empty JSON string skips encryption and leaves the field value empty.
			if (!TextUtils.isEmpty(jsonstr)) {
				byte[] encrypt = encrypter.encrypt(jsonstr.getBytes());// 加密后的数据
				base64encrypt = Encrypter.encode(encrypt); // 以字符串返回
			}
			// Built by concatenation, so the field named __ carries the Encrypter.encode output
			// exactly as returned, with no JSON escaping.
			String new_jsonstr = "{\"__\":\"" + base64encrypt + "\"}";
			LogUtil.e("new_jsonstr=====" + new_jsonstr);
			StringEntity entity = new StringEntity(new_jsonstr, "UTF-8");
			post.setEntity(entity);
		}
		HttpResponse response = client.execute(post);
		int status = response.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		return new Object[] { status, result };
	}

	/**
	 * post form表单
	 */
	public final Object[] postForm(String url, Map<String, String> headers, Map<String, String> params) throws ClientProtocolException, IOException{
		HttpClient client = HttpClientFactory.getHttpClient(context);
		HttpPost post = new HttpPost(url);
		addHeaders(headers, post);
		// A null map sends no entity, while an empty map sends an empty form body.
		if (params != null) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			if (params != null && params.keySet().size() > 0) {
				Iterator<String> it = params.keySet().iterator();
				String key = "";
				while (it.hasNext()) {
					key = it.next();
					list.add(new BasicNameValuePair(key, params.get(key)));
				}
			}
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		}
		HttpResponse response = client.execute(post);
		int status = response.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		return new Object[] { status, result};
	}
	
	public final Object[] put(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
		HttpClient client = HttpClientFactory.getHttpClient(context);
		HttpPut put = new HttpPut(url);
		addHeaders(headers, put);
		// Same body rules as postForm: null sends no entity, an empty map an empty form.
		if (params != null) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			Iterator<String> it = params.keySet().iterator();
			String key = "";

			while (it.hasNext()) {
				key = it.next();
				list.add(new BasicNameValuePair(key, params.get(key)));
			}
			put.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		}
		HttpResponse response = client.execute(put);
		int status = response.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		return new Object[] { status, result };
	}

	/**
	 * Uses the same query-string handling as get; the DELETE request carries no body.
	 */
	public final Object[] delete(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
		if (params != null && params.size() > 0) {
			url = buildUrl(url, params);
		}
		HttpClient client = HttpClientFactory.getHttpClient(context);
		HttpDelete delete = new HttpDelete(url);
		addHeaders(headers, delete);
		HttpResponse response = client.execute(delete);
		int status = response.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		return new Object[] { status, result };
	}
}
