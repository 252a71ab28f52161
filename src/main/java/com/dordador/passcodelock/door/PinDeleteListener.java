/*
 * Removes the last entered PIN digit by passing the current length, 1 to 4, to removeDigit; a
 * click on an empty entry, or on one longer than four, does nothing.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDeleteListener implements View.OnClickListener {

        final SlcBActivity activity;

        PinDeleteListener(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {


            // For example, after three digits this calls removeDigit(3).
            if(activity.enteredPin.length() ==4){
                activity.removeDigit(activity.enteredPin.length());
            }else if(activity.enteredPin.length() ==3){
                activity.removeDigit(activity.enteredPin.length());
            }else if(activity.enteredPin.length() ==2){
                activity.removeDigit(activity.enteredPin.length());
            }else if(activity.enteredPin.length() ==1){
                activity.removeDigit(activity.enteredPin.length());
            }
        }

    }
