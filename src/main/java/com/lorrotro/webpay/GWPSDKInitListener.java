/*
 * Callback contract that GWPSDKManager uses to report whether SDK initialization succeeded or
 * failed.
 */
package com.lorrotro.webpay;

public interface GWPSDKInitListener {
	
	/**
	 * 广告初始化成功
	 */
	public void onInitSuccess();
	
	/**
	 * 广告初始化失败
	 */
	public void onInitFailure();
}
