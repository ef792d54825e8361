/*
 * Process-wide singleton that starts the SDK: init records an app id and channel, stores them in
 * shared preferences under "mch_id" and "channel", then, if the device is online, sends an init
 * request whose answer goes to InitRequestListener. Every early failure (empty app id, no network,
 * an exception) posts initFailureRunnable to a handler on the main looper, so onInitFailure runs
 * on the UI thread whichever thread called init. The listener given to init is kept in
 * mInitListener and read by the success and failure runnables when they run, so init must be
 * called before either can report anything.
 */
package com.lorrotro.webpay;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lorrotro.mix.RequestDispatcher;
import com.lorrotro.webpay.manager.CrashReportTask;
import com.lorrotro.webpay.util.LogUtil;
import com.lorrotro.webpay.util.ParamBuilder;
import com.lorrotro.webpay.util.SharedPreferencesUtils;
import com.lorrotro.webpay.util.StreamUtil;
import com.lorrotro.webpay.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class GWPSDKManager {
	private static GWPSDKManager instance = null;
	private boolean mIsFirstInit = true;		// 标识是否为第一次初始化
	private SharedPreferences preferences = null;
	RequestDispatcher requestDispatcher;
	
	private Context mContext;
	private String mAppId;
	private String mChannelId;
	GWPSDKInitListener mInitListener;
	/**
	 * Each runnable is created once per manager and reused for every post; it reads mInitListener
	 * when it runs, not when it is posted, so the latest listener given to init is the one called.
	 */
	final Runnable initSuccessRunnable = new InitSuccessRunnable(this);
	final Runnable initFailureRunnable = new InitFailureRunnable(this);
	/**
	 * Starts false in the constructor and is returned unchanged by isInitSuccessed.
	 */
	boolean mInitSuccess;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread.
	 */
	Handler mHandler = new MainMessageHandler(this, Looper.getMainLooper());
	static final int MSG_SCORE_SUCCESS = 10;
	static final int MSG_SCORE_FAILURE = 11;
	private Handler mServiceHandler =  new ServiceMessageHandler(this,Looper.getMainLooper());
	
	/**
	 * Event names get the package prefix first. The application context is kept rather than the
	 * given one, so the singleton holds no activity. The dispatcher is created only when that
	 * context is non-null, and the init request depends on it.
	 */
	private GWPSDKManager(Context context) {
		Log.e("ccc","GMSDKManager");
		SdkConfig.initEventNames(context);
		mContext = context.getApplicationContext();
		if(mContext == null){
			LogUtil.e("mContext为空！！！");
		}else{
			LogUtil.e("mContext不为空！！！");
			requestDispatcher = new RequestDispatcher(mContext);
		}
		mInitSuccess = false;
		
	}
	
	/**
	 * Synchronized so concurrent first calls create a single instance; the context argument is
	 * used only on the first call and ignored after that.
	 */
	public static synchronized GWPSDKManager getInstance(Context context) {
		Log.e("ccc","getInstance");
		if (instance == null) {
			instance = new GWPSDKManager(context);
		}
		return instance;
	}
	
	/**
	 * Reads the app id and market channel through Util, then follows the same path as the
	 * three-argument init; an empty app id fails without any network call.
	 */
	public void init(GWPSDKInitListener initListener){
		Log.e("ccc","init");
		try {
			mInitListener = initListener;
			String appId=Util.getAppId(mContext);
			String channelid=Util.getMarket(mContext);
			LogUtil.e("channelidchannelid===="+channelid);
			
			
			if(!TextUtils.isEmpty(appId)){
				mAppId=appId;
				mChannelId=channelid;
				// Persisted before the network request, so the stored values remain even if that
				// request fails.
				SharedPreferencesUtils.setParam(mContext, "mch_id", mAppId);
				SharedPreferencesUtils.setParam(mContext, "channel", mChannelId);
					
				initAdvertConfig();
			}else{
				// Clears the global init flag so other code treats the SDK as not initialised.
				PayState.initFlag=false;
				mHandler.post(initFailureRunnable);
			}
			
					
		} catch (Exception e) {
			LogUtil.e("init 异常");
			e.printStackTrace();
			// Any exception, including one raised while building the request, becomes a failure
			// callback instead of reaching the caller.
			mHandler.post(initFailureRunnable);
		}		
	}
	
	
	/**
	 * Same flow as init(listener) but with ids supplied by the caller; a null or empty appId
	 * fails, while channelId is stored as given, even when null.
	 */
	public void init(String appId, String channelId, GWPSDKInitListener initListener) {
		Log.e("ccc","init");
		try {
			mInitListener = initListener;
			if(!TextUtils.isEmpty(appId)){
				mAppId = appId;
				mChannelId = channelId;
				
				SharedPreferencesUtils.setParam(mContext, "mch_id", mAppId);
				SharedPreferencesUtils.setParam(mContext, "channel", mChannelId);
					
				initAdvertConfig();
			}else{
				PayState.initFlag=false;
				mHandler.post(initFailureRunnable);
			}
			
					
		} catch (Exception e) {
			LogUtil.e("init 异常");
			e.printStackTrace();
			mHandler.post(initFailureRunnable);
		}		
	}
	
	private void startService() {
		LogUtil.e("开启服务");
	}
	
	// 验证appId是否为空
	private boolean appIdVerify(){
		if (!TextUtils.isEmpty(mAppId)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取广告配置
	 */
	private void initAdvertConfig() {
		//1.判断是否联网
		if(Util.isConnectNet(mContext)){
			//2.访问服务器
			requestDispatcher.send("http://203.0.113.1/unipay/init", ParamBuilder.build(mContext), new InitRequestListener(GWPSDKManager.this));			
		}else{
			// Offline, no request is sent and failure is reported on the main thread; the check
			// uses Util.isConnectNet, not isExsistNet.
			PayState.initFlag=false;
			mHandler.post(initFailureRunnable);
			
		}
		

	}
	
	public String getAppId(){
		return mAppId;
	}

	public String getChannelId(){
		return mChannelId;
	}
	
	public boolean isInitSuccessed(){
		return mInitSuccess;
	}
	
	/**
	 * Returns true only when there is active network info that reports itself available; a null
	 * active network yields false.
	 */
	public boolean isExsistNet(){
		//得到网络连接信息
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		//去进行判断网络是否连接
		NetworkInfo netinfo = manager.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	
	private void handlerErrorReport() {
		String dir = Util.getCrashLogDir(mContext);
		File file = new File(dir, "crash.log");
		FileInputStream inputStream = null;
		if (file.exists()) {
			try {
				inputStream = new FileInputStream(file);
				String crashInfo = StreamUtil.readToString(inputStream);
				
				LogUtil.e("***********************************");
				LogUtil.e("***********************************");
				LogUtil.e("***********************************");
				LogUtil.e("***********************************");
				LogUtil.e("***********************************");

				LogUtil.e("crashInfocrashInfocrashInfocrashInfo======" +crashInfo);
				// 上报错误日志
				new CrashReportTask(mContext).execute(crashInfo);
				return;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} 
	}
}
