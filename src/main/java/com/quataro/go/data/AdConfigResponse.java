/*
 * Wraps the config answer. AdManager accepts it only with code 200 and non-null data, and
 * getConfigItem returns the same data under a second name.
 */
package com.quataro.go.data;

/**
 * The config server's answer: {"code":200,"msg":"...","data":{...AdConfigItem...}}.
 */
public class AdConfigResponse {
	private int code;
	private String msg;
	private AdConfigItem data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public AdConfigItem getData() {
		return data;
	}

	public void setData(AdConfigItem data) {
		this.data = data;
	}

	public AdConfigItem getConfigItem() {
		return data;
	}
}
