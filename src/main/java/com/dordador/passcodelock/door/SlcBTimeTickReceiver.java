package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes SlcBActivity's date and clock on each minute tick, time-zone change and clock change.
 */
class SlcBTimeTickReceiver extends BroadcastReceiver {

	final SlcBActivity activity;

	SlcBTimeTickReceiver(SlcBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateClock();
	}
}
