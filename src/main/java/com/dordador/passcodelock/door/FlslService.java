package com.dordador.passcodelock.door;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps the door lock armed: each screen-off shows the door through ScreenStateReceiver, and
 * CallStateListener follows the call state. restartAfterCall is read from lock_enable before the
 * listener is registered, because registering delivers the current state at once.
 */
public class FlslService extends Service {
	int callState;
	boolean restartAfterCall;
	private ScreenStateReceiver screenReceiver;
	private CallStateListener callStateListener;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		restartAfterCall = getSharedPreferences(StartActivity.PREFS_NAME, MODE_PRIVATE).getBoolean("lock_enable", false);
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
