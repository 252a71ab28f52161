/*
 * Reacts to phone-call state for the SlcBActivity overlay. When a call starts ringing, it calls
 * stopForeground and stopSelf, kills the app's own process and tries to take rootView off the
 * window.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

class SlcBCallStateKillListener extends PhoneStateListener {

        final SlcBActivity activity;

        SlcBCallStateKillListener(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            super.onCallStateChanged(state, incomingNumber);

            // Only CALL_STATE_RINGING is handled; idle and off-hook changes pass through the
            // switch with no effect.
            switch(state){
                case TelephonyManager.CALL_STATE_RINGING:
                    activity.stopForeground(true);
                    activity.stopSelf();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    try{
                        // A failure to remove the view is only logged, and the null check below
                        // makes a second attempt.
                        activity.windowManager.removeView(SlcBActivity.rootView);
                    }
                    catch(Exception e){
                        Log.i("Stop mOverlay", "cant stop mOverlay");
                    }
                    if(SlcBActivity.rootView != null) {
                        WindowManager wm2 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        wm2.removeView(SlcBActivity.rootView);
                        SlcBActivity.rootView = null;
                    }
                    break;
            }
        }
    }
