/*
 * Finds Android TV remote services on the local network and connects to the one the user taps.
 * Each resume builds a fresh list and adapter and registers a Wi-Fi state receiver. That receiver
 * starts discovery when Wi-Fi is connected and opens RemoteControlForAndroidTv when it is not; the
 * search button can also start discovery. startDiscovery runs two NsdHelper instances that share
 * nsdListener, and its resolve callback appends entries to the shared services list on the main
 * thread. Tapping an entry connects through the AndroidTVManager singleton, whose listener shows
 * the pairing dialog, opens RemoteInput on success, or disconnects with a toast on failure.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.remote.ViewIds;
import app.remote.ViewResourceIds;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.RemoteControlForAndroidTv;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.AndroidTVManager;

import tvlist.ServiceDetails;
import tvlist.ServiceEntry;
import tvlist.ServiceListAdapter;

import nsd.NsdHelper;
import nsd.NsdListener;
import nsd.NsdServiceInfo;

import java.util.ArrayList;

public class SearchTv extends AppCompatActivity {
    /**
     * Both helpers are replaced with new instances on every startDiscovery call, one for each
     * service type that is searched.
     */
    NsdHelper remoteNsd, remoteNsd2;
    /**
     * Set to true on each item click.
     */
    Boolean selected = false;
    /**
     * Raw list of ServiceEntry objects shared with the adapter; the item click casts
     * services.get(position), so click positions are used as indexes into this same list.
     */
    ArrayList services;
    ListView listView;
    ServiceListAdapter adapter;
    /**
     * Holds the most recently built pairing dialog.
     */
    private AlertDialog pairingDialog;

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only network state changes are handled; the NetworkInfo extra decides between
            // searching again and leaving the screen.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                boolean isConnected = networkInfo.isConnected();
                if (isConnected) {
                    startDiscovery();
                } else {
                    if (!isConnected){
                        // On disconnect, RemoteControlForAndroidTv is opened with this activity's
                        // own extras forwarded unchanged.
                        Intent intent1 = new Intent(SearchTv.this,RemoteControlForAndroidTv.class);
                        intent1.putExtras(getIntent());
                        SearchTv.this.startActivity(intent1);
                    }
                }
            }
        }
    };



    @Override
    public void onBackPressed() {
        // MainActivity is started first, then super finishes this screen, so back always lands on
        // MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the list, receiver and button listener are all set up in
        // onResume.
        setContentView(ViewResourceIds.activity_search_tv);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // This must stay paired with the registerReceiver call in onResume, since unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list is made on every resume and setupList wraps it in a new adapter. Both must
        // exist before the receiver is registered, because startDiscovery clears the list and
        // notifies the adapter.
        services = new ArrayList();
        setupList();
        // Restart discovery whenever the Wi-Fi connection comes back
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // state at once. Every resume therefore either starts discovery or opens
        // RemoteControlForAndroidTv, with no button tap needed.
        registerReceiver(wifiReceiver, intentFilter);

        findViewById(ViewIds.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself and shows the progress view; onNsdDiscoveryFinished
                // later reverses both.
                startDiscovery();
                findViewById(ViewIds.search_button).setVisibility(View.GONE);
                findViewById(ViewIds.search_progress).setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupList() {
        adapter = new ServiceListAdapter(SearchTv.this, services,ViewResourceIds.device_list_item);
        listView = findViewById(ViewIds.device_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                selected = true;

                // The service type stored by onNsdServiceResolved picks the connection mode: for
                // example, "_androidtvremote2._tcp." matches the first string and connects with
                // true, while "_androidtvremote._tcp." matches neither string and connects with
                // false.
                final ServiceDetails details = ((ServiceEntry) services.get(position)).getDetails();
                Log.v(">>>>Service",""+"1>>"+details.serviceType.toString());

                if(details.serviceType.equals("_androidtvremote2._tcp.")||details.serviceType.equals("._androidtvremote2._tcp")){
                    AndroidTVManager.getInstance(SearchTv.this).connect(details.host, details.port, true);
                    Log.v(">>>>dev",""+"1>>"+details.serviceType.toString());
                }else{
                    AndroidTVManager.getInstance(SearchTv.this).connect(details.host, details.port,false);
                    Log.v(">>>>dev",""+"2>>"+details.serviceType.toString());
                }

                // A new listener is installed on the shared manager on every click, replacing the
                // one set by any earlier click.
                AndroidTVManager.getInstance(SearchTv.this).setConnectionListener(new AndroidTVManager.ConnectionListener() {
                    @Override
                    public void onPairingRequired() {
                        showPairingDialog();
                    }

                    @Override
                    public void onConnected() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The RemoteInput intent carries this activity's extras plus the
                                // tapped entry's host address as "ip", its port and its raw
                                // service type.
                                Intent intent = new Intent(SearchTv.this, RemoteInput.class);
                                intent.putExtras(getIntent());
                                intent.putExtra("ip", details.host);
                                intent.putExtra("port", details.port);
                                intent.putExtra("service",  details.serviceType);
                                startActivity(intent);
                            }
                        });
                    }
                    @Override
                    public void onConnectionFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The manager is disconnected before the toast, which leaves it
                                // ready for another tap.
                                AndroidTVManager.getInstance(SearchTv.this).disconnect();
                                Toast.makeText(SearchTv.this, "Connection Fail", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });
    }


    public void startDiscovery() {
        // Old results are cleared and the adapter notified before the new search, so stale entries
        // never mix with new ones.
        services.clear();
        adapter.notifyDataSetChanged();
        // The scanning view is hidden only when a service resolves, so it stays visible after a
        // search that finds nothing.
        findViewById(ViewIds.scanning_view).setVisibility(View.VISIBLE);
        remoteNsd = new NsdHelper(SearchTv.this, nsdListener);
        remoteNsd.setLogEnabled(true);
        remoteNsd.setAutoResolveEnabled(true);
        // Both helpers get the same settings; auto-resolve matters because entries are added only
        // in onNsdServiceResolved, never in onNsdServiceFound.
        remoteNsd.setDiscoveryTimeout(10);
        // Each helper registers a "Chat" _http._tcp. service before it starts discovering.
        remoteNsd.registerService("Chat", "_http._tcp.");

        remoteNsd2 = new NsdHelper(SearchTv.this, nsdListener);
        remoteNsd2.setLogEnabled(true);
        remoteNsd2.setAutoResolveEnabled(true);
        remoteNsd2.setDiscoveryTimeout(10);
        remoteNsd2.registerService("Chat", "_http._tcp.");

        // The two discoveries run side by side, one per remote protocol type, and both report to
        // nsdListener, so their results land in the same list.
        remoteNsd.startDiscovery("_androidtvremote._tcp.");
        remoteNsd2.startDiscovery("_androidtvremote2._tcp.");
    }


    /**
     * Every callback that touches views posts its work to the main looper, because Android views
     * may only be changed on the main thread.
     */
    NsdListener nsdListener = new NsdListener() {
        @Override
        public void onNsdServiceLost(final NsdServiceInfo nsdServiceInfo) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A lost service only brings back the search button; entries already in the
                    // list stay there.
                    findViewById(ViewIds.search_button).setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onNsdError(final String errorMessage, int errorCode, final String errorSource) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.search_button).setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onNsdServiceFound(NsdServiceInfo nsdServiceInfo) {
            // Found services are only logged, guarding against a null info or a null hostname.
            if (nsdServiceInfo != null && nsdServiceInfo.getHostname() != null) {
                Log.v(">>>>>nsdFound", nsdServiceInfo.getHostname());
            } else {
                Log.v(">>>>>nsdFound", "Found service is null or hostname is null");
            }
        }

        @Override
        public void onNsdRegistered(NsdServiceInfo nsdServiceInfo) {
            Log.v(">>>>>onNsdRegistered", nsdServiceInfo.getServiceName() + ":" + nsdServiceInfo.getHostAddress());
        }

        @Override
        public void onNsdDiscoveryFinished() {
            Log.v(">>>>>onNsdFinished", "onNsdDiscoveryFinished");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This restores the search button and hides the progress view, undoing the
                    // search button's click handler.
                    findViewById(ViewIds.search_button).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.search_progress).setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                }
            });
        }

        @Override
        public void onNsdServiceResolved(final NsdServiceInfo nsdServiceInfo) {
            Log.v(">>>>>nsdResolved(", nsdServiceInfo.getServiceName() + ":" + nsdServiceInfo.getPort() + ":" + nsdServiceInfo.getHostname());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The entry keeps the host address, not the hostname, together with the raw service
                    // type. The item click compares that type and passes the address on as "ip".
                    // It is added here, on the main thread, where the list's adapter reads it.
                    services.add(new ServiceEntry(nsdServiceInfo.getName()
                            , new ServiceDetails(nsdServiceInfo.getName()
                            , nsdServiceInfo.getHostAddress()
                            , nsdServiceInfo.getPort()
                            , nsdServiceInfo.getType())
                            , RemoteInput.class));
                    findViewById(ViewIds.scanning_view).setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            });
        }


    };

    public void showPairingDialog() {
        // The body is posted with runOnUiThread, so this method can be called from the manager's
        // callback on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(SearchTv.this);
                // The visible-password input type shows the typed code and keeps keyboard
                // suggestions off, and the AllCaps filter turns typed text such as "ab12" into
                // "AB12" before it is sent.
                input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                input.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                input.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // The dialog cannot be cancelled, so it closes only through Ok, which sends the
                // code, or cancel, which drops the connection; both hide the keyboard.
                pairingDialog = new AlertDialog.Builder(SearchTv.this).setTitle("Enter Pairing Code From Your TV")
                        .setView(input).setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AndroidTVManager.getInstance(SearchTv.this).sendPairingCode(input.getText().toString());
                                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                AndroidTVManager.getInstance(SearchTv.this).disconnect();
                            }
                        }).create();
                // Nothing is shown if the activity is finishing, since a dialog needs a live
                // window; the keyboard is forced open only when the dialog is actually shown.
                if (!isFinishing()) {
                    pairingDialog.show();
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
    }
}
