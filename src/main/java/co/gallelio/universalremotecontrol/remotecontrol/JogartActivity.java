/*
 * Shows the no-Wi-Fi layout, keeps the remote and device names from its launch extras, and offers
 * a button that opens the system Wi-Fi settings. The receiver is registered in `onResume` and
 * unregistered in `onPause`, so only broadcasts that arrive while the screen is in front are
 * handled. On the first broadcast whose `NetworkInfo` is connected, it starts `SmartTvList` with
 * the same two extras and finishes. Back runs the default handling and then opens `MainActivity`.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No-Wi-Fi screen of the Roku path. While resumed, it waits for a network state broadcast; once
 * Wi-Fi is connected it opens SmartTvList with the remote and device names it was started with,
 * and closes.
 */
public class JogartActivity extends AppCompatActivity {

    /**
     * Both stay "" when the intent has no extras; a key missing from present extras gives null
     * instead.
     */
    String remoteName = "", deviceName = "";

    private boolean isWifiConnected(Intent intent) {
        // An intent without this extra counts as not connected.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            remoteName = extras.getString("STRING_I_NEED");
            deviceName = extras.getString("STRING_I_NEED_FOR_DEVICES");
        }

        findViewById(R.id.wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    protected void onPause() {
        // Balanced with the registration in `onResume`; unregistering a receiver that is not
        // registered throws `IllegalArgumentException`, so the two calls must stay paired.
        unregisterReceiver(wifiStateReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // `NETWORK_STATE_CHANGED_ACTION` is sticky, so registering delivers the last known state
        // at once. If Wi-Fi is already connected on resume, the screen moves on immediately.
        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        super.onResume();
    }

    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isWifiConnected(intent)) {
                Intent listIntent = new Intent(JogartActivity.this, SmartTvList.class);
                listIntent.putExtra("STRING_I_NEED", remoteName);
                listIntent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
                startActivity(listIntent);
                // Finishing removes this screen, so going back from `SmartTvList` does not land on
                // it again.
                finish();
            }
        }
    };
}
