/*
 * Robolectric tests for the Wi-Fi menu, the three device lists and the no-Wi-Fi screen, checking
 * which activity each tap starts and the two extras it carries. The helpers start an activity and
 * drain the main looper, type a query and poll until the filtered row count changes, and click a
 * row found by its label. The streaming tests swap the ConsumerIrManager shadow through @Config,
 * so the same list runs once with an emitter and once without. Connectivity is faked with Wi-Fi
 * broadcasts and by calling the registered NetworkCallbacks directly.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.remote.ViewIds;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.SearchTv;
import standin.IrEmitter;

@RunWith(RobolectricTestRunner.class)
public class WifiListsTest {

    /** A phone whose IR service exists but has no emitter. */
    @Implements(ConsumerIrManager.class)
    public static class NoEmitter extends IrEmitter {
        /**
         * Only hasIrEmitter is overridden and everything else is inherited from IrEmitter, so the
         * list finds the IR service but is told it has no emitter.
         */
        @Implementation
        @Override
        protected boolean hasIrEmitter() {
            return false;
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idling the main
        // looper then runs whatever those steps posted, so the screen is settled before any
        // assertion.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type) {
        // This intent names the activity directly and carries no extras.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Types the query into the search field and waits (bounded) for the filter to publish. */
    private static void search(Activity activity, int field, ListView list, String query) throws InterruptedException {
        // Filtering finishes asynchronously, so the loop sleeps and drains the looper until the
        // count moves or 200 rounds of 10 ms (about 2 s) pass. A query that leaves the count as it
        // was just waits out the whole bound.
        int before = list.getAdapter().getCount();
        ((EditText) activity.findViewById(field)).setText(query);
        for (int i = 0; i < 200 && list.getAdapter().getCount() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the shown row with this label; returns the screen it opened. */
    private static Intent tap(Activity activity, ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index. Rows are
            // matched by their text because positions change with every filter.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(ViewIds.itemText)).getText().toString().equals(label)) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // This is null when the click showed a dialog instead of starting a screen, as the
                // no-emitter test expects.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError(label + " not shown");
    }

    private static void assertOpens(Class<?> screen, String label, String device, Intent intent) {
        // Every list forwards the tapped label under STRING_I_NEED and a device family under
        // STRING_I_NEED_FOR_DEVICES, and the target screen is checked by class name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(label, intent.getStringExtra("STRING_I_NEED"));
        assertEquals(device, intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void wifiMenuOpensEachListAndShowsHelpAndInfo() {
        Class<?>[] lists = {SmartRemoteList.class, SmartSetupBoxRemoteList.class, StreamingMediaList.class};
        // Each index gets a freshly started menu so every click starts from the same state. Item i
        // must open lists[i], so the array follows the menu's order.
        for (int i = 0; i < 3; i++) {
            WifiRemoteControl menu = start(WifiRemoteControl.class);
            ListView entries = menu.findViewById(ViewIds.remoteList);
            assertEquals(3, entries.getAdapter().getCount());
            entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
            assertEquals(lists[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        WifiRemoteControl menu = start(WifiRemoteControl.class);
        shadowOf(menu).clickMenuItem(ViewIds.menuHelp);
        // getLatestDialog returns the most recent dialog, so each one is read straight after its
        // own click.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        shadowOf(menu).clickMenuItem(ViewIds.menuInfo);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(menu.getString(R.string.info_title), shadowOf(info).getTitle().toString());
    }

    @Test
    public void tvAndSetTopBoxListsFilterAndRouteByBrand() throws Exception {
        SmartRemoteList tvs = start(SmartRemoteList.class);
        ListView list = tvs.findViewById(ViewIds.deviceList);
        search(tvs, ViewIds.searchBox, list, "tcl");
        // Every row left after the "tcl" filter must contain it ignoring case. The label is read
        // from the row's MenuEntry.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(list.getAdapter().getItem(i).toString(), ((app.remote.MenuEntry) list.getAdapter().getItem(i))
                    .getLabel().toLowerCase().contains("tcl"));
        }
        // Labels ending in "Roku" go to JogartActivity with device "roku", and Android ones go to
        // SearchTv with "Android".
        assertOpens(JogartActivity.class, "TCL TV - Roku", "roku", tap(tvs, list, "TCL TV - Roku"));
        // setText replaces the query, so the list is filtered again from the full set and not from
        // the TCL rows.
        search(tvs, ViewIds.searchBox, list, "sony");
        assertOpens(SearchTv.class, "Sony TV - Android", "Android", tap(tvs, list, "Sony TV - Android"));

        SmartSetupBoxRemoteList boxes = start(SmartSetupBoxRemoteList.class);
        list = boxes.findViewById(ViewIds.deviceList);
        search(boxes, ViewIds.searchBox, list, "roku");
        assertOpens(JogartActivity.class, "Roku Express + Roku Media Player", "roku",
                tap(boxes, list, "Roku Express + Roku Media Player"));
        // One-word labels with a trailing space ("Chimei ") show as plain rows.
        search(boxes, ViewIds.searchBox, list, "ch");
        assertOpens(SearchTv.class, "Chimei ", "Android", tap(boxes, list, "Chimei "));
    }

    @Test
    @Config(shadows = NoEmitter.class)
    public void streamingListWithoutEmitterShowsTheNoticeUntilTickedThenRoutes() throws Exception {
        String roku = "Roku Express + Roku Media Player";
        StreamingMediaList streaming = start(StreamingMediaList.class);
        ListView list = streaming.findViewById(ViewIds.deviceList);
        search(streaming, ViewIds.searchField, list, "roku");
        // Without an emitter the Roku tap starts nothing and shows a notice; ticking the remember
        // box and pressing connect then starts the brand screen.
        assertNull(tap(streaming, list, roku));
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(ViewIds.rememberCheckbox).performClick();
        notice.findViewById(ViewIds.connectButton).performClick();
        assertOpens(JogartActivity.class, roku, "roku", shadowOf(streaming).getNextStartedActivity());

        // Ticked: later picks skip the notice and go on through the ad manager.
        streaming = start(StreamingMediaList.class);
        // No search here: the Flipkart row has to be reachable in the unfiltered list.
        list = streaming.findViewById(ViewIds.deviceList);
        assertOpens(SearchTv.class, "Flipkart - Android", "Android", tap(streaming, list, "Flipkart - Android"));
        // Whatever dialog is shown last has no connect button, so the notice did not come back.
        assertNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.connectButton));
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void streamingListWithAnEmitterOpensTheBrandScreenDirectly() throws Exception {
        StreamingMediaList streaming = start(StreamingMediaList.class);
        ListView list = streaming.findViewById(ViewIds.deviceList);
        assertOpens(JogartActivity.class, "Roku Express + Roku Media Player", "roku",
                tap(streaming, list, "Roku Express + Roku Media Player"));
        search(streaming, ViewIds.searchField, list, "ch");
        // With an emitter both brands route straight away, with no notice in between.
        assertOpens(SearchTv.class, "Chimei ", "Android", tap(streaming, list, "Chimei "));
    }

    @Test
    public void noWifiScreenForwardsToTheDeviceListOnceWifiConnects() {
        Intent lost = new Intent(RuntimeEnvironment.getApplication(), JogartActivity.class)
                .putExtra("STRING_I_NEED", "TCL TV - Roku").putExtra("STRING_I_NEED_FOR_DEVICES", "roku");
        JogartActivity noWifi = start(JogartActivity.class, lost);
        // nothing is checked before each broadcast. On the first pass that covers the launch, and
        // on the second it covers the DISCONNECTED broadcast, so only CONNECTED may forward.
        for (boolean connected : new boolean[]{false, true}) {
            assertNull(shadowOf(noWifi).getNextStartedActivity());
            noWifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertOpens(SmartTvList.class, "TCL TV - Roku", "roku", shadowOf(noWifi).getNextStartedActivity());
        // Once it has forwarded, the no-Wi-Fi screen finishes itself, so back does not return to
        // it.
        assertTrue(noWifi.isFinishing());

        // The device list sends the user back here when the network goes.
        SmartTvList devices = start(SmartTvList.class, new Intent(RuntimeEnvironment.getApplication(), SmartTvList.class)
                .putExtra("STRING_I_NEED", "TCL TV - Roku").putExtra("STRING_I_NEED_FOR_DEVICES", "roku"));
        ConnectivityManager cm = (ConnectivityManager) devices.getSystemService(Context.CONNECTIVITY_SERVICE);
        // onLost is called on every registered callback, the way the system reports a dropped
        // network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        assertOpens(JogartActivity.class, "TCL TV - Roku", "roku", shadowOf(devices).getNextStartedActivity());
        // The jogart button leads to the same screen with the same extras as a lost network does.
        devices.findViewById(ViewIds.jogartButton).performClick();
        assertOpens(JogartActivity.class, "TCL TV - Roku", "roku", shadowOf(devices).getNextStartedActivity());
    }
}
