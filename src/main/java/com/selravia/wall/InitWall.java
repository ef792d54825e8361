/*
 * Singleton entry point of the app wall. init stores the context, builds the network client and
 * image cache, saves account settings in AppConfig, then requests wall data; the reply is parsed
 * for task coin values and account data and, when the account and config sections are both
 * present, opens AppWallActivity on the main thread. Title color and reward listener are kept on
 * the instance, so setTitleColor must come before the reply arrives to affect the opened page.
 */
package com.selravia.wall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravia.wall.model.AccountInfo;
import com.selravia.wall.model.AppConfig;
import com.selravia.wall.image.ImageLoader2;
import com.selravia.wall.image.ImageOptions;
import com.selravia.wall.net.NetworkRequester;
import com.selravia.wall.net.ResultCallback;
import com.selravia.wall.util.Logger;
import com.selravia.wall.util.WallHelper;
import com.selravia.wall.view.AppWallActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitWall {

	private static InitWall instance;
	private NetworkRequester httpClient;
	private Context context;
	private WallRewardListener rewardListener;
	private String titleColor;

	/**
	 * Posts to the main looper because the call arrives from the network callback;
	 * FLAG_ACTIVITY_NEW_TASK is needed since context may be a non-Activity context.
	 */
	private void startWallActivity(final String url, final AccountInfo account) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context, AppWallActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("wall_account", account);
				intent.putExtra("wall_title_color", titleColor);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * An empty result posts a failure toast on the main thread; otherwise the nlist entries fill
	 * an id-to-coins map used by the account built below.
	 */
	private void handleResponse(String result, boolean openWall) {
		try {
			HashMap<String, String> taskCoins = new HashMap<String, String>();
			if (TextUtils.isEmpty(result)) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						WallHelper.showToast(context, "获取数据失败，请检查网络！");
					}
				});
				return;
			}
			JSONObject jsonObject = new JSONObject(result);
			// 广告任务列表
			String successCode = jsonObject.getString("ret");
			// Any ret other than "0" ends handling silently, with no toast.
			if (!TextUtils.isEmpty(successCode) && successCode.equals("0")) {
				if (!jsonObject.isNull("nlist")) {
					JSONArray jsonArray = jsonObject.getJSONArray("nlist");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						String id = obj.getString("id");
						String coins = obj.getString("coins");
						taskCoins.put(id, coins);
						Logger.getInstance().log("id==" + id + "coins=" + coins);
					}

				}
				// 用户积分信息
				if (openWall) {
					if (!jsonObject.isNull("account")) {
						JSONObject accountJson = jsonObject.getJSONObject("account");
						AccountInfo accountInfo = new AccountInfo();
						String coins = accountJson.getString("coins");
						String money = accountJson.getString("money");
						Integer c = Integer.parseInt(coins);
						String coinsUnit = accountJson.getString("coins_unit");
						accountInfo.setCoins(c);
						accountInfo.setMoney(money);
						accountInfo.setCoinsUnit(coinsUnit);
						accountInfo.setTaskCoins(taskCoins);
						// 应用墙页面配置
						if (!jsonObject.isNull("config")) {
							JSONObject configJson = jsonObject.getJSONObject("config");
							String url = configJson.getString("tpl");
							startWallActivity(url, accountInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// a malformed answer is told like an empty one
			handleResponse("", openWall);
		}
	}

	/**
	 * Builds the query from WallHelper's collected params and fetches the wall endpoint; the reply
	 * goes to handleResponse with the same openWall flag.
	 */
	private void requestWallData(final boolean openWall) {

		java.util.List<com.selravia.wall.account.KeyValue> params = WallHelper.collectParams(context);
		String paramString = WallHelper.toQueryString(params);
		String urlString = "http://s1.wallserver.example:8001/hb/twall?" + paramString;
		httpClient.fetch(urlString, new ResultCallback() {
			@Override
			public void onResult(String result) {
				Logger.getInstance().log("result=" + result);
				handleResponse(result, openWall);
			}
		});
	}

	/**
	 * Lazily creates the single instance; all state lives on it, so init must run before any
	 * request.
	 */
	public static InitWall getInstance() {
		if (instance == null) {
			instance = new InitWall();
		}
		return instance;
	}

	protected void initImageCache() {
		ImageOptions options;
		// The image memory budget is a third of the maximum heap, for example about 64 MB when
		// maxMemory is 192 MB.
		options = new ImageOptions().setQuality(600).setReqSize(0).setConfig(Bitmap.Config.ARGB_4444).setSize(Runtime.getRuntime().maxMemory() / 3L);
		ImageLoader2.init(context.getApplicationContext(), options);
	}

	/**
	 * 初始化
	 * 
	 * @param ctx
	 * @param accountId
	 * @param appKey
	 * @param channelId
	 */
	public void init(Context ctx, String accountId, String appKey, String channelId) {
		// context must be set first because initImageCache and requestWallData both read it.
		this.context = ctx;
		httpClient = new NetworkRequester(ctx);

		initImageCache();

		AppConfig.getInstance().setAccountId(accountId);
		AppConfig.getInstance().setAppKey(appKey);
		AppConfig.getInstance().setChannelId(channelId);
		// Settings are stored before the request so collectParams can include them.
		WallHelper.createAppDir();

		// 请求服务器数据
		requestWallData(true);

	}

	/**
	 * 奖励变化回调出口
	 * 
	 * @param result
	 */
	public void rewardListenr(int result) {
		// setRewardListener must have been called first, since the listener is used without a
		// check.
		rewardListener.rewardChangeResult(result);
	}

	/**
	 * 设置积分增减文案
	 * 
	 * @param open
	 */
	public void setOpenPointText(boolean open) {
		AppConfig.getInstance().setOpenPointText(open);
	}

	/**
	 * 设置回调接口
	 * 
	 * @param listener
	 */
	public void setRewardListener(WallRewardListener listener) {
		this.rewardListener = listener;
	}

	/**
	 * 设置应用墙Title颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(String color) {
		this.titleColor = color;
	}

	/**
	 * 是否打开Toast提示
	 * 
	 * @param debug
	 */
	public void setToastDebug(boolean debug) {
		Logger.getInstance().setDebug(debug);
	}
}
