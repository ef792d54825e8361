/*
 * Turns a payment result, delivered as message 1 carrying a string map, into a success or failure
 * report for PayState.currentOrder. "9000" reports success. "6004" and "8000" ask the server for
 * the order's status and leave the final answer to QueryCallback. Every other status reports
 * failure with a message and clears the current request and order. The handler is built with no
 * explicit looper, so it uses the looper of the thread that loads PayALSDK.
 */
package com.lorrotro.webpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorrotro.webpay.entity.PayResult;
import com.lorrotro.webpay.manager.LorrotroPayManager;
import com.lorrotro.webpay.util.ParamBuilder;

import java.util.Map;

final class PayResultHandler extends Handler {

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what == 1 is handled; msg.obj must be a Map<String, String> for the cast to work.
		case 1: {
			@SuppressWarnings("unchecked")
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			/**
			 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
			 */
			payResult.parse();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
            	// Success keeps the current request and order, whereas every failure branch clears
            	// them.
            	LorrotroPayManager.OnPaySuccess(PayState.currentOrder.getOrderId());
            }else if(TextUtils.equals(resultStatus, "6002")){
    			// The message depends on the code: 6002 means a network connection error, 6001 a
    			// cancelled order, 4000 plain failure, and 5000 a repeated order.
    			LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败，网络连接出错！");
            	PayState.currentPayRequest = null;
            	PayState.currentOrder = null;
            }else if(TextUtils.equals(resultStatus, "6001")){
            	LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败，取消订单！");
            	PayState.currentPayRequest = null;
            	PayState.currentOrder = null;
            }else if(TextUtils.equals(resultStatus, "4000")){
            	LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败！");
            	PayState.currentPayRequest = null;
            	PayState.currentOrder = null;
			}else if(TextUtils.equals(resultStatus, "5000")){
            	LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败，请不要重复订购！");
            	PayState.currentPayRequest = null;
            	PayState.currentOrder = null;
			}else if(TextUtils.equals(resultStatus, "6004")){
				// Pending outcome: the order number and id are sent to the query endpoint, and the
				// current order stays set so that QueryCallback can read it.
				PayALSDK.payClient.send("http://203.0.113.1/unipay/query",ParamBuilder.build(PayALSDK.context,PayState.currentOrder.getOrderNo(), PayState.currentOrder.getOrderId()),new QueryCallback(PayResultHandler.this));
											
			}else if(TextUtils.equals(resultStatus, "8000")){
				PayALSDK.payClient.send("http://203.0.113.1/unipay/query",ParamBuilder.build(PayALSDK.context,PayState.currentOrder.getOrderNo(), PayState.currentOrder.getOrderId()),new QueryCallback(PayResultHandler.this));
			}else{
//              其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
            	LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败！");
            	PayState.currentPayRequest = null;
            	PayState.currentOrder = null;
              }		
		}
			break;
		default:
			break;
		}
	}
};
