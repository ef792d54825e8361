/*
 * An immutable pair; DownloadService appends these to the request parameters before they become a
 * query string.
 */
package com.selravia.wall.account;

/**
 * 请求参数键值对
 */
public class KeyValue {
	private String key;
	private String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
