package com.dordador.passcodelock.door;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The black screen behind the door overlay (the manifest gives it a black full-screen theme). It
 * closes when the door opens and "FinishDoorAct" is broadcast.
 */
public class BlackDoorActivity extends Activity {
	private BlackDoorFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishReceiver = new BlackDoorFinishReceiver(this);
		registerReceiver(finishReceiver, new IntentFilter("FinishDoorAct"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
