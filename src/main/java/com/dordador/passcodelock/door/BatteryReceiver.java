/*
 * Receives battery broadcasts for SlcActivity. It turns the level into a percentage, writes it to
 * the txtbattery text on the lock overlay, and has the activity pick the battery icon from the raw
 * level, plug state and scale.
 */
package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

class BatteryReceiver extends BroadcastReceiver {

    final SlcActivity activity;

    BatteryReceiver(SlcActivity slcactivity) {
       super();
        activity = slcactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int maxBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        // Multiplying before dividing keeps the integer result, e.g. level 3 of scale 4 gives 300
        // / 4 = 75 rather than 3 / 4 * 100 = 0.
        activity.batteryPercent = (batteryLevel * 100) / maxBatteryLevel;
        // The text view is looked up again on every broadcast, so lockView must be non-null while
        // this receiver is registered.
        activity.batteryText = (TextView)activity.lockView.findViewById(R.id.txtbattery);
        activity.batteryText.setText(activity.batteryPercent + "%");
        activity.setBatteryIcon(activity.lockView.findViewById(R.id.imgbattery), batteryLevel, plugged, maxBatteryLevel);

    }
}
