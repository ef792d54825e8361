/*
 * Shared singleton that re-arms the two-minute polling alarm when start() finds polling stopped.
 * refresh() stops polling once the download service has nothing pending.
 */
package com.selravia.wall.polling;

import android.content.Context;

import com.selravia.wall.downloader.DownloadService;
import com.selravia.wall.util.AppConstants;

/**
 * 轮询已下载待安装的任务：漏收安装广播时由闹钟补上报
 */
public class PollingManager {
	private static PollingManager instance;
	private DownloadService downloadService;

	public static synchronized PollingManager getInstance() {
		if (instance == null) {
			instance = new PollingManager();
		}
		return instance;
	}

	public void start(Context context, DownloadService service) {
		downloadService = service;
		// Arms only when stopped, so a second start() while polling runs schedules nothing new.
		if (PollingUtils.stopPending) {
			PollingUtils.stopPending = false;
			PollingUtils.startAlarm(context, 2, AppConstants.ALARM_ACTION);
		}
	}

	public void refresh() {
		// A service that was never set counts the same as nothing pending.
		if (downloadService == null || !downloadService.checkPending()) {
			PollingUtils.stopPending = true;
		}
	}
}
