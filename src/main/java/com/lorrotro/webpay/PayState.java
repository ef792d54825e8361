/*
 * Process-wide payment state held in plain static fields; the result handlers read the current
 * order and clear it once a payment fails.
 */
package com.lorrotro.webpay;

import com.lorrotro.webpay.entity.AlipayResult;
import com.lorrotro.webpay.entity.PatchInfo;
import com.lorrotro.webpay.entity.PayRequest;

public final class PayState {
	public static PatchInfo currentPayInfo;
	public static boolean initFlag=false;
	public static PayRequest currentPayRequest;
	public static AlipayResult currentOrder;
}
