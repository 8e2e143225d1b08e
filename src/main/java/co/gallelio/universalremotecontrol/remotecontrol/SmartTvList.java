/*
 * Lists streaming devices found on the local network and opens a remote for the one the user
 * picks. onResume builds an empty devices list and its adapter. When NetworkMonitor reports a
 * network, discovery starts, and each reported host is turned into an ItemEntry through
 * DeviceParser at port 8060; the entry is added on the UI thread unless its host URL is already
 * listed. Picking a row stores the entry through DeviceStore and DeviceIdStore, sets first_use to
 * false and starts RokuMainActivity. Losing the network or pressing the jogart button opens
 * JogartActivity instead, with remoteName and a fixed "roku" device string.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.romote.activity.RokuMainActivity;

import com.safedk.android.utils.Logger;

import dial.DialDevice;
import discovery.DeviceDiscovery;
import app.model.ItemEntry;
import parser.DeviceParser;
import app.remote.AdManager2;
import remote.LayoutIds;
import app.remote.SpannableItemAdapter;
import app.remote.ViewIds;
import storage.DeviceIdStore;
import storage.DeviceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmartTvList extends AppCompatActivity implements NetworkMonitor.NetworkListener{
    ListView listView;
    /**
     * Shared flag reset at the start of each UI-thread duplicate check; its value only means
     * something inside that callback.
     */
    Boolean isNewIp = true;
    NetworkMonitor networkMonitor;
    /**
     * Raw list of ItemEntry given to the adapter; onResume replaces it with a new empty list, so
     * entries found before a pause are no longer shown.
     */
    ArrayList devices;
    SpannableItemAdapter adapter;
    /**
     * Every host reported by discovery, including repeats and hosts whose parsing failed; only
     * read for a log line.
     */
    List foundIps = new ArrayList();
    String remoteName = "";
    String deviceType = "";
    /**
     * Returns the SSID only when the active network is Wi-Fi and connected or connecting,
     * otherwise an empty string; the result is shown in ssidText.
     */
    private String getWifiSsid(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    // WifiInfo may report the SSID wrapped in double quotes, and it is shown as
                    // returned.
                    return info.getSSID();
                }
            }
        }
        return "";
    }

    /**
     * Starts JogartActivity with the same extras that onNetworkLost sends.
     */
    private void openJogart(View view){
        Intent jogartIntent = new Intent(this, JogartActivity.class);
        jogartIntent.putExtra("STRING_I_NEED", remoteName);
        jogartIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
        safeStartActivity(this, jogartIntent);
    }
    /**
     * position is used as an index into devices, the same list handed to the adapter in onResume.
     */
    private void onDeviceSelected(AdapterView parent, View view, int position, long id){

        DeviceStore.saveDevice(this, (ItemEntry) devices.get(position));

        DeviceIdStore.saveId(this, ((ItemEntry) devices.get(position)).getId());
        SharedPreferences preferences = null;
        // getDefaultSharedPreferencesName needs API 24; both branches reach the default
        // preferences file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Recording first_use as false marks that a device has been chosen.
        editor.putBoolean("first_use", false);
        editor.apply();

        // The device extra is always "roku" here, not the deviceType field read in onCreate.
        Intent remoteIntent = new Intent(SmartTvList.this, RokuMainActivity.class);
        remoteIntent.putExtra("STRING_I_NEED", remoteName);
        remoteIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
        safeStartActivity(this, remoteIntent);
    }
    @Override
    public void onNetworkLost() {

        // This activity is not finished, so it stays on the back stack under JogartActivity.
        Intent jogartIntent = new Intent(SmartTvList.this, JogartActivity.class);
        jogartIntent.putExtra("STRING_I_NEED", remoteName);
        jogartIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
        safeStartActivity(this, jogartIntent);
    }
    @Override
    public void onNetworkAvailable() {
        // Discovery runs asynchronously; rows appear later through the listener, after the list
        // has been made visible here.
        discoverDevices();
        findViewById(ViewIds.deviceList).setVisibility(View.VISIBLE);
        ((TextView)findViewById(ViewIds.ssidText)).setText(getWifiSsid(this));
        Toast.makeText(this, "Connected",
                Toast.LENGTH_LONG).show();
    }
    public void discoverDevices() {
        // Each call registers a new listener; the host check below keeps repeated reports from
        // adding duplicate rows.
        DeviceDiscovery.getInstance().start(new DeviceDiscovery.Listener() {

            private void updateList(){
                Log.v(">>>>>>>a5", "  size : "+foundIps.size());
                // The progress bar is hidden only here, so it stays visible if no new device is
                // ever added.
                findViewById(ViewIds.progressBar).setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }
            @Override
            public void onFinished(ArrayList foundDevices) {
                Log.v(">>>>>>>a1", "Finish");
            }

            @Override
            public void onDeviceFound(DialDevice dialDevice) {

                // Recorded before parsing, so hosts that fail in DeviceParser are counted too.
                foundIps.add(dialDevice.host);
                ItemEntry device =null ;

                // An IOException from parse is only printed, and that host gets no row.
                try {
                    // Roku devices answer on port 8060
                    device =  DeviceParser.parse("http://"+ dialDevice.host+":8060");

                    device.setHost("http://"+ dialDevice.host+":8060");
                    Log.v(">>>>>>", "from ip "+ device.getHost());
                    // device is reassigned, so the lambda cannot capture it; found is the
                    // effectively final copy it uses.
                    ItemEntry found = device;
                    // The adapter's list is checked, changed and notified on the UI thread, as
                    // Android views require.
                    runOnUiThread(()->{
                        isNewIp = true;
                        // Linear scan over the shown entries; any entry with the same URL marks
                        // this report as already listed.
                        for (ItemEntry entry : (ArrayList<ItemEntry>) devices
                        ) {
                            if (entry.getHost().equals("http://"+ dialDevice.host+":8060")){

                                isNewIp = false;
                            }

                        }
                        if (isNewIp){
                            devices.add(found);
                            updateList();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }, this);
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivity is started explicitly.
        super.onBackPressed();
        Intent launchIntent = new Intent(this, MainActivity.class);
        safeStartActivity(this, launchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.smartTvLayout);
        // This activity is both the context and the listener; onDestroy unregisters it.
        networkMonitor = new NetworkMonitor(this, this);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras both strings stay empty; with extras, a missing key gives null from
            // getString.
            if (extras == null) {
                remoteName= "";
                deviceType = "";
            } else {

                remoteName= extras.getString("STRING_I_NEED");
                deviceType = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {

            // Values were stored with putString in onSaveInstanceState, and a String comes back
            // intact through getSerializable.
            remoteName= (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceType = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }

        View adBanner = findViewById(ViewIds.bannerContainer);
        new AdManager2(this).loadBanner(adBanner);
        findViewById(ViewIds.jogartButton).setOnClickListener((clickedView)->{
            openJogart(clickedView);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", remoteName);
        outState.putString("STRING_I_NEED_FOR_DEVICES", deviceType);
    }

    @Override
    protected void onDestroy() {
        networkMonitor.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the list starts empty each time the screen returns.
        devices = new ArrayList();
        adapter = new SpannableItemAdapter(this,
                devices,
                LayoutIds.listItemLayout);
        listView = findViewById(ViewIds.deviceList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id)->{
            onDeviceSelected(parent, view, position, id);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log call comes first, so it is written even for a null intent, which then starts
        // nothing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
