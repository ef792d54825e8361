/*
 * Receives a finished request's outcome on the thread that ran it.
 */
package com.lorrotro.mix;

public interface ResponseCallback {
	/**
	 * 操作成功处理
	 */
	public void onSuccess(String result);
	
	/**
	 * 操作失败处理
	 */
	public void onFailure(String result);
}
