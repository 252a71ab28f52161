package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

/**
 * Updates the battery percentage text and the battery icon each time a battery broadcast arrives.
 */
class BatteryLevelReceiver extends BroadcastReceiver {

        final SlcBActivity activity;

        BatteryLevelReceiver(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            int battLevel = intent.getIntExtra(BatteryManager
                    .EXTRA_LEVEL, 0);

            int batteryCharged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int intBLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

            // Integer percentage, truncated. For example, level 45 of scale 100 gives 45, and
            // level 7 of scale 8 gives 87.
            activity.tapCount = battLevel * 100 / intBLevel;

            activity.statusText = (TextView) SlcBActivity.rootView.findViewById(R.id.txtbattery);
            activity.statusText.setText(activity.tapCount + "%");

            activity.setBatteryIcon(SlcBActivity.rootView.findViewById(R.id.imgbattery), battLevel, batteryCharged, intBLevel);
        }
    }
