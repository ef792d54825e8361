/*
 * Holds the init reply. Only status has a getter. InitRequestListener treats status "0" as success
 * and then keeps the whole object in PayState.currentPayInfo; the other fields are only written.
 */
package com.lorrotro.webpay.entity;

import java.util.List;

/**
 * 初始化结果
 */
public class PatchInfo {
	private String status;
	private String msg;
	private String patchVer;
	private String patchFile;
	private List<PayMentEntity> payments;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPatchVer(String patchVer) {
		this.patchVer = patchVer;
	}

	public void setPatchFile(String patchFile) {
		this.patchFile = patchFile;
	}

	public void setPayments(List<PayMentEntity> payments) {
		this.payments = payments;
	}
}
