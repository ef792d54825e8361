package com.lorrotro.webpay.manager;

/**
 * 支付结果回调（主线程）
 */
public interface GWPPayListener {

	/**
	 * 支付成功
	 * @param orderSn 商户订单号
	 */
	public void onPaySuccess(String orderSn);

	/**
	 * 支付失败
	 * @param orderSn 商户订单号
	 * @param reason 失败原因
	 */
	public void onPayFailure(String orderSn, String reason);
}
