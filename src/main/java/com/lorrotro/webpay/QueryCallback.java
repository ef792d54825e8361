/*
 * Handles the server's answer to the order-status query that PayResultHandler sends for a pending
 * payment. A reply whose paid status is exactly "successed" reports success for
 * PayState.currentOrder. Any other reply, or a failed request, reports failure and clears the
 * current request and order, as the immediate failure branches do.
 */
package com.lorrotro.webpay;

import com.lorrotro.mix.RequestListener;
import com.lorrotro.webpay.entity.OrderStatus;
import com.lorrotro.webpay.manager.LorrotroPayManager;
import com.lorrotro.webpay.util.JsonParser;
import com.lorrotro.webpay.util.LogUtil;

final class QueryCallback implements RequestListener {
    final PayResultHandler resultHandler;

    QueryCallback(PayResultHandler handler) {
        resultHandler = handler;
    }
	
	
	@Override
	public final void onSuccess(String response) {
		LogUtil.e("onResponseSuccess="+response);
		OrderStatus msg=JsonParser.parseOrderStatus(response);
		
		LogUtil.e("**************************");
		LogUtil.e("getMsg="+msg.getMsg());
		LogUtil.e("getTime_paid="+msg.getTime_paid());
		LogUtil.e("getTotal_fee="+msg.getTotal_fee());
		LogUtil.e("getTransaction_id="+msg.getTransaction_id());
		LogUtil.e("getStatus="+msg.getStatus());
		LogUtil.e("getPaid_status="+msg.getPaid_status());
		LogUtil.e("**************************");
		
		// The null check comes first, so a reply without a paid status counts as failure instead
		// of throwing; the comparison is case-sensitive.
		if(msg.getPaid_status()!=null && msg.getPaid_status().equals("successed")){
			LogUtil.e("&&&&&&&&&&&&&&&&&&"+"支付成功"+"&&&&&&&&&&&&&&&&");
			LorrotroPayManager.OnPaySuccess(PayState.currentOrder.getOrderId());
		}else{
			LogUtil.e("&&&&&&&&&&&&&&&&&&"+"检查订单号失败"+"&&&&&&&&&&&&&&&&");
			LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败！");
        	PayState.currentPayRequest = null;
        	PayState.currentOrder = null;
		}
		
	
	}

	@Override
	public final void onFailure(String response) {
		LogUtil.e("onResponseFailed="+response);
		
		LorrotroPayManager.OnPayFailure(PayState.currentOrder.getOrderId(),"支付失败！");
    	PayState.currentPayRequest = null;
    	PayState.currentOrder = null;
	}
}
