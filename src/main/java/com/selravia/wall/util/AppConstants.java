/*
 * Shared string constants used as a broadcast action and as a preference-key prefix.
 */
package com.selravia.wall.util;

public class AppConstants {
    /** 轮询闹钟的广播Action */
    public static final String ALARM_ACTION = "com.selravia.wall.ALARM_ACTION";
    /** 下载完成的apk的MD5在偏好里的键前缀（后接包名） */
    public static final String MD5_KEY_PREFIX = "apk_md5_";
}
