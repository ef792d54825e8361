/*
 * A write-only holder for one payment method entry of the init reply, with its id, name and icon.
 */
package com.lorrotro.webpay.entity;

/**
 * 支付方式
 */
public class PayMentEntity {
	private String id;
	private String name;
	private String icon;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
