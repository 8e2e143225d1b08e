/*
 * Starts ClientListenerService whenever this wearable listener service is created. loggingEnabled
 * is false and never changed here, and it gates the two lifecycle log lines.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.WearableListenerService;

public class RemoteWearableListenerService extends WearableListenerService {

	private static boolean loggingEnabled = false;

	@Override
	public void onCreate() {
		super.onCreate();
		startService(new Intent(getApplicationContext(), ClientListenerService.class));
		if (loggingEnabled) {
			Log.v(">>>>>>.","WearableListenerService started.");
		}
	}

	@Override
	public void onDestroy() {
		if (loggingEnabled) {
			Log.v(">>>>>>>>>>","WearableListenerService killed.");
		}
		super.onDestroy();
	}
}
