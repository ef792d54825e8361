/*
 * Numeric codes that ErrorMessages turns into "code:text" strings for onFail.
 */
package com.quataro.go.util;

public class ErrorCode {
	public static final int NO_AD_CONFIG = 1001;
	public static final int EXCEPTION = 1002;
	public static final int AD_FAILED = 1003;
	public static final int CONFIG_FAILED = 1004;
}
