/*
 * A plain holder for an order query reply, with every value kept as a string, amounts and times
 * included. The getters use the underscore field names while the setters are camel case, so
 * getPaid_status pairs with setPaidStatus: a getter and its setter do not share one property name.
 */
package com.lorrotro.webpay.entity;

/**
 * 订单查询结果
 */
public class OrderStatus {
	private String status;
	private String paid_status;
	private String msg;
	private String transaction_id;
	private String total_fee;
	private String time_paid;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPaid_status() {
		return paid_status;
	}

	public void setPaidStatus(String paidStatus) {
		this.paid_status = paidStatus;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransactionId(String transactionId) {
		this.transaction_id = transactionId;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotalFee(String totalFee) {
		this.total_fee = totalFee;
	}

	public String getTime_paid() {
		return time_paid;
	}

	public void setTimePaid(String timePaid) {
		this.time_paid = timePaid;
	}
}
