/*
 * Holds the remote and device names across recreation under the same extra keys RemoteActivity
 * reads, so they pass through unchanged. The receiver is registered in onResume and removed in
 * onPause, so network changes act only while this screen is visible. A connection counts if
 * NetworkUtils.isConnected or the local Wi-Fi check reports one. A button opens the system Wi-Fi
 * settings, and back returns to MainActivity.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.remotecontrol.R;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core.NetworkUtils;

/**
 * No-Wi-Fi screen. While resumed, it waits for a network state broadcast and then opens
 * RemoteActivity in its place, passing on the remote and device names it was started with.
 */
public class RemoteControlForAndroidTv extends AppCompatActivity {

    String remoteName = "",deviceName="";

    /**
     * True only when Wi-Fi is on and the current connection has a real network id. Wi-Fi that is
     * enabled but not joined to a network gives false.
     */
    private boolean isWifiConnected() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getNetworkId() != WifiConfiguration.INVALID_NETWORK_ID){
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Finishes this screen and opens MainActivity rather than returning to whatever launched it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainIntent = new Intent(RemoteControlForAndroidTv.this, MainActivity.class);
        startActivity(mainIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                remoteName= "";
                deviceName= "";
            } else {
                remoteName = extras.getString("STRING_I_NEED");
                deviceName = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            remoteName= (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceName= (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }

        // After the user returns from settings, onResume registers the receiver again and the
        // connection is checked once more.
        findViewById(R.id.wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", remoteName);
        outState.putString("STRING_I_NEED_FOR_DEVICES", deviceName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Balances the registration in onResume. Each pause removes what the previous resume
        // added.
        unregisterReceiver(wifiStateReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // state at once. If the device is already online on resume, the screen moves on
        // immediately.
        registerReceiver(wifiStateReceiver, intentFilter);
        super.onResume();
    }

    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(">>>>broadcast","" + action);
            // Only NETWORK_STATE_CHANGED_ACTION starts RemoteActivity; the other two registered
            // actions are only logged. The first matching broadcast while connected starts it and
            // finishes this screen; broadcasts that still arrive after that start nothing.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Log.v(">>>>broadcastaction","" + action);
                // The isFinishing check stops a second RemoteActivity from starting when several
                // broadcasts arrive before finish takes effect.
                if (!isFinishing() && (NetworkUtils.isConnected(RemoteControlForAndroidTv.this) || isWifiConnected())) {
                    Intent remoteIntent = new Intent(RemoteControlForAndroidTv.this, RemoteActivity.class);
                    remoteIntent.putExtra("STRING_I_NEED",remoteName);
                    remoteIntent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
                    startActivity(remoteIntent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

}
