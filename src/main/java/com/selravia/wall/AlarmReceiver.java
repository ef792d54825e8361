/*
 * Runs a repeating poll: each alarm with the expected action refreshes PollingManager and then
 * schedules the next alarm through PollingUtils, and the chain ends once PollingUtils.stopPending
 * is set.
 */
package com.selravia.wall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selravia.wall.polling.PollingManager;
import com.selravia.wall.polling.PollingUtils;
import com.selravia.wall.util.AppConstants;
import com.selravia.wall.util.Logger;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Logger.getInstance().log("intent.getAction()=" + intent.getAction() + "PollingUtils.stopPending=" + PollingUtils.stopPending);

			// Returning here also skips scheduling the next alarm, so the chain stops for good.
			if (PollingUtils.stopPending) {
				return;
			}
			if (intent.getAction().equals(AppConstants.ALARM_ACTION)) {
				PollingManager.getInstance().refresh();
				// The next alarm is set only after the refresh call returns, passing 2 and the
				// same action so it reaches this receiver again.
				PollingUtils.startAlarm(context, 2, AppConstants.ALARM_ACTION);
			}
		}
	}
}
