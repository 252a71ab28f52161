package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes SlcActivity's date and clock on each minute tick, time-zone change and clock change.
 */
class TimeTickReceiver extends BroadcastReceiver {

	final SlcActivity activity;

	TimeTickReceiver(SlcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateTime();
	}
}
