/*
 * A write-only holder for the reply to an H5 pay order: status, message, transaction id, pay URL,
 * check script and out trade number. There are no getters, so this class gives no way to read the
 * values back.
 */
package com.lorrotro.webpay.entity;

/**
 * H5支付下单结果
 */
public class PayRequest {
	private String status;
	private String msg;
	private String transactionId;
	private String payUrl;
	private String checkJs;
	private String outTradeNo;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setCheckJs(String checkJs) {
		this.checkJs = checkJs;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
}
