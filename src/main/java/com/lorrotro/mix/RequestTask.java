/*
 * Runs one HTTP request on the current thread through HttpRequester, with mode choosing the
 * method, and reports to its ResponseCallback: success only for status 200, failure with the body
 * for any other status, failure with null when the request throws.
 */
package com.lorrotro.mix;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public final class RequestTask implements Runnable {
   
	/**
	 * Branch in run: 1 GET, 2 form POST, 3 PUT, 4 DELETE, 5 JSON POST; any other value sends
	 * nothing and calls no callback.
	 */
	private int mode = 5;
	
	private Map<String, String> headers;
	private Map<String, String> params;
	private JSONObject body;
	
	private ResponseCallback callback;
	
	private String url;
	
	private Context context;
	
	public RequestTask(Context context) {
		this.context = context;
	}
	
	private void dispatchResult(final Object[] response) {
        if (response != null) {
           // Only exactly 200 is success; 201 or 204 go to onFailure with their body.
           if((Integer) response[0]== 200){
        	   callback.onSuccess((String) response[1]);
        }else{
           callback.onFailure((String) response[1]);
        }
      }else{
    	  callback.onFailure(null);
       }
    }
	
	public final void reset() {
		this.mode = 5;
	}
	
	public final void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final void setBody(JSONObject body) {
		this.body = body;
	}

    @Override
	public final void run() {
    	try{
    		switch (mode) {
    		
        		case 1:
        			dispatchResult(HttpRequester.getInstance(context).get(url, headers, params));
        			break;
        			
        		case 2:
        			dispatchResult(HttpRequester.getInstance(context).postForm(url, headers, params));
        			break;
        			
        		case 3:
        			dispatchResult(HttpRequester.getInstance(context).put(url, headers, params));
        			break;
        			
        		case 4:
        			dispatchResult(HttpRequester.getInstance(context).delete(url, headers, params));
        			break;
        			
        		case 5:
        			dispatchResult(HttpRequester.getInstance(context).postJson(url, headers, body));
        			break;

			}
    	}catch(Exception e){
    		// Any exception ends here as onFailure(null); callback must be set before run, or this
    		// line throws as well.
    		callback.onFailure(null);
    	}
	}
}
