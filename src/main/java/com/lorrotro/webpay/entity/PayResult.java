/*
 * Wraps the Alipay SDK's result map. parse must be called first, or getResultStatus returns null;
 * a null map also leaves the status null.
 */
package com.lorrotro.webpay.entity;

import java.util.Map;

/**
 * 支付宝SDK同步返回结果（resultStatus, result, memo）
 */
public class PayResult {
	private Map<String, String> rawResult;
	private String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
