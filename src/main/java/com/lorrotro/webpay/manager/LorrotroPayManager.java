/*
 * Starts a payment and relays its outcome. payGo stores the listener in a static field and sends
 * the order parameters through RequestDispatcher. A reply with status "0" and an Alipay parameter
 * string saves the order in PayState.currentOrder and starts PayALSDK. Every other reply, and any
 * network failure, ends in OnPayFailure. The result methods call whichever listener was stored
 * last, so a second payGo made before the first finishes sends the first order's result to the new
 * listener.
 */
package com.lorrotro.webpay.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrotro.mix.RequestDispatcher;
import com.lorrotro.mix.RequestListener;
import com.lorrotro.webpay.PayALSDK;
import com.lorrotro.webpay.PayState;
import com.lorrotro.webpay.entity.AlipayResult;
import com.lorrotro.webpay.util.JsonParser;
import com.lorrotro.webpay.util.LogUtil;
import com.lorrotro.webpay.util.ParamBuilder;

public final class LorrotroPayManager {

	private static GWPPayListener mPayListener;

	/**
	 * 发起支付：向支付服务器下单，取得支付宝SDK参数后调起支付宝
	 * @param orderId 商户订单号
	 * @param fee 金额
	 * @param subject 商品名称
	 * @param body 商品描述
	 * @param payid 支付类型（config.zfb_type / wx_type）
	 * 其余5个参数调用方均传null，不上送
	 */
	public static void payGo(final Activity activity, final String orderId, String fee, String subject, String body,
			String ext1, String ext2, String ext3, String ext4, String ext5, GWPPayListener listener, String payid) {
		// Only one listener is kept, and a null listener makes both result methods do nothing.
		mPayListener = listener;
		new RequestDispatcher(activity).send("http://203.0.113.1/unipay/pay",
				ParamBuilder.build(activity, orderId, fee, subject, body, payid), new RequestListener() {
			@Override
			public void onSuccess(String result) {
				LogUtil.e("payGo onSuccess=" + result);
				AlipayResult order = JsonParser.parseAlipayResult(result);
				order.setOrderId(orderId);
				order.setOrderNo(order.getTransactionId());
				if ("0".equals(order.getStatus()) && !TextUtils.isEmpty(order.getAlipaySdkParms())) {
					PayState.currentOrder = order;
					PayALSDK.startPay(order.getAlipaySdkParms(), activity);
				} else {
					// The server's msg becomes the reason; a fixed failure text is used when msg
					// is empty.
					OnPayFailure(orderId, TextUtils.isEmpty(order.getMsg()) ? "支付失败！" : order.getMsg());
				}
			}

			@Override
			public void onFailure(String result) {
				LogUtil.e("payGo onFailure=" + result);
				OnPayFailure(orderId, "支付失败，网络连接出错！");
			}
		});
	}

	public static void OnPaySuccess(String orderId) {
		if (mPayListener != null) {
			mPayListener.onPaySuccess(orderId);
		}
	}

	public static void OnPayFailure(String orderId, String reason) {
		if (mPayListener != null) {
			mPayListener.onPayFailure(orderId, reason);
		}
	}
}
