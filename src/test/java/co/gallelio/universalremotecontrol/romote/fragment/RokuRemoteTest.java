/*
 * Robolectric tests that run the Roku remote end to end against a RokuDevice server on loopback.
 * They cover discovery in SmartTvList, the saved remote row, the install-link dialog, key presses,
 * power handling, the keyboard dialog and the XML parsers. Setup makes AsyncTask and RxJava io
 * work run inline, so keys reach the device in the order pressed and roku.keypresses can be
 * compared as an exact list. chooseRoku must run before a remote opens, because it saves the host
 * the remote sends to. Steps that depend on timing drive the paused main looper by hand with idle
 * and idleFor.
 */
package co.gallelio.universalremotecontrol.romote.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import app.model.ItemEntry;
import app.remote.ViewIds;
import co.gallelio.universalremotecontrol.remotecontrol.SmartTvList;
import co.gallelio.universalremotecontrol.romote.activity.RokuMainActivity;
import db.DatabaseHelper;
import dialog.InstallChannelDialog;
import dialog.KeyInputDialog;
import discovery.DeviceDiscovery;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import parser.DeviceParser;
import parser.ResponseParser;
import standin.RokuDevice;
import storage.DeviceStore;

@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private RokuDevice roku;

    @Before
    public void runRequestsInOrder() {
        // Requests still go over HTTP to the stand-in; they just run one at a time, in press order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The trampoline scheduler runs each io task on the current thread, queued behind any task
        // already running, so order is kept.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopDevice() {
        // The scheduler override and the discovery address would otherwise carry over into later
        // tests.
        RxJavaPlugins.reset();
        System.clearProperty(DeviceDiscovery.ADDRESS_PROPERTY);
        if (roku != null) {
            roku.stop();
        }
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free loopback port. The socket is closed by
        // try-with-resources before returning, so the device can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Roku stand-in on a free loopback port, chosen as the app's device. */
    private String chooseRoku() throws IOException {
        int port = freePort();
        roku = new RokuDevice("Living Room Roku", "YH00AA000001");
        // The device is started on the chosen port first, and then its address is saved as the
        // app's device.
        roku.start(port, 0);
        ItemEntry device = new ItemEntry("Living Room Roku", "YH00AA000001", "PowerOn");
        device.setHost("http://127.0.0.1:" + port);
        DeviceStore.saveDevice(app, device);
        return device.getHost();
    }

    private RokuMainActivity openRemote(Intent intent) {
        // Each call builds a new activity, which is how the tests open the same remote twice.
        RokuMainActivity activity = Robolectric.buildActivity(RokuMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private Intent rokuIntent(String label) {
        return new Intent(app, RokuMainActivity.class).putExtra("STRING_I_NEED", label)
                .putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
    }

    private static View remotePage(RokuMainActivity activity) {
        // The first RemoteFragment among the support fragments supplies the key page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RemoteFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no remote page");
    }

    private static void touch(View view, int action) {
        // A single pointer at (1, 1) with down time and event time both now, so the view treats it
        // as a fresh touch.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Reports the network as available, as the system does on each change, and lets each search finish. */
    private void searchUntilDone(SmartTvList list, int scans) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int i = 0; i < scans; i++) {
            // Each onAvailable starts a search on a thread named "DeviceDiscovery". Every such
            // thread is joined for up to 10 s, and the test fails if one is still running.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(cm.getActiveNetwork());
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("DeviceDiscovery")) {
                    thread.join(10_000);
                    assertFalse(thread.isAlive());
                }
            }
            // Until the UI thread runs, the list view and its adapter still count the same rows.
            ListView view = list.findViewById(ViewIds.deviceList);
            // A mismatch would mean the search changed the adapter's data off the UI thread. idle
            // then delivers the results to the list.
            assertEquals(view.getCount(), view.getAdapter().getCount());
            idle();
        }
    }

    @Test
    public void discoveryListsTheRokuOnceSkipsOneWithoutEcpAndATapOpensItsRemote() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi with SSID "HomeNet" is what the list shows in its SSID text.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Intent open = new Intent(app, SmartTvList.class).putExtra("STRING_I_NEED", "TCL TV - Roku")
                .putExtra("STRING_I_NEED_FOR_DEVICES", "roku");

        // A device answering discovery but not on the ECP port is left out.
        RokuDevice silent = new RokuDevice("Silent", "X");
        // This device gets a free port, not the ECP port. Discovery is pointed at its SSDP port,
        // so it answers the search, yet no row may appear.
        silent.start(freePort(), 0);
        System.setProperty(DeviceDiscovery.ADDRESS_PROPERTY, "127.0.0.1:" + silent.ssdpPort());
        ActivityController<SmartTvList> first = Robolectric.buildActivity(SmartTvList.class, open).setup();
        searchUntilDone(first.get(), 1);
        silent.stop();
        ListView devices = first.get().findViewById(ViewIds.deviceList);
        assertEquals(0, devices.getAdapter().getCount());
        // The first list is taken down before a second one is built for the real device.
        first.pause().stop().destroy();

        roku = new RokuDevice("Living Room Roku", "YH00AA000001");
        // On RokuDevice.ECP_PORT the discovered device is reachable, so it gets a row.
        roku.start(RokuDevice.ECP_PORT, 0);
        System.setProperty(DeviceDiscovery.ADDRESS_PROPERTY, "127.0.0.1:" + roku.ssdpPort());
        ActivityController<SmartTvList> shown = Robolectric.buildActivity(SmartTvList.class, open).setup();
        SmartTvList list = shown.get();
        // Two scans find the same device twice, and it must still show as one row.
        searchUntilDone(list, 2);
        devices = list.findViewById(ViewIds.deviceList);
        assertTrue(((TextView) list.findViewById(ViewIds.ssidText)).getText().toString().contains("HomeNet"));
        assertEquals(1, devices.getAdapter().getCount());
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("Living Room Roku", ((TextView) row.findViewById(ViewIds.itemText)).getText().toString());

        devices.performItemClick(row, 0, 0);
        Intent remote = shadowOf(list).getNextStartedActivity();
        assertEquals(RokuMainActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("TCL TV - Roku", remote.getStringExtra("STRING_I_NEED"));
        assertEquals("roku", remote.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        // Tapping the row saves the device's host, here on port 8060, as the app's device.
        assertEquals("http://127.0.0.1:8060", DeviceStore.getHost(app));

        // Recreated (a rotation), the list still hands its label on.
        list = shown.recreate().get();
        list.findViewById(ViewIds.jogartButton).performClick();
        assertEquals("TCL TV - Roku", shadowOf(list).getNextStartedActivity().getStringExtra("STRING_I_NEED"));
    }

    @Test
    public void rokuRemoteIsSavedOnceAndAnInstallLinkAsksAboutTheChannel() throws Exception {
        chooseRoku();
        openRemote(rokuIntent("TCL TV - Roku"));
        // Opening the same label twice must leave a single row in fragment_menu_name, holding the
        // label and the device family.
        RokuMainActivity again = openRemote(rokuIntent("TCL TV - Roku"));
        assertNotNull(remotePage(again));
        Cursor rows = new DatabaseHelper(app).getReadableDatabase().query("fragment_menu_name",
                new String[]{"remote_fragment", "device"}, null, null, null, null, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("TCL TV - Roku", rows.getString(0));
        assertEquals("roku", rows.getString(1));
        rows.close();

        // An install URI opens InstallChannelDialog in the framework fragment manager, tagged with
        // its class name. Its message ends with the channel number from the path, here 12.
        RokuMainActivity link = openRemote(rokuIntent("TCL TV - Roku").setData(Uri.parse("roku://remote/install/12")));
        InstallChannelDialog install = (InstallChannelDialog) link.getFragmentManager()
                .findFragmentByTag(InstallChannelDialog.class.getName());
        AlertDialog ask = (AlertDialog) install.getDialog();
        assertTrue(shadowOf(ask).getMessage().toString().endsWith("channel 12?"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ask.isShowing());

        // Closed, the remote that asked about a channel is let go.
        ActivityController<RokuMainActivity> asked = Robolectric.buildActivity(RokuMainActivity.class,
                rokuIntent("TCL TV - Roku").setData(Uri.parse("roku://remote/install/13"))).setup();
        // Only a weak reference is kept, and the controller is dropped, so only the app itself
        // could keep the destroyed activity alive.
        WeakReference<RokuMainActivity> gone = new WeakReference<>(asked.get());
        asked.pause().stop().destroy();
        asked = null;
        idle();
        // Robolectric itself keeps the last dialog shown.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        // Up to 50 rounds of GC with a 20 ms pause (about 1 s) before the activity must be gone.
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(gone.get());

        // Recreated (a rotation), the remote still checks its own label against the saved rows.
        Robolectric.buildActivity(RokuMainActivity.class, rokuIntent("TCL TV - Roku")).setup().recreate();
        // The remote logs the label it checks under "model>>>>", and after recreation the last
        // entry is still "TCL TV - Roku".
        List<ShadowLog.LogItem> checked = ShadowLog.getLogsForTag("model>>>>");
        assertEquals("TCL TV - Roku", checked.get(checked.size() - 1).msg);
        // Opened without a label, again and again: a device's Log takes no null message.
        Intent unnamed = new Intent(app, RokuMainActivity.class).putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
        openRemote(unnamed);
        assertNotNull(remotePage(openRemote(unnamed)));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("model>>>>")) {
            assertNotNull(item.msg);
        }
    }

    @Test
    public void eachKeyReachesTheRokuAsItsEcpKeyAndHeldKeysRepeat() throws Exception {
        chooseRoku();
        View page = remotePage(openRemote(rokuIntent("Roku Express")));
        // Keys in the first group answer clicks, and those in the second answer touches. A down
        // and up pair gives exactly one press, so the expected list is the clicks, then the
        // touches, then the second layout's five keys.
        int[] clicked = {ViewIds.back, ViewIds.home, ViewIds.info, ViewIds.pad_select, ViewIds.instant_replay,
                ViewIds.rev, ViewIds.play, ViewIds.fwd};
        int[] touched = {ViewIds.pad_up, ViewIds.pad_left, ViewIds.pad_right, ViewIds.pad_down, ViewIds.volume_up,
                ViewIds.volume_down, ViewIds.channel_up, ViewIds.channel_down};
        for (int id : clicked) {
            page.findViewById(id).performClick();
        }
        for (int id : touched) {
            touch(page.findViewById(id), MotionEvent.ACTION_DOWN);
            touch(page.findViewById(id), MotionEvent.ACTION_UP);
        }
        // layout_switch shows remote_button_layout and hides primary_layout, whose d-pad keys are
        // then pressed.
        page.findViewById(ViewIds.layout_switch).performClick();
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.remote_button_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(ViewIds.primary_layout).getVisibility());
        for (int id : new int[]{ViewIds.up, ViewIds.left, ViewIds.select, ViewIds.right, ViewIds.down}) {
            page.findViewById(id).performClick();
        }
        assertEquals(List.of("Back", "Home", "Info", "Select", "InstantReplay", "Rev", "Play", "Fwd",
                "Up", "Left", "Right", "Down", "VolumeUp", "VolumeDown", "ChannelUp", "ChannelDown",
                "Up", "Left", "Select", "Right", "Down"), roku.keypresses);

        // The list is cleared so the hold is counted on its own.
        roku.keypresses.clear();
        View volumeUp = page.findViewById(ViewIds.volume_up);
        touch(volumeUp, MotionEvent.ACTION_DOWN);
        // Held for 850 ms, volume up sends three presses in all, and none arrives in the second
        // after release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        touch(volumeUp, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("VolumeUp", "VolumeUp", "VolumeUp"), roku.keypresses);
    }

    @Test
    public void powerAsksThePowerModeAndConfirmsBeforePowerOff() throws Exception {
        chooseRoku();
        View power = remotePage(openRemote(rokuIntent("Roku Express"))).findViewById(ViewIds.power);

        power.performClick();
        idle();
        // While the device reports PowerOn, power asks first. The negative button sends no key and
        // leaves the mode at PowerOn.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of(), roku.keypresses);
        assertEquals("PowerOn", roku.powerMode());

        power.performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Confirming sends PowerOff, which also changes the mode the device reports.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("PowerOff"), roku.keypresses);

        // Off now: the device is asked again and powered on without a question.
        power.performClick();
        idle();
        // No new dialog: the latest is still the earlier confirm, and PowerOn went out straight
        // away.
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("PowerOff", "PowerOn"), roku.keypresses);
        assertEquals("PowerOn", roku.powerMode());
    }

    @Test
    public void textTypedInTheKeyboardDialogArrivesAsLitAndBackspacePresses() throws Exception {
        chooseRoku();
        RokuMainActivity activity = openRemote(rokuIntent("Roku Express"));
        remotePage(activity).findViewById(ViewIds.key_input).performClick();
        idle();
        DialogFragment keyboard = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(KeyInputDialog.class.getName());
        AlertDialog dialog = (AlertDialog) keyboard.getDialog();
        EditText field = dialog.findViewById(ViewIds.key_input);
        // Each character added at the end goes out as its own Lit_ press: "h", "i" and "&" give
        // Lit_h, Lit_i and Lit_&.
        field.append("h");
        field.append("i");
        field.append("&");
        // Deleting the last character sends one Backspace.
        field.getText().delete(2, 3);
        // The device types at the end only: an edit before it is deleted back to and typed again.
        field.getText().insert(1, "e");
        // "hei" becomes "hai": two Backspaces go back to index 1, then Lit_ai.
        field.getText().replace(1, 2, "a");
        // Appending several characters at once sends them as one Lit_hai.
        field.append("hai");
        idle();
        assertEquals(List.of("Lit_h", "Lit_i", "Lit_&", "Backspace", "Backspace", "Lit_ei", "Backspace", "Backspace",
                "Lit_ai", "Lit_hai"), roku.keypresses);

        // The negative button closes the keyboard dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void assertFails(ThrowingRunnable request) {
        // Every parse failure must surface as an IOException, not some other exception.
        assertThrows(IOException.class, request);
    }

    @Test
    public void deviceInfoIsParsedAndUnreachableOrBadAnswersAreErrors() throws Exception {
        String host = chooseRoku();
        // Name, id and power mode come from the running device's own reply.
        ItemEntry info = DeviceParser.parse(host);
        assertEquals(List.of("Living Room Roku", "YH00AA000001", "PowerOn"), List.of(info.getName(), info.getId(), info.getPowerMode()));
        assertEquals("Roku Express", new ResponseParser().parse(
                "<device-info><model-name>Roku Express</model-name><power-mode>Ready</power-mode></device-info>").getName());
        // Rejected: a root other than device-info, a device-info without power-mode, and malformed
        // XML.
        assertFails(() -> new ResponseParser().parse("<html><body>router login</body></html>"));
        assertFails(() -> new ResponseParser().parse("<device-info><model-name>X</model-name></device-info>"));
        assertFails(() -> new ResponseParser().parse("not xml <"));
        // A wrong path and then a stopped device both fail as well.
        assertFails(() -> DeviceParser.parse(host + "/nothing"));
        roku.stop();
        assertFails(() -> DeviceParser.parse(host));

        // The remote's power key then does nothing, and the keys work again once the device is back.
        View page = remotePage(openRemote(rokuIntent("Roku Express")));
        page.findViewById(ViewIds.power).performClick();
        page.findViewById(ViewIds.home).performClick();
        idle();
        // With the device down, power shows no dialog and home reports nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A new device on a new port is saved as the app's device, and the open page sends Home to
        // it without being reopened. No idle is needed, since requests run inline.
        chooseRoku();
        page.findViewById(ViewIds.home).performClick();
        assertEquals(List.of("Home"), roku.keypresses);
    }
}
