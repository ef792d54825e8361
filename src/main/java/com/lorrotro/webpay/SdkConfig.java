/*
 * Global settings kept as public static fields: feature flags, retry count, cache paths, storage
 * keys and event names. Event names start with plain defaults and are rewritten by initEventNames,
 * which GWPSDKManager's constructor calls, so they carry the package prefix only after the manager
 * exists. All fields are static and writable, so any change is seen across the whole process.
 */
package com.lorrotro.webpay;

import android.content.Context;

import java.util.HashMap;

/**
 * 全局配置
 * @note 只设置一些公共的全局配置，一些特殊地配置应该在需要的地方独立声明
 */
public final class SdkConfig {
	
	/** 是否启用测试模式 */
	public static boolean testMode = false;
	
	/** 是否使用沙箱模式 */
	public static boolean sandboxMode = false;
	
	public static boolean debugEnabled = false;
	
	/** http发送错误重试次数 */
	public static int retryCount = 0;
	
	/** 调试日志 */
	public static boolean logEnabled = false;
	
	/**
	 * Stays empty, because initEventNames builds its prefix in a local variable and never writes
	 * this field.
	 */
	public static String eventPrefix = "";
	
	/** 环境上报事件名称 */
	public static String envEventName = "env_event";
	
	public static String pushEventName = "push_event";
	
	public static String writeEventName = "write_event";
	
	/** 广告事件名称 */
	public static String advertEventName = "advert_event";
	
	/** 通知事件名称 */
	public static String notifyEventName = "notity_event";
	
	public static String redownloadEventName = "redownload_event";
	
	/** 广告数据更新时间事件名称 */
	public static String timeExpireEventName = "time_expire_event";
	
	public static String alarmRunningName = "alram_runing";
	
	public static String readConfigSucceedName = "read_config_succeed";
	
	/** env_event文件名称 */
	public static String envEventFileName = "env_event_file";
	
	/** 缓存数据的根目录 */
	public static String cacheRootDir = "pamla/ztsdk";
	
	/** 缓存图片的路径 */
	public static String imageCacheDir = cacheRootDir + "/cache/images/";
	
	/** 缓存字节数据的路径 */
	public static String fileCacheDir = cacheRootDir + "/cache/files/";
	
	/**
	 * A relative path that, unlike the cache directories, does not sit under cacheRootDir.
	 */
	public static String deviceIdDir = "android/data/id/";
	
	/** 缓存临时文件的后缀 */
	public static String tempSuffix = ".temp";

	/** 用于存储env_event事件的key */
	public static String envEventKey = "env_event";
	
	/** 用于存储advert_event事件的key */
	public static String advertEventKey = "advert_event";
	
	/** 现在发送env_event事件标识 */
	public static String nowSendFlagKey = "now_send_flag";
	
	/** 用于存储广告配置事件的key */
	public static String advertConfigKey = "advert_config";
	
	/** 文件缓存的map */
	public static HashMap<String, String> cacheMap = new HashMap<String, String>();
	
	/**
	 * 初始化event名字
	 * @note 为了防止事件名称重复，应该保证每个项目的所有事件名称都是独立的，不能重复注册同一个事件名称
	 */
	public static void initEventNames(Context context){
		// Dots become underscores and one underscore is added, so package "com.example.app" gives
		// "com_example_app_", and envEventName becomes "com_example_app_env_event".
		StringBuilder sb = new StringBuilder();
		sb.append(context.getPackageName().replace(".", "_")).append("_");
		String prefix = sb.toString();
		
		// Each name is rebuilt from its bare suffix rather than its current value, so a second
		// call with another context replaces the prefix instead of stacking it.
		SdkConfig.envEventName = prefix + "env_event";
		SdkConfig.pushEventName = prefix + "push_event";
		SdkConfig.writeEventName = prefix + "write_event";
		SdkConfig.advertEventName = prefix + "advert_event";
		SdkConfig.notifyEventName = prefix + "notity_event";
		SdkConfig.redownloadEventName = prefix + "redownload_event";
		SdkConfig.timeExpireEventName = prefix + "time_expire_event";
		SdkConfig.alarmRunningName = prefix + "alram_runing";
		SdkConfig.readConfigSucceedName = prefix + "read_config_succeed";
	}
}
