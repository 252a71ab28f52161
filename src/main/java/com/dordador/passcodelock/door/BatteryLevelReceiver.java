/*
 * Turns a battery-changed broadcast into the overlay's battery readout: it stores a percentage on
 * the SlcBActivity and refreshes the text and icon found in its shared rootView.
 */
package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

class BatteryLevelReceiver extends BroadcastReceiver {

        final SlcBActivity activity;

        BatteryLevelReceiver(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            int level = intent.getIntExtra(BatteryManager
                    .EXTRA_LEVEL, 0);

            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

            // Level is scaled to a whole percent by integer division, for example level 37 on
            // scale 50 gives 3700 / 50 = 74.
            activity.batteryPercent = level * 100 / scale;

            activity.batteryText = (TextView) SlcBActivity.rootView.findViewById(R.id.txtbattery);
            activity.batteryText.setText(activity.batteryPercent + "%");

            activity.setBatteryIcon(SlcBActivity.rootView.findViewById(R.id.imgbattery), level, plugged, scale);
        }
    }
