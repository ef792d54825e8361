/*
 * Implemented by callers of NetworkRequester.fetch, which invokes it exactly once per request.
 */
package com.selravia.wall.net;

/**
 * 请求结果回调（主线程），失败时 result 为空串
 */
public interface ResultCallback {
	public void onResult(String result);
}
