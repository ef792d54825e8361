/*
 * Turns server JSON answers into PayRequest, OrderStatus, PatchInfo and AlipayResult objects.
 * Every parser follows one pattern: a key is copied through its setter only when present and not
 * JSON null, so absent keys leave the entity's defaults. Parse errors are printed and swallowed,
 * so callers always get a non-null object, possibly empty or half filled, and must check its
 * status themselves.
 */
package com.lorrotro.webpay.util;

import com.lorrotro.webpay.entity.AlipayResult;
import com.lorrotro.webpay.entity.OrderStatus;
import com.lorrotro.webpay.entity.PatchInfo;
import com.lorrotro.webpay.entity.PayMentEntity;
import com.lorrotro.webpay.entity.PayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonParser {
	
	/**
	 * Reads status, msg, transaction_id, pay_url, check_js and out_trade_no; getString also
	 * accepts numeric values and returns their text.
	 */
	public static PayRequest parsePayResponse(String json){
		PayRequest request = new PayRequest();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// isNull is true for both a missing key and an explicit null, so either case skips the
			// setter.
			if(!jsonObject.isNull("status")){
				request.setStatus(jsonObject.getString("status"));
			}
			if(!jsonObject.isNull("msg")){
				request.setMsg(jsonObject.getString("msg"));
			}
			if(!jsonObject.isNull("transaction_id")){
				request.setTransactionId(jsonObject.getString("transaction_id"));
			}
			if(!jsonObject.isNull("pay_url")){
				request.setPayUrl(jsonObject.getString("pay_url"));
			}
			if(!jsonObject.isNull("check_js")){
				request.setCheckJs(jsonObject.getString("check_js"));
			}
			if(!jsonObject.isNull("out_trade_no")){
				request.setOutTradeNo(jsonObject.getString("out_trade_no"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return request;
	}
	
	/**
	 * Same pattern for an order query: status, paid_status, msg, transaction_id, total_fee and
	 * time_paid are all kept as strings.
	 */
	public static OrderStatus parseOrderStatus(String json){
		OrderStatus status = new OrderStatus();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(!jsonObject.isNull("status")){
				status.setStatus(jsonObject.getString("status"));
			}
			if(!jsonObject.isNull("paid_status")){
				status.setPaidStatus(jsonObject.getString("paid_status"));
			}
			if(!jsonObject.isNull("msg")){
				status.setMsg(jsonObject.getString("msg"));
			}
			if(!jsonObject.isNull("transaction_id")){
				status.setTransactionId(jsonObject.getString("transaction_id"));
			}
			if(!jsonObject.isNull("total_fee")){
				status.setTotalFee(jsonObject.getString("total_fee"));
			}
			if(!jsonObject.isNull("time_paid")){
				status.setTimePaid(jsonObject.getString("time_paid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	/**
	 * Reads patch metadata and, when present, the payment array, which becomes a list in array
	 * order.
	 */
	public static PatchInfo parsePatchInfo(String json){
		PatchInfo patchInfo = new PatchInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(!jsonObject.isNull("status")){
				patchInfo.setStatus(jsonObject.getString("status"));
			}
			if(!jsonObject.isNull("msg")){
				patchInfo.setMsg(jsonObject.getString("msg"));
			}
			if(!jsonObject.isNull("patch_ver")){
				patchInfo.setPatchVer(jsonObject.getString("patch_ver"));
			}
			if(!jsonObject.isNull("patch_file")){
				patchInfo.setPatchFile(jsonObject.getString("patch_file"));
			}
			// With no payment key, setPayments is never called, so the list keeps whatever default
			// PatchInfo has, while an empty array gives an empty list.
			if(!jsonObject.isNull("payment")){
				List<PayMentEntity> payments = new ArrayList<PayMentEntity>();
				JSONArray jsonArray = jsonObject.getJSONArray("payment");
				for(int i = 0; i < jsonArray.length(); i++){
					PayMentEntity entity = new PayMentEntity();
					// getJSONObject throws if an element is not an object, which aborts the loop,
					// so setPayments is not called and entries already built are dropped.
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					if(!jsonObj.isNull("id")){
						entity.setId(jsonObj.getString("id"));
					}
					if(!jsonObj.isNull("name")){
						entity.setName(jsonObj.getString("name"));
					}
					if(!jsonObj.isNull("icon")){
						entity.setIcon(jsonObj.getString("icon"));
					}
					payments.add(entity);
				}
				
				patchInfo.setPayments(payments);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return patchInfo;
	}
	
	/**
	 * Reads the Alipay answer, keeping alipaysdk_parms as one raw string that is not parsed
	 * further.
	 */
	public static AlipayResult parseAlipayResult(String json){
		AlipayResult result = new AlipayResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(!jsonObject.isNull("status")){
				result.setStatus(jsonObject.getString("status"));
			}
			if(!jsonObject.isNull("msg")){
				result.setMsg(jsonObject.getString("msg"));
			}
			if(!jsonObject.isNull("transaction_id")){
				result.setTransactionId(jsonObject.getString("transaction_id"));
			}
			if(!jsonObject.isNull("alipaysdk_parms")){
				result.setAlipaySdkParms(jsonObject.getString("alipaysdk_parms"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
