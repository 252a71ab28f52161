/*
 * Handles ringing the same way for SlcActivity and its static lockView. On CALL_STATE_RINGING it
 * stops the foreground work and the activity, kills the process and tries to detach lockView from
 * the window; every other state is ignored.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

class SlcCallStateKillListener extends PhoneStateListener {

    final SlcActivity activity;

    SlcCallStateKillListener(SlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        super.onCallStateChanged(state, incomingNumber);

        switch(state){
            case TelephonyManager.CALL_STATE_RINGING:
                activity.stopForeground(true);
                activity.stopSelf();
                android.os.Process.killProcess(android.os.Process.myPid());
                try{
                    // Failure is only logged; the null check below then makes a second removal
                    // attempt through a freshly fetched WindowManager and clears lockView.
                    activity.windowManager.removeView(SlcActivity.lockView);
                }
                catch(Exception e){
                    Log.i("Stop mOverlay", "cant stop mOverlay");
                }

                if(SlcActivity.lockView != null) {
                    WindowManager wm2 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    wm2.removeView(SlcActivity.lockView);
                    SlcActivity.lockView = null;
                }

                break;
        }
    }
}
