/*
 * Watches phone call state for the lock service and records each new state on it. When the phone
 * goes back to idle, it either restarts the service or stops it, depending on restartAfterCall. An
 * off-hook call, whether answered or dialed, stops the service.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener
{
	final FlslService service;
	CallStateListener(FlslService service)
	{
		super();
		this.service = service;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		super.onCallStateChanged(state, incomingNumber);
		service.callState = state;
		// Idle is reported after a call ends, so this branch decides whether the service resumes
		// once the call is over.
		if (service.callState == TelephonyManager.CALL_STATE_IDLE)
		{
			if (service.restartAfterCall)
			{
				Intent ii = new Intent(service, FlslService.class);
				service.startService(ii);
			} else
			{
				service.stopSelf();
			}
		}

		if (service.callState == TelephonyManager.CALL_STATE_OFFHOOK)
		{
			service.stopSelf();
		}

	}
}
