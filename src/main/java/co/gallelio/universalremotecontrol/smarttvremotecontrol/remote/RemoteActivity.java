/*
 * Hosts the smart-TV remote flow. It starts and binds ClientListenerService and receives its
 * connection callbacks through clientListener. Each connection state is mapped by updateUIState to
 * one of four fragments (hub list, connection, pairing, remote), which fill the content container.
 * Picking a device in HubListFragment stores it in DevicePreferences and starts the service, and a
 * pairing code from PairingFragment goes back to the service. The remote and device names come
 * from the launching intent or saved state, and the remote name is written once to a local SQLite
 * table when the remote screen first appears. onPause unbinds and stops the service, and onResume
 * starts it again only while a service reference is still held.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.remotecontrol.R;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core.RemoteClient;
import db.DatabaseHelper;
import shared.remote.app.tv.client.hub.model.RemoteDevice;
import shared.remote.app.tv.client.hub.ui.HubListFragment;
import shared.remote.app.tv.client.hub.ui.PairingFragment;

public class RemoteActivity extends FragmentActivity
        implements HubListFragment.Listener, PairingFragment.Listener {

    //DatabaseHelperClass variable
    public DatabaseHelper dbHelper;
    /**
     * Filled in onCreate from the extras "STRING_I_NEED" and "STRING_I_NEED_FOR_DEVICES" or from
     * saved state. getString returns null when a key is absent, so either name can be null, not
     * just empty.
     */
    String remoteName = "", deviceName = "";
    /**
     * database and cursor are reassigned by each database method and closed before it returns, so
     * they carry nothing from one call to the next.
     */
    SQLiteDatabase database;
    Cursor cursor;
    co.gallelio.universalremotecontrol.remotecontrol.BackPressHelper backPressHelper;
    Intent mainIntent;
    private boolean serviceReady;
    private boolean resumed = false;
    /**
     * True for the 20000 ms after a first back press. A second press inside that window leaves the
     * screen.
     */
    boolean exitPending = false;
    private Intent serviceIntent = null;
    /**
     * These flags tell onPause whether there is a binding to undo and a started service to stop.
     */
    Boolean serviceBound = false, serviceStarted = false;
    /**
     * Registered with the service in onServiceConnected. Each callback either feeds updateUIState
     * or forwards data to remoteFragment. The null checks matter because onPause drops
     * remoteFragment.
     */
    public ClientListenerService.RemoteListenerAdapter clientListener = new ClientListenerService.RemoteListenerAdapter() {
        @Override
        public void onShowIme(RemoteClient remoteClient, EditorInfo editorInfo, boolean show) {
            Log.v(">>>>>>on","onShowIme");
            if (remoteFragment != null) {
                remoteFragment.showIme(editorInfo, show);
            }
        }

        @Override
        public void onConnectFailed(RemoteClient remoteClient) {
            updateUIState(ClientListenerService.ConnectionState.DISCONNECTED);
            Log.v(">>>>>>on","onConnectFailed");

        }

        @Override
        public void onConnected(RemoteClient remoteClient) {
            updateUIState(ClientListenerService.ConnectionState.CONNECTED);


        }

        @Override
        public void onConnecting(RemoteClient remoteClient) {
            // A new attempt clears clientConfigured, so setInteractive is not sent for this
            // connection until onConfigureSuccess arrives again.
            clientConfigured = false;
            updateUIState(ClientListenerService.ConnectionState.CONNECTING);
        }

        @Override
        public void onDisconnected(RemoteClient remoteClient) {
            clientConfigured = false;
            updateUIState(ClientListenerService.ConnectionState.DISCONNECTED);
            Log.v(">>>>>>on","onDisconnected");

        }

        @Override
        public void onHideIme(RemoteClient remoteClient) {
            Log.v(">>>>>>","onHideIme");
            if (remoteFragment != null) {
                remoteFragment.hideIme();
            }
        }

        @Override
        public void onPairingRequired(RemoteClient remoteClient) {

            // While visible, this shows the pairing screen and opens the keyboard for code entry.
            // Otherwise the selection is cleared and pairing is cancelled, since no screen is up
            // to collect the code.
            if (resumed) {
                createAndShowPairingFragment();
                toggleSoftKeyboard();
                Log.v(">>>>>>on","onPairingRequired");

            } else {
                DevicePreferences.setSelectedDevice(RemoteActivity.this, null);
                clientService.cancelPairing();
            }
        }

        @Override
        public void onStartVoice(RemoteClient remoteClient) {
            Log.v(">>>>>>","onStartVoice");
        }

        @Override
        public void onStopVoice(RemoteClient remoteClient) {
            Log.v(">>>>>>","onStopVoice");
        }

        @Override
        public void onVoiceSoundLevel(RemoteClient remoteClient, int level) {

            Log.v(">>>>>>","onVoiceSoundLevel");
            if (remoteFragment != null) {
                remoteFragment.setVoiceSoundLevel(level);
            }
        }

        @Override
        public void onCompletionInfo(RemoteClient remoteClient, CompletionInfo[] completions) {
            Log.v(">>>>>>","onCompletionInfo");
            if (remoteFragment != null) {
                remoteFragment.setCompletionInfo(completions);
            }
        }

        @Override
        public void onException(RemoteClient client, Exception e) {
        }

        @Override
        public void onConfigureSuccess(RemoteClient remoteClient) {
            Log.v(">>>>>>","onConfigureSuccess");
            // If the activity is paused now, setInteractive is sent later by onResume, which calls
            // it whenever a service reference exists.
            clientConfigured = true;
            if (resumed) {
                clientService.setInteractive(true);
            }
        }

        @Override
        public void onConfigureFailure(RemoteClient remoteClient, int errorCode) {
            Log.v(">>>>>>","onConfigureFailure");
        }
    };
    /**
     * True from onConfigureSuccess until the next onConnecting or onDisconnected. It gates
     * setInteractive in the CONNECTED case of updateUIState.
     */
    private boolean clientConfigured = false;
    private ConnectionFragment connectionFragment = null;
    private boolean pendingConnection = false;
    /**
     * The last fragment passed to switchFragment. The createAndShow methods test it with
     * instanceof, so asking again for the screen already shown replaces nothing.
     */
    private Fragment currentFragment = null;
    private HubListFragment hubListFragment = null;
    private PairingFragment pairingFragment = null;
    private RemoteFragment remoteFragment = null;


    /**
     * Inserts one row (remoteName, "android") into fragment_menu_name. createAndShowRemoteFragment
     * calls it only when isFragmentSaved found no row with the same name, so each remote name is
     * stored once.
     */
    private void saveRemoteFragment() {        //FOR SAVE remote_fragment name in database.
        dbHelper = new DatabaseHelper(RemoteActivity.this);
        database = dbHelper.getWritableDatabase();
        String[] columns = {"_id", "remote_fragment", "device"};
        cursor = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        cursor.close();
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_fragment", remoteName);
        contentValues.put("device", "android");
        database.insert("fragment_menu_name", null, contentValues);
        database.close();
    }

    private ClientListenerService clientService = null;

    /**
     * Returns null before the first binding and after onServiceDisconnected, so callers must check
     * the result.
     */
    public ClientListenerService getClientService() {

        Log.v(">>>>>>","ClientListenerService");
        return clientService;
    }

    /**
     * Creates the connection fragment on first use and reuses it until onPause drops it. A second
     * call while it is showing does nothing.
     */
    private void createAndShowConnectionFragment() {
        Log.v(">>>>>>","createAndShowConnectionFragment");
        if (!(this.currentFragment instanceof ConnectionFragment)) {
            if (this.connectionFragment == null) {
                this.connectionFragment = new ConnectionFragment();
            }
            switchFragment(this.connectionFragment);
        }
    }

    /**
     * The binder is cast to LocalBinder, which only works for a service in this process. The
     * service's current state is then replayed through updateUIState, so a connection made before
     * binding shows the right screen at once.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.v(">>>>>>","onServiceConnected");

            clientService = ((ClientListenerService.LocalBinder) iBinder).getService();
            clientService.setListener(clientListener);
            serviceBound = true;
            if (remoteFragment != null) {
                remoteFragment.setClientService(clientService);
            }
            updateUIState(clientService.getState());
            serviceReady = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the service process dies, not on unbindService. Clearing the references
            // here keeps the fragments from using a dead service.
            clientService = null;
            serviceBound = false;
            if (remoteFragment != null) {
                remoteFragment.setClientService(null);
            }
        }
    };

    private void createAndShowHubListFragment() {
        Log.v(">>>>>>","createAndShowHubListFragment");
        if (!(this.currentFragment instanceof HubListFragment)) {
            if (this.hubListFragment == null) {
                this.hubListFragment = new HubListFragment();
                Log.v(">>>>>>","createAndShowHubListFragment ");

            }
            switchFragment(this.hubListFragment);
        }
    }

    private void createAndShowPairingFragment() {
        Log.v(">>>>>>","createAndShowPairingFragment");
        if (!(this.currentFragment instanceof PairingFragment)) {
            if (this.pairingFragment == null) {
                this.pairingFragment = new PairingFragment();
            }
            switchFragment(this.pairingFragment);
        }
    }

    /**
     * The service is passed on every call because the fragment may have been created before
     * binding completed. The immersive-sticky flags hide the navigation bar on the remote screen.
     */
    private void createAndShowRemoteFragment() {
        Log.v(">>>>>>","createAndShowRemoteFragment");
        if (!(this.currentFragment instanceof RemoteFragment)) {
            if (this.remoteFragment == null) {
                this.remoteFragment = new RemoteFragment();
            }
            this.remoteFragment.setClientService(clientService);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            boolean fragmentSaved = isFragmentSaved();
            // A null deviceName, from extras without that key, skips the database write.
            if (!fragmentSaved && deviceName != null) {
                saveRemoteFragment();
            }
            switchFragment(this.remoteFragment);
        }
    }

    /**
     * The started service outlives the binding, and BIND_AUTO_CREATE creates it if needed. The
     * serviceBound check avoids a second bind, while a repeated startService only delivers another
     * start command to the running service.
     */
    private void startClientListenerService() {
        Log.v(">>>>>>","startClientListenerService");

        this.serviceIntent = new Intent(this, ClientListenerService.class);
        startService(this.serviceIntent);
        serviceStarted = true;
        if (!serviceBound) {
            bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * A hub list always shows the select title. A remote fragment with a selected device shows
     * "connected to" plus the device name. A connection fragment gets the connecting title only
     * while there is no service or the state is CONNECTING. For example, a connection fragment
     * with state DISCONNECTED leaves the title unchanged.
     */
    private void updateActionBarTitle() {
        String title;
        Log.v(">>>>>>","updateActionBarTitle");
        if (this.currentFragment instanceof RemoteFragment && DevicePreferences.getSelectedDevice(this) != null) {
            title = getString(R.string.action_bar_title_connected_to, DevicePreferences.getSelectedDevice(this).getName());
        } else {
            title = getString(R.string.action_bar_title_default);
        }
        if (this.currentFragment instanceof HubListFragment) {
            title = getString(R.string.action_bar_title_select);
        }
        if (!(this.currentFragment instanceof ConnectionFragment)) {
            setActionBarTitle(title);
        } else if (clientService == null || clientService.getState() == ClientListenerService.ConnectionState.CONNECTING) {
            setActionBarTitle(getString(R.string.action_bar_title_connecting));
        }
    }

    // Check Fragment status that save or not.
    public boolean isFragmentSaved() {
        // Reads every row of fragment_menu_name and stops at the first whose remote_fragment
        // equals remoteName. With rows "A" and "B" and remoteName "B", it returns true after the
        // second row. An empty table gives false.
        boolean saved = false;
        dbHelper = new DatabaseHelper(RemoteActivity.this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "remote_fragment", "device"};
        cursor = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        while (cursor.moveToNext() && !saved) {
            Log.v("model>>>>", "" + remoteName);
            String storedName = cursor.getString(cursor.getColumnIndex("remote_fragment"));
            if (storedName.equals(remoteName)) {
                saved = true;
            }
        }
        database.close();
        cursor.close();
        return saved;
    }

    /**
     * Switches to the hub list before clearing the selection and disconnecting. clientService must
     * be bound here.
     */
    public void cancelOrDisconnect() {
        Log.v(">>>>>>","cancelOrDisconnect");
        createAndShowHubListFragment();
        DevicePreferences.setSelectedDevice(getApplicationContext(), null);
        this.clientService.disconnectRemote();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    /**
     * toggleSoftInput flips the keyboard, so it opens only if it is currently hidden.
     */
    public void toggleSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * A first press arms exitPending, shows a toast and hands off to backPressHelper. A second
     * press within 20 seconds finishes through super and opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            mainIntent = new Intent(RemoteActivity.this, MainActivity.class);
            startActivity(mainIntent);
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            backPressHelper.handleBackPress(RemoteActivity.this);

            // The no-argument Handler attaches to the calling thread's looper. That is the main
            // thread here, so exitPending is reset on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 20000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_smart);

        this.backPressHelper = new co.gallelio.universalremotecontrol.remotecontrol.BackPressHelper(this);

        // savedInstanceState is null only on a first launch. On recreation, the names written by
        // onSaveInstanceState are read back, and getSerializable works because String is
        // Serializable.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                remoteName = "";
                deviceName = "";
            } else {
                remoteName = extras.getString("STRING_I_NEED");
                deviceName = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            remoteName = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceName = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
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
        // Every pause undoes both the binding and the started service. The fragments are dropped
        // so later calls create fresh instances, and service callbacks change no fragment until
        // onResume.
        Log.v(">>>>mClientService","onPause");
        this.resumed = false;

        // The binding is undone only if onServiceConnected actually ran. Both flags are cleared
        // afterwards, so a second pause does nothing.
        if (clientService != null && serviceBound) {
            try {
                unbindService(this.serviceConnection);
            } catch (Exception e) {
                bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
                unbindService(this.serviceConnection);
            }
            serviceBound = false;
        }
        if (serviceStarted) {
            try {
                stopService(this.serviceIntent);
            } catch (Exception e) {
                this.serviceIntent = new Intent(this, ClientListenerService.class);
                startService(this.serviceIntent);
                stopService(this.serviceIntent);
            }
            serviceStarted = false;
        }
        this.remoteFragment = null;
        this.connectionFragment = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed must be set before updateUIState, which ignores every call while it is false.
        this.resumed = true;

        // A service reference can survive a pause because unbindService does not clear
        // clientService. In that case the service is started and bound again, and the screen is
        // rebuilt from its current state.
        if (this.clientService != null) {
            startClientListenerService();
            this.clientService.setInteractive(true);
            Log.v(">>>>mClientService", "" + clientService.getState());
            updateUIState(clientService.getState());

        } else if (deviceName != null && deviceName.equals("Android")) {
            createAndShowHubListFragment();
            Log.v(">>>>mClientService1", "device!=null");

        } else {
            createAndShowHubListFragment();
            Log.v(">>>>mClientService3", "createAndShowHubListFragment");

        }

    }


    @Override
    public void onPairingCancelled() {
        Log.v(">>>>>>","onPairingCancelled");

        // Assumes a bound service. It is reached from the pairing screen, which only appears after
        // a service callback.
        this.clientService.cancelPairing();
    }

    @Override
    public void onNoDevices() {
        Log.v(">>>>>>","onNoDevices");
        setActionBarTitle(getString(R.string.action_bar_title_no_devices));
    }


    @Override
    public void onDevicesUpdated() {
        Log.v(">>>>>>","onDevicesUpdated");
        setActionBarTitle(getString(R.string.action_bar_title_select));
    }


    @Override
    public void onNoConnectivity() {
        Log.v(">>>>>>","onNoConnectivity");
        setActionBarTitle(getString(R.string.action_bar_title_no_wifi));
    }


    @Override
    public void onDeviceSelected(RemoteDevice remoteDevice) {

        // The selection is saved before the service starts. CONNECTING is applied at once, so the
        // connection screen appears without waiting for a callback.
        DevicePreferences.setSelectedDevice(this, remoteDevice);
        Log.v(">>>>>>","onDeviceSelected");
        updateUIState(ClientListenerService.ConnectionState.CONNECTING);
        startClientListenerService();
    }


    @Override
    public void onPairingCompleted(String pairingSecret) {
        Log.v(">>>>>>","onPairingCompleted");
        this.clientService.setPairingSecret(pairingSecret);
    }

    /**
     * Does nothing while paused. CONNECTED shows the remote screen. DISCONNECTED returns to the
     * hub list from the pairing or connection screen and otherwise shows the connection screen.
     * Any other state shows the connection screen. For example, a failed connect while pairing
     * gives DISCONNECTED, which leads to the hub list.
     */
    private void updateUIState(ClientListenerService.ConnectionState connectionState) {
        Log.v(">>>>>>","updateUIState");
        if (resumed) {

            switch (connectionState) {
                case CONNECTED:
                    createAndShowRemoteFragment();

                    // resumed is always true inside this branch. The real gate is
                    // clientConfigured, so input is enabled only after configuration succeeds.
                    if (this.resumed && this.clientConfigured) {
                        this.clientService.setInteractive(true);
                    }
                    if (this.pendingConnection) {
                        createAndShowConnectionFragment();
                    }
                    break;
                case DISCONNECTED:
                    if ((this.currentFragment instanceof PairingFragment)
                            || (this.currentFragment instanceof ConnectionFragment)) {
                        createAndShowHubListFragment();
                    } else {
                        createAndShowConnectionFragment();
                    }
                    break;
                default:
                    createAndShowConnectionFragment();
                    break;
            }
            updateActionBarTitle();
        }
    }


    private void setActionBarTitle(String title) {
        Log.v(">>>>>>","updateActionBarTitle");
        // This is the framework action bar, which can be null under a theme without one. The title
        // is then simply not shown.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * currentFragment is set before updateActionBarTitle so the title follows the new screen.
     * replace swaps whatever occupies R.id.content, and commit applies the change asynchronously.
     */
    private void switchFragment(Fragment fragment) {
        Log.v(">>>>>>","switchFragment");
        this.currentFragment = fragment;
        Log.v(">>>>>>","switchFragment"+fragment);
        updateActionBarTitle();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, this.currentFragment);
        transaction.commit();
        invalidateOptionsMenu();
    }
}
