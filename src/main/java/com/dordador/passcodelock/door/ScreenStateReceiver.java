/*
 * Receives broadcasts for FlslService and, for any action other than screen-on, starts
 * BlackDoorActivity in a new task, then one of two services chosen by the stored photo_pos value.
 */
package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class ScreenStateReceiver extends BroadcastReceiver {

	final FlslService service;

	ScreenStateReceiver(FlslService flslService) {
		service = flslService;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
			Intent i = new Intent(context, BlackDoorActivity.class);
			// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			SharedPreferences settings = service.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
			int photoPos = settings.getInt("photo_pos", 0);
			// photo_pos 11, 12 or 13 starts SlcActivity; any other value, including the default 0,
			// starts SlcBActivity.
			if ((photoPos == 11) || (photoPos == 12) || (photoPos == 13)) {
				context.startService(new Intent(context, SlcActivity.class));
			} else {
				context.startService(new Intent(context, SlcBActivity.class));
			}
		}
	}
}
