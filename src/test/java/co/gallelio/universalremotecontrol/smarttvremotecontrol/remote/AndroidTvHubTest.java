/*
 * Tests the Android TV hub flow under Robolectric. The forwarding screens JogartSmartActivity1,
 * JogartSmartActivity2 and RemoteControlForAndroidTv lead to RemoteActivity, whose fragments go
 * from the device list through connection and pairing to the remote, all backed by
 * ClientListenerService talking to a local AndroidTv server announced through NsdServices. startTv
 * runs before each test: it starts the server and creates the service, then registers the
 * service's binder so that binding from the activity reaches this same instance. The helpers build
 * on one another in order: hub opens the activity, pickTheTv selects the TV and delivers the start
 * command to the service, pairingScreen waits for the code prompt, and connect enters the right
 * code and waits for the remote.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.remotecontrol.R;
import db.DatabaseHelper;
import shared.remote.app.tv.client.hub.ui.HubListFragment;
import shared.remote.app.tv.client.hub.ui.PairingFragment;
import standin.AndroidTv;
import standin.NsdServices;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NsdServices.class)
public class AndroidTvHubTest {
    private static final String TYPE = "_androidtvremote2._tcp.";
    private final Application app = RuntimeEnvironment.getApplication();
    private AndroidTv tv;
    /**
     * Created in startTv and destroyed in stopTv; tests call the service through it directly.
     */
    private ServiceController<ClientListenerService> service;

    @Before
    public void startTv() throws Exception {
        int port;
        // Draws free ports until one is at most 65000, which keeps port + 1, also taken by the
        // AndroidTv server, within the port range.
        do {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
        } while (port > 65000);
        tv = new AndroidTv("127.0.0.1", port, true);
        tv.start();
        NsdServices.announce(AndroidTv.NAME, tv.serviceType(), tv.host, tv.port);
        service = Robolectric.buildService(ClientListenerService.class).create();
        // Robolectric then hands this binder to every bindService call for the component, so the
        // activity and the test share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClientListenerService.class),
                service.get().onBind(null));
    }

    @After
    public void stopTv() {
        tv.stop();
        NsdServices.reset();
        service.destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once;
        // after that the loop idles every 20 ms and fails with "timed out" after 20 s.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment shown(RemoteActivity activity) {
        // Idles first so that pending fragment transactions are committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private ActivityController<RemoteActivity> hub() {
        // The list row's name and device type, as the forwarding screens hand them on.
        Intent intent = new Intent(app, RemoteActivity.class).putExtra("STRING_I_NEED", "Living room")
                .putExtra("STRING_I_NEED_FOR_DEVICES", "Android");
        return Robolectric.buildActivity(RemoteActivity.class, intent).setup();
    }

    /** The stand-in, found by the hub list's discovery and picked there. */
    private void pickTheTv(RemoteActivity activity) {
        ListView list = (ListView) shown(activity).getView();
        // One row, because only the server started in startTv was announced.
        assertEquals(1, list.getCount());
        assertEquals(activity.getString(R.string.action_bar_title_select), activity.getActionBar().getTitle());
        // Picking a row must switch to ConnectionFragment and start ClientListenerService.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shown(activity) instanceof ConnectionFragment);
        assertEquals(ClientListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric only records the started service, so onStartCommand is delivered by hand to
        // the instance the activity is bound to.
        service.startCommand(0, 1);
    }

    private RemoteActivity pairingScreen() throws InterruptedException {
        RemoteActivity activity = hub().get();
        pickTheTv(activity);
        // Both must hold: the pairing fragment is shown and the server has produced the code to
        // type.
        waitFor(() -> shown(activity) instanceof PairingFragment && tv.pairingCode() != null);
        return activity;
    }

    private void pair(RemoteActivity activity, String code) {
        // Types the code into the pairing field, then presses OK.
        View pairing = shown(activity).getView();
        ((EditText) pairing.findViewById(R.id.pairing_code)).setText(code);
        pairing.findViewById(R.id.pairing_ok).performClick();
    }

    private RemoteActivity connect() throws InterruptedException {
        RemoteActivity activity = pairingScreen();
        pair(activity, tv.pairingCode());
        // RemoteFragment appears only after a successful pairing and connection.
        waitFor(() -> shown(activity) instanceof RemoteFragment);
        return activity;
    }

    @Test
    public void wifiBroadcastOpensTheHubThroughTheForwardingScreens() {
        Intent intent = new Intent().putExtra("STRING_I_NEED", "Living room").putExtra("STRING_I_NEED_FOR_DEVICES", "Android");
        // Each screen's started intent feeds the next, so the names travel from
        // JogartSmartActivity1 to RemoteControlForAndroidTv.
        Intent next = shadowOf(Robolectric.buildActivity(JogartSmartActivity1.class, intent).setup().get()).getNextStartedActivity();
        next = shadowOf(Robolectric.buildActivity(JogartSmartActivity2.class, next).setup().get()).getNextStartedActivity();
        RemoteControlForAndroidTv noWifi = Robolectric.buildActivity(RemoteControlForAndroidTv.class, next).setup().get();

        // A Wi-Fi change broadcast with no extras is enough for this screen to open the hub with
        // the names it received.
        noWifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent hub = shadowOf(noWifi).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("Living room", hub.getStringExtra("STRING_I_NEED"));
        assertEquals("Android", hub.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    /** Each screen, recreated (say after a rotation), hands on its names; the no-Wi-Fi screen opens the hub once. */
    @Test
    public void recreatedForwardingScreensKeepTheNamesAndTheHubOpensOnce() {
        Intent next = new Intent().putExtra("STRING_I_NEED", "Living room").putExtra("STRING_I_NEED_FOR_DEVICES", "Android");
        // For each screen, the intent from its first creation is dropped, and the intent the
        // recreated instance starts goes on to the next screen.
        for (Class<? extends Activity> screen : Arrays.asList(JogartSmartActivity1.class, JogartSmartActivity2.class)) {
            ActivityController<? extends Activity> created = Robolectric.buildActivity(screen, next).setup();
            shadowOf(app).getNextStartedActivity();
            next = shadowOf(created.recreate().get()).getNextStartedActivity();
        }
        RemoteControlForAndroidTv noWifi = Robolectric.buildActivity(RemoteControlForAndroidTv.class, next).setup().recreate().get();
        for (int i = 0; i < 2; i++) {
            noWifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals("Living room", hub.getStringExtra("STRING_I_NEED"));
        assertEquals("Android", hub.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(noWifi.isFinishing());
    }

    /** The TV asks for its code after the user left the hub: no fragment changes, the pairing ends. */
    @Test
    public void aPairingRequestWhileStoppedCancelsThePairing() throws Exception {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as Android: the service lives in this process
        ActivityController<RemoteActivity> hub = hub();
        pickTheTv(hub.get());
        // Leaving the hub while connecting: the TV's later request for a code must end the pairing
        // and return the service to NO_CONNECTION.
        hub.pause().stop();
        waitFor(() -> service.get().getState() == ClientListenerService.ConnectionState.NO_CONNECTION);
        // A cancelled pairing leaves no device selected.
        assertNull(DevicePreferences.getSelectedDevice(app));
    }

    @Test
    public void pickedTvPairsAndItsRemoteSendsKeysAndIsSavedOnce() throws Exception {
        RemoteActivity activity = connect();
        assertEquals("Connected to " + AndroidTv.NAME, activity.getActionBar().getTitle());
        // The button's tag is the key code it sends; the TV then records 23.
        shown(activity).getView().findViewWithTag("23").performClick();
        waitFor(() -> tv.keys.contains(23));
        // Exactly one saved row, under the name "Living room" and the device "android", stored in
        // lower case although the intent says "Android".
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(app).getReadableDatabase(), "fragment_menu_name",
                "remote_fragment = ? AND device = ?", new String[]{"Living room", "android"}));
    }

    @Test
    public void textFieldOfTheRemoteTypesOnTheTv() throws Exception {
        RemoteActivity activity = connect();
        EditText ime = shown(activity).getView().findViewById(R.id.smart_ime);
        assertEquals(View.VISIBLE, ime.getVisibility());
        // "hi" must arrive as keys 36 and 37, Android's KEYCODE_H and KEYCODE_I.
        ime.setText("hi");
        waitFor(() -> tv.keys.contains(36) && tv.keys.contains(37));
        // The IME callbacks alone switch the field's visibility; the test calls them directly on
        // the activity's listener.
        activity.clientListener.onHideIme(null);
        assertEquals(View.GONE, ime.getVisibility());
        activity.clientListener.onShowIme(null, new EditorInfo(), true);
        assertEquals(View.VISIBLE, ime.getVisibility());
    }

    @Test
    public void watchStartsTheServiceWhoseMessagesBecomeKeysUntilItsKillBroadcast() throws Exception {
        // Creating the wearable listener service is what starts ClientListenerService.
        Robolectric.buildService(RemoteWearableListenerService.class).create();
        assertEquals(ClientListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        connect();
        // Sent once connected, this message must reach the TV as key 22.
        service.get().onMessageReceived(message(new byte[]{0, 0, 0, 22, 3}));
        waitFor(() -> tv.keys.contains(22));
        app.sendBroadcast(new Intent("co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.KILL_SERVICE"));
        shadowOf(Looper.getMainLooper()).idle();
        // The KILL_SERVICE broadcast makes the service stop itself after the main looper runs it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void wrongCodeOrTvGoneReturnToTheListAndWatchMessagesWithoutTvAreDropped() throws Exception {
        RemoteActivity activity = pairingScreen();
        // Any code other than the TV's will do: "000000", or "111111" when "000000" happens to be
        // the code.
        pair(activity, "000000".equals(tv.pairingCode()) ? "111111" : "000000");
        waitFor(() -> shown(activity) instanceof HubListFragment);
        assertEquals(ClientListenerService.ConnectionState.NO_CONNECTION, service.get().getState());
        // This message arrives with no connection, so it must be dropped; the empty key list
        // checked at the end proves it.
        service.get().onMessageReceived(message(new byte[]{0, 0, 0, 22, 3}));

        // With the server stopped, picking the TV again fails to connect and returns to the list.
        tv.stop();
        pickTheTv(activity);
        waitFor(() -> shown(activity) instanceof HubListFragment);
        assertTrue(tv.keys.isEmpty());
        // Neither failure saves a remote.
        assertEquals(0, DatabaseUtils.queryNumEntries(new DatabaseHelper(app).getReadableDatabase(), "fragment_menu_name"));
    }

    @Test
    public void withoutWifiTheTitleSaysSoAndBackTwiceExits() {
        // With no active network, the hub shows the no-Wi-Fi title.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RemoteActivity activity = hub().get();
        assertEquals(activity.getString(R.string.action_bar_title_no_wifi), activity.getActionBar().getTitle());
        // The first back press does not finish the activity; the second finishes it and opens
        // MainActivity.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A minimal MessageEvent on the "/remote" path from node "watch"; only its data varies between
     * tests.
     */
    private static MessageEvent message(byte[] data) {
        return new MessageEvent() {
            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public String getPath() {
                return "/remote";
            }

            @Override
            public int getRequestId() {
                return 0;
            }

            @Override
            public String getSourceNodeId() {
                return "watch";
            }
        };
    }
}
