/*
 * Opens SettingActivity from the start screen with an explicit intent when the attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

        final StartActivity activity;

        OpenSettingsClickListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            Intent i = new Intent();
            // setClass names the target class directly, so no intent filter takes part in choosing
            // it.
            i.setClass(activity,SettingActivity.class);
            activity.startActivity(i);

        }
    }
