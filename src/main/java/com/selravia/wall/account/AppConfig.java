/*
 * A process-wide holder filled by three setters whose names differ from the fields they set:
 * setAccountId fills appId, setAppKey fills channel and setChannelId fills uid. Each value stays
 * null until it is set.
 */
package com.selravia.wall.account;

/**
 * 应用墙配置（单例）。InitWall.init(ctx, accountId, appKey, channelId) 的三个值按位置
 * 作为请求参数 app_id、channel、uid 上送：调用方依次传入应用id、渠道、用户id。
 */
public class AppConfig {
	private static AppConfig instance;
	private String appId;
	private String channel;
	private String uid;
	private boolean openPointText;

	/**
	 * Protected rather than private, so subclasses and classes in the same package can create
	 * instances besides the shared one.
	 */
	protected AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public void setAccountId(String accountId) {
		this.appId = accountId;
	}

	public void setAppKey(String appKey) {
		this.channel = appKey;
	}

	public void setChannelId(String channelId) {
		this.uid = channelId;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannel() {
		return channel;
	}

	public String getUid() {
		return uid;
	}

	/** 是否显示积分增减文案 */
	public void setOpenPointText(boolean openPointText) {
		this.openPointText = openPointText;
	}

	public boolean isOpenPointText() {
		return openPointText;
	}
}
