/*
 * Any code outside the known four still gets its number as a prefix; for example, 9999 gives
 * "9999:" followed by the default text.
 */
package com.quataro.go.util;

public class ErrorMessages {

	/** "code:text" for an ErrorCode. */
	public static String getMessage(int code) {
		String text;
		switch (code) {
			case ErrorCode.NO_AD_CONFIG:
				text = "没有广告配置";
				break;
			case ErrorCode.EXCEPTION:
				text = "广告加载异常";
				break;
			case ErrorCode.AD_FAILED:
				text = "广告加载失败";
				break;
			case ErrorCode.CONFIG_FAILED:
				text = "广告配置获取失败";
				break;
			default:
				text = "未知错误";
				break;
		}
		return code + ":" + text;
	}
}
