/*
 * Drives the Android TV search, pairing and remote screens end to end under Robolectric, against a
 * local AndroidTv server on loopback that NsdServices announces as if network discovery had found
 * it. A test starts the server with startTv and opens SearchTv through search, which first sends a
 * sticky connected Wi-Fi broadcast. It then reaches the pairing dialog through typeCode and pair,
 * and RemoteInput through openRemote. Work done on network threads is waited for with await, which
 * keeps idling the main looper so that posted callbacks run. tearDown stops the server, clears the
 * announcements and disconnects the AndroidTVManager singleton, so no connection carries over into
 * the next test.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.Supplier;

import app.remote.ViewIds;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.RemoteControlForAndroidTv;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.AndroidTVManager;
import standin.AndroidTv;
import standin.NsdServices;

/** SearchTv → AndroidTVManager → RemoteInput against the Android TV stand-in, found through NsdServices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NsdServices.class)
public class AndroidTvRemoteTest {
    /**
     * Both the server and its announcement use this address, so the "ip" extra that SearchTv hands
     * on must equal it.
     */
    private static final String HOST = "127.0.0.1";
    /**
     * Set by startTv; it stays null in tests that never start a server, which is why tearDown
     * checks it before stopping.
     */
    private AndroidTv tv;

    @After
    public void tearDown() {
        if (tv != null) {
            tv.stop();
        }
        NsdServices.reset();
        // The manager is a singleton that outlives the test's activities.
        AndroidTVManager.getInstance(null).disconnect();
        // Drops the listener that this test's screens set on the singleton, so a later test's
        // connection does not call back into them.
        AndroidTVManager.getInstance(null).setConnectionListener(null);
    }

    @Test
    public void searchListsTheTvFoundOnTheNetwork() throws Exception {
        startTv(true);
        SearchTv search = search();
        ListView list = search.findViewById(ViewIds.device_list);
        // Exactly one row, because only the server started above was announced.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(AndroidTv.NAME, ((TextView) row.findViewById(ViewIds.device_name)).getText().toString());
        // search() has already waited for a row, so the scanning indicator must be hidden by then.
        assertEquals(View.GONE, search.findViewById(ViewIds.scanning_view).getVisibility());
    }

    /** NsdManager may call back on its own thread; the list the ListView shows changes on the main thread only. */
    @Test
    public void aServiceResolvedOnAHelperThreadJoinsTheListOnTheMainThread() throws Exception {
        // A first TV is announced beforehand so that search() returns once it is listed; the
        // second service is delivered by hand below.
        NsdServices.announce("Den TV", "_androidtvremote2._tcp.", HOST, 6466);
        SearchTv search = search();
        NsdManager nsd = search.getSystemService(NsdManager.class);
        NsdServiceInfo other = new NsdServiceInfo();
        other.setServiceName(AndroidTv.NAME);
        other.setServiceType("_androidtvremote2._tcp.");
        // The last discovery listener registered for this type is the one the SearchTv just
        // created.
        List<NsdManager.DiscoveryListener> discoveries = shadowOf(nsd).getDiscoveryListeners(other.getServiceType());
        discoveries.get(discoveries.size() - 1).onServiceFound(other);
        // The host is set only after onServiceFound and before resolving, as a resolved service
        // carries it.
        other.setHost(InetAddress.getByName(HOST));
        // The resolve callback runs on its own thread and join waits for it to end; the list may
        // change only once idle() runs the work it posted to the main thread.
        Thread resolver = new Thread(() -> shadowOf(nsd).getResolveListeners(other).get(0).onServiceResolved(other));
        resolver.start();
        resolver.join();
        ListView list = search.findViewById(ViewIds.device_list);
        // A layout pass with a changed size makes ListView compare its item count with the
        // adapter's, and ListView throws there if the adapter's data changed without the view
        // being notified on the main thread.
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1);
        idle();
        // Two rows: "Den TV" and the service resolved on the helper thread.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theShownCodePairsAndOpensTheRemoteAndAWrongCodeFails() throws Exception {
        startTv(true);
        SearchTv search = search();
        // A wrong code comes first: the expected result is a "Connection Fail" toast and no screen
        // started.
        typeCode(search, true);
        await(() -> "Connection Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());

        // The same SearchTv then pairs with the right code; typeCode waits for a dialog newer than
        // the one from the failed attempt.
        Intent remote = pair(search);
        assertEquals(HOST, remote.getStringExtra("ip"));
        // The port comes from the announcement, so it must equal the one the server bound.
        assertEquals(tv.port, remote.getIntExtra("port", 0));
        assertEquals("_androidtvremote2._tcp.", remote.getStringExtra("service"));
    }

    @Test
    public void aRemoteKeyReachesTheTvAsItsKeyCode() throws Exception {
        startTv(true);
        RemoteInput remote = openRemote();
        remote.findViewById(ViewIds.volumeUp).performClick();
        await(() -> !tv.keys.isEmpty());
        // 24 is Android's KEYCODE_VOLUME_UP, so the button's key code reaches the TV unchanged.
        assertEquals(Integer.valueOf(24), tv.keys.get(0));
    }

    @Test
    public void aTrackpadSwipeSendsItsDpadKey() throws Exception {
        startTv(true);
        RemoteInput remote = openRemote();
        // The toggle shows the trackpad, which starts out hidden.
        remote.findViewById(ViewIds.trackpadToggle).performClick();
        View trackpad = remote.findViewById(ViewIds.trackpad);
        assertEquals(View.VISIBLE, trackpad.getVisibility());
        long time = SystemClock.uptimeMillis();
        // Down at (100, 100) and up at (100, 300) 100 ms later: a 200 px swipe straight down.
        trackpad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        trackpad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        await(() -> !tv.keys.isEmpty());
        // 20 is Android's KEYCODE_DPAD_DOWN, the key for a downward swipe.
        assertEquals(Integer.valueOf(20), tv.keys.get(0));
    }

    /** _androidtvremote is the version 1 service: its pairing messages have their own framing. */
    @Test
    public void aVersion1TvPairsWithItsOwnFraming() throws Exception {
        // false makes the server offer the version 1 service type.
        startTv(false);
        Intent remote = pair(search());
        assertEquals("_androidtvremote._tcp.", remote.getStringExtra("service"));
    }

    @Test
    public void searchFailsVisiblyWithoutWifiOrWhenTheTvRefuses() throws Exception {
        // No Wi-Fi broadcast is sent before this screen opens; the disconnected state sent next
        // makes it open RemoteControlForAndroidTv with the row's names.
        SearchTv offline = Robolectric.buildActivity(SearchTv.class, listRow()).setup().get();
        wifi(false);
        idle();
        assertHandsOn(RemoteControlForAndroidTv.class, shadowOf(offline).getNextStartedActivity());

        int closed;
        // Binds a free port and closes it at once, so nothing listens there and a connection to it
        // is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            closed = socket.getLocalPort();
        }
        NsdServices.announce(AndroidTv.NAME, "_androidtvremote2._tcp.", HOST, closed);
        SearchTv search = search();
        tapTv(search);
        await(() -> "Connection Fail".equals(ShadowToast.getTextOfLatestToast()));
        // The refused connection must fail before any pairing dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void theRemoteOpensCheckWifiWhenTheTvIsGone() throws Exception {
        startTv(true);
        RemoteInput remote = openRemote();
        tv.stop();
        // Wi-Fi is reported connected while the TV is stopped, so only the lost TV connection can
        // make the remote open RemoteControlForAndroidTv.
        wifi(true);
        assertHandsOn(RemoteControlForAndroidTv.class, await(() -> shadowOf(remote).getNextStartedActivity()));
    }

    /** Starts the stand-in on free loopback ports (remote and remote + 1) and announces it. */
    private void startTv(boolean v2) throws Exception {
        // Binding port 0 gets a free port, but it can be taken again before tv.start binds it (or
        // remote + 1 may be busy), so up to six attempts are made and the last failure is
        // rethrown.
        for (int attempt = 0; ; attempt++) {
            int port;
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
                port = socket.getLocalPort();
            }
            tv = new AndroidTv(HOST, port, v2);
            try {
                tv.start();
                NsdServices.announce(AndroidTv.NAME, tv.serviceType(), HOST, port);
                return;
            } catch (Exception e) {
                // Releases whatever part of the server did start before the next attempt.
                tv.stop();
                if (attempt == 5) {
                    throw e;
                }
            }
        }
    }

    /** The phone's Wi-Fi state, sticky as Android keeps it: receivers registered later get it at once. */
    private static void wifi(boolean connected) {
        // A Wi-Fi NetworkInfo whose detailed and plain states both follow the flag, marked
        // available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // A sticky broadcast stays in place, so a receiver an activity registers afterwards gets
        // it right away.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    /** Opened, as the Wi-Fi lists open it, with Wi-Fi already connected. */
    private static SearchTv search() throws Exception {
        // Wi-Fi is reported first so SearchTv's receiver sees a connected network as soon as it
        // registers.
        wifi(true);
        SearchTv search = Robolectric.buildActivity(SearchTv.class, listRow()).setup().get();
        ListView list = search.findViewById(ViewIds.device_list);
        // Returns only after discovery has listed at least one device.
        await(() -> list.getAdapter().getCount() > 0);
        return search;
    }

    private static void tapTv(SearchTv search) {
        ListView list = search.findViewById(ViewIds.device_list);
        // Clicks position 0 with a freshly built row view and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Taps the TV, waits for the pairing dialog and types the TV's code (or a wrong one). */
    private void typeCode(SearchTv search, boolean wrong) throws Exception {
        // Remembers the dialog shown before the tap, so an older dialog, such as one left from a
        // wrong-code attempt, is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapTv(search);
        AlertDialog dialog = (AlertDialog) await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // A non-null result ends await only when the dialog is new and showing and the server
            // has produced its code.
            return latest != before && latest != null && latest.isShowing() && tv.pairingCode() != null ? latest : null;
        });
        String code = tv.pairingCode();
        if (wrong) {
            // Keeps the first five characters and changes the last to another digit: "482190"
            // becomes "482191", and "482193" becomes "482190".
            code = code.substring(0, 5) + (code.endsWith("0") ? "1" : "0");
        }
        // The dialog's EditText is found by walking the view tree of its window.
        editText(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Pairs with the TV's code; returns the screen SearchTv opens. */
    private Intent pair(SearchTv search) throws Exception {
        typeCode(search, false);
        // Waits until SearchTv starts its next screen, which must be RemoteInput carrying the
        // row's names.
        Intent next = await(() -> shadowOf(search).getNextStartedActivity());
        assertHandsOn(RemoteInput.class, next);
        return next;
    }

    /**
     * The intent a device list row opens SearchTv with: the row's name and the device type
     * "Android".
     */
    private static Intent listRow() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchTv.class)
                .putExtra("STRING_I_NEED", "Sony TV - Android").putExtra("STRING_I_NEED_FOR_DEVICES", "Android");
    }

    /** The next screen got the list row's name and type that SearchTv was opened with. */
    private static void assertHandsOn(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("Sony TV - Android", next.getStringExtra("STRING_I_NEED"));
        assertEquals("Android", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    private RemoteInput openRemote() throws Exception {
        // RemoteInput gets the intent SearchTv produced, with its ip, port and service extras.
        RemoteInput remote = Robolectric.buildActivity(RemoteInput.class, pair(search())).setup().get();
        idle();
        // A remote that could not connect would be finishing here.
        assertFalse(remote.isFinishing());
        return remote;
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null if there is
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper at this moment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition gives a value (not null, not false), for at most 20 s. */
    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        // Polls every 20 ms until the 20 s deadline, idling the main looper before each check so
        // that results posted by network threads are visible.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            T value = condition.get();
            // Boolean.FALSE counts as not ready, so both boolean conditions and value-returning
            // ones work here.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
        }
        // fail throws AssertionError, so the return below is never reached.
        fail("Timed out");
        return null;
    }
}
