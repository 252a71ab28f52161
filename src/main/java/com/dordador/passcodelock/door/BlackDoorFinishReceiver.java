/*
 * Finishes its BlackDoorActivity whenever a broadcast reaches this receiver, without reading the
 * intent's action or extras.
 */
package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlackDoorFinishReceiver extends BroadcastReceiver {

        final BlackDoorActivity activity;

        BlackDoorFinishReceiver(BlackDoorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            activity.finish();
        }
    }
