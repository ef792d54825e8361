/*
 * Holds one order reply: the parsed status, message, transaction id and Alipay SDK parameter
 * string, plus two fields the caller fills. LorrotroPayManager sets orderId to the merchant id it
 * sent and copies transactionId into orderNo. It starts Alipay only when status is "0" and the
 * parameter string is non-empty.
 */
package com.lorrotro.webpay.entity;

/**
 * 下单结果（支付宝SDK参数）
 */
public class AlipayResult {
	private String status;
	private String msg;
	private String transactionId;
	private String alipaySdkParms;
	/** 商户订单号（调用方传入） */
	private String orderId;
	/** 支付平台订单号 */
	private String orderNo;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getAlipaySdkParms() {
		return alipaySdkParms;
	}

	public void setAlipaySdkParms(String alipaySdkParms) {
		this.alipaySdkParms = alipaySdkParms;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
