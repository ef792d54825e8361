/*
 * One-shot alarms that broadcast to AlarmReceiver, plus the shared stop flag that PollingManager
 * sets and clears.
 */
package com.selravia.wall.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.selravia.wall.AlarmReceiver;

/**
 * 用 AlarmManager 定时给 AlarmReceiver 发广播
 */
public class PollingUtils {
	/** 为 true 时 AlarmReceiver 不再处理也不再续约；有待安装任务时由 PollingManager.start 置为 false */
	public static volatile boolean stopPending = true;

	/**
	 * @param minutes 多少分钟后触发
	 */
	public static void startAlarm(Context context, int minutes, String action) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction(action);
		// Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent. A new
		// alarm therefore replaces any earlier unfired one instead of adding another.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME counts time since boot and doesn't wake the device. minutes 2 gives
		// 120000 ms, and the long factor keeps the product in long.
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + minutes * 60 * 1000L, pi);
	}
}
