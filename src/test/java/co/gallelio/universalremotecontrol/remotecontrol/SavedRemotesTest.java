/*
 * Tests saved remotes end to end under Robolectric, with IrEmitter installed as a shadow. Rows are
 * written straight into the fragment_menu_name and remote tables. SavedRemoteList,
 * FragmentMyActivity and FragmentLoadTempleteActivity are then started from Intents that carry the
 * label in STRING_I_NEED. Keypad taps are observed through IrEmitter.transmitted, which setUp
 * resets so counts start at zero in each test. Started screens, dialogs, toasts and vibration are
 * read from Robolectric shadows, and helpers read pager pages and list rows through their
 * adapters.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.remote.ViewIds;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.SearchTv;
import db.DatabaseHelper;
import standin.IrEmitter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = IrEmitter.class)
public class SavedRemotesTest {

    /**
     * Application context shared by the database helper and every Intent built here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        IrEmitter.reset();
        // Opened with the same application context the screens use, so rows written here are seen
        // by screens started afterwards, and the test can query what those screens stored.
        db = new DatabaseHelper(app).getWritableDatabase();
    }

    private void saveRow(String label, String device) {
        ContentValues row = new ContentValues();
        row.put("remote_fragment", label);
        row.put("device", device);
        db.insert("fragment_menu_name", null, row);
    }

    private void saveKey(String remote, String key, String frequency, String pattern) {
        ContentValues row = new ContentValues();
        row.put("fragment", remote);
        row.put("button_fragment", key);
        row.put("frequency", frequency);
        row.put("main_frame", pattern);
        db.insert("remote", null, row);
    }

    /**
     * Generic over the activity type, so each test gets its concrete screen back. Idling the main
     * looper lets fragments attach and posted work finish before views are read.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private FragmentLoadTempleteActivity openSaved(String label) {
        return start(FragmentLoadTempleteActivity.class,
                new Intent(app, FragmentLoadTempleteActivity.class).putExtra("STRING_I_NEED", label));
    }

    /**
     * Consumes the next recorded Intent; it throws if nothing was started.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The page the pager shows now (FragmentStateAdapter tags its pages "f" + position). */
    private static View currentPage(FragmentActivity activity, int pager) {
        int item = ((ViewPager2) activity.findViewById(pager)).getCurrentItem();
        // Throws if the page's fragment has not been added yet, which is why start idles the
        // looper first.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + item).getView();
    }

    /** Taps the key and waits (bounded) for the pattern the keypad transmits off the UI thread. */
    private static IrEmitter.Transmission press(FragmentActivity activity, String key) throws InterruptedException {
        // Counted before the tap so only the transmission this tap causes is returned.
        int before = IrEmitter.transmitted.size();
        currentPage(activity, ViewIds.view_pager).findViewWithTag(key).performClick();
        // Polls every 10 ms for at most 200 rounds, about 2 seconds, and stops as soon as the list
        // grows.
        for (int i = 0; i < 200 && IrEmitter.transmitted.size() == before; i++) {
            Thread.sleep(10);
        }
        // Exactly one new transmission: none means the send never arrived in time, and two would
        // mean one tap sent twice.
        assertEquals(before + 1, IrEmitter.transmitted.size());
        return IrEmitter.transmitted.get(before);
    }

    /** A key for each button (a child named as its fragment) under the node. */
    private static void assertKeysFor(JSONObject node, View keypad) throws Exception {
        for (Iterator<String> names = node.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject child = node.getJSONObject(name);
            // A child whose fragment field equals its own key is a button; for example, a child
            // named Power with fragment Power needs a view tagged Power.
            if (name.equals(child.optString("fragment"))) {
                assertTrue(name, keypad.findViewWithTag(name) != null);
            } else if (!child.has("fragment")) {
                assertKeysFor(child, keypad);
            }
        }
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads titleText from a freshly built row view for each adapter position, in display
            // order.
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(ViewIds.titleText)).getText().toString());
        }
        return labels;
    }

    private static void click(ListView list, int position) {
        // Passes the position as the item id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void remoteSavedOnSetUpPageShowsInListAndItsKeypadSendsTheStoredPattern() throws Exception {
        FragmentMyActivity setUp = start(FragmentMyActivity.class, new Intent(app, FragmentMyActivity.class)
                .putExtra("STRING_I_NEED", "Samsung").putExtra("STRING_I_NEED_FOR_DEVICES", "TV"));
        View setUpButton = currentPage(setUp, ViewIds.viewPager).findViewById(ViewIds.setupButton);
        // The first set-up saves the remote and opens its keypad screen.
        setUpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FragmentLoadTempleteActivity.class.getName(), opened(setUp));
        // Set up again, the remote stays listed once.
        setUpButton.performClick();
        assertEquals(FragmentLoadTempleteActivity.class.getName(), opened(setUp));

        SavedRemoteList list = start(SavedRemoteList.class, new Intent());
        ListView rows = list.findViewById(ViewIds.deviceList);
        // Saved under the generated label and listed once, even though set-up ran twice.
        assertEquals(List.of("Samsung TV Remote 1"), labels(rows));
        click(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // Starts the keypad from the Intent the list produced, as a tap on the row would.
        FragmentLoadTempleteActivity remote = start(FragmentLoadTempleteActivity.class, open);
        Cursor keys = db.query("remote", new String[]{"button_fragment", "main_frame"}, "fragment = ?",
                new String[]{"Samsung TV Remote 1"}, null, null, null);
        // Set-up stored 29 keys under this label.
        assertEquals(29, keys.getCount());
        while (keys.moveToNext()) {
            // Keys starting with Volume_ are not pressed; every other stored key is pressed once
            // and compared.
            if (!keys.getString(0).startsWith("Volume_")) {
                IrEmitter.Transmission sent = press(remote, keys.getString(0));
                assertTrue(keys.getString(1), keys.getString(1).startsWith("8892, 4446, 546, 1664"));
                assertEquals(38000, sent.frequency);
                // Arrays.toString gives [a, b, c], and stripping the brackets leaves a, b, c, the
                // same comma-space form as the stored main_frame text.
                assertEquals(keys.getString(1), Arrays.toString(sent.pattern).replaceAll("[\\[\\]]", ""));
            }
        }
        keys.close();

        // Every key name of the remote data has its key on the keypad.
        assertKeysFor(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firebase/remotes.json")),
                StandardCharsets.UTF_8)), currentPage(remote, ViewIds.view_pager));
    }

    @Test
    public void listShowsNewestFirstAndOpensEachRowByItsDevice() {
        SavedRemoteList empty = start(SavedRemoteList.class, new Intent());
        // With no saved rows the empty message shows, and its card leads back to MainActivity.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textViewSavedPlayList).getVisibility());
        empty.findViewById(R.id.card_view).performClick();
        assertEquals(MainActivity.class.getName(), opened(empty));

        saveRow("Bedroom AC", "AC");
        saveRow("Roku Stick", "roku");
        saveRow("Shield", "android");
        SavedRemoteList list = start(SavedRemoteList.class, new Intent());
        assertEquals(View.GONE, list.findViewById(R.id.card_view).getVisibility());
        ListView rows = list.findViewById(ViewIds.deviceList);
        // Newest first: the rows were inserted as Bedroom AC, Roku Stick, Shield and are shown in
        // reverse.
        assertEquals(List.of("Shield", "Roku Stick", "Bedroom AC"), labels(rows));
        // The target screen follows the device: android opens SearchTv, roku opens SmartTvList and
        // AC opens FragmentLoadTempleteActivity. Each Intent carries the row's label.
        Class<?>[] screens = {SearchTv.class, SmartTvList.class, FragmentLoadTempleteActivity.class};
        for (int i = 0; i < 3; i++) {
            click(rows, i);
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            assertEquals(labels(rows).get(i), open.getStringExtra("STRING_I_NEED"));
        }
    }

    @Test
    public void deleteAsksThenRemovesTheRowEvenWithAOneWordLabelOnTop() {
        saveRow("samsung", "AC");
        saveRow("Living Room TV", "TV");
        saveRow("Samsung", "TV");
        ListView rows = start(SavedRemoteList.class, new Intent()).findViewById(ViewIds.deviceList);
        // Newest first again, so the one-word TV label Samsung is on top and the lowercase AC row
        // samsung is at the bottom.
        assertEquals(List.of("Samsung", "Living Room TV", "samsung"), labels(rows));

        rows.getAdapter().getView(0, null, rows).findViewById(ViewIds.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog keeps all three rows.
        assertEquals(3, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(ViewIds.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling lets the list update after the confirmed delete, before the labels are read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Living Room TV", "samsung"), labels(rows));
        // Only the exact name goes: the remote whose name differs in case stays saved.
        assertEquals("samsung,Living Room TV", DatabaseUtils.stringForQuery(db, "select group_concat(remote_fragment)"
                + " from fragment_menu_name", null));
    }

    @Test
    public void tabsHoldTheSavedIrRemotesSelectTheNamedOneAndSendItsOwnKeys() throws Exception {
        saveRow("Kitchen TV", "TV");
        saveRow("Roku Stick", "roku");
        saveRow("Bedroom AC", "AC");
        saveRow("Shield", "android");
        saveRow("Hall Box", "Set-top-box");
        saveKey("Kitchen TV", "Power", "38000", "9000, 4500, 560");
        saveKey("Bedroom AC", "Power", "36000", "3400, 1700, 420, 1260");

        FragmentLoadTempleteActivity remote = openSaved("Bedroom AC");
        TabLayout tabs = remote.findViewById(ViewIds.tab_layout);
        // Only three tabs, for Kitchen TV, Bedroom AC and Hall Box, because the roku and android
        // rows are left out. The tabs are newest first and their texts start with a space.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{" Hall Box", " Bedroom AC", " Kitchen TV"}[i], tabs.getTabAt(i).getText());
        }
        // The tab for the label in the Intent, Bedroom AC, is selected at index 1, so its own
        // Power key, at 36000 and four values, is sent.
        assertEquals(1, tabs.getSelectedTabPosition());
        IrEmitter.Transmission power = press(remote, "Power");
        assertEquals(36000, power.frequency);
        assertArrayEquals(new int[]{3400, 1700, 420, 1260}, power.pattern);

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the third tab stores its index 2 in the Activity preferences. Power then sends
        // the Kitchen TV key instead.
        assertEquals("2", remote.getSharedPreferences("Activity", Context.MODE_PRIVATE).getString("", null));
        power = press(remote, "Power");
        assertEquals(38000, power.frequency);
        assertArrayEquals(new int[]{9000, 4500, 560}, power.pattern);
    }

    @Test
    public void menuHomeClearsTheTabAndVibrationItemDecidesWhetherAKeyBuzzes() throws Exception {
        saveRow("Kitchen TV", "TV");
        saveKey("Kitchen TV", "Power", "38000", "9000, 4500, 560");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        FragmentLoadTempleteActivity remote = openSaved("Kitchen TV");
        Menu menu = new MenuBuilder(remote);
        remote.onCreateOptionsMenu(menu);
        // Vibration starts checked; one tap turns it off, so the next press buzzes for 0 ms.
        assertTrue(menu.findItem(ViewIds.action_vibration).isChecked());
        remote.onOptionsItemSelected(menu.findItem(ViewIds.action_vibration));
        press(remote, "Power");
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Back on the screen later, the item shows the stored choice and one tap turns vibration on.
        remote = openSaved("Kitchen TV");
        menu = new MenuBuilder(remote);
        remote.onCreateOptionsMenu(menu);
        // A new activity instance shows the unchecked state, so the choice was stored rather than
        // held in the previous instance.
        assertFalse(menu.findItem(ViewIds.action_vibration).isChecked());
        remote.onOptionsItemSelected(menu.findItem(ViewIds.action_vibration));
        press(remote, "Power");
        // Turned back on, a key press vibrates for 20 ms.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());

        remote.onOptionsItemSelected(menu.findItem(ViewIds.action_home));
        assertEquals(MainActivity.class.getName(), opened(remote));
        // Home opens MainActivity and removes the stored tab index.
        assertNull(remote.getSharedPreferences("Activity", Context.MODE_PRIVATE).getString("", null));
    }

    /** The rate prompt's buttons: 1 rate, 2 feedback, 3 later. */
    private static View ratePromptButton(int index) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Walks from the content view to its first child and then to the child at the index, so
        // the indices rely on the prompt layout's button order.
        return ((ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void backOnceOffersRatingBackTwiceGoesHome() throws Exception {
        IrSetupTest.addMailApp();
        saveRow("Kitchen TV", "TV");
        FragmentLoadTempleteActivity remote = openSaved("Kitchen TV");
        remote.onBackPressed();
        // The first back press shows this toast and the rate prompt instead of leaving.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        ratePromptButton(2).performClick();
        // Feedback is sent as a chooser that wraps a mailto Intent.
        Intent mail = shadowOf(remote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        remote.onBackPressed();
        // The second back press leaves for MainActivity.
        assertEquals(MainActivity.class.getName(), opened(remote));

        remote = openSaved("Kitchen TV");
        remote.onBackPressed();
        ratePromptButton(1).performClick();
        Intent store = shadowOf(remote).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(remote.getString(R.string.rate_url), store.getDataString());
        // Rating opens rate_url with ACTION_VIEW, dismisses the prompt and keeps the keypad screen
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(remote.isFinishing());
    }

    @Test
    public void reviewRequestFailingWithoutPlayStoreLeavesTheKeypadWorking() throws Exception {
        saveRow("Kitchen TV", "TV");
        saveKey("Kitchen TV", "Power", "38000", "9000, 4500, 560");
        FragmentLoadTempleteActivity remote = openSaved("Kitchen TV");
        // Runs every main-looper task due within the next 11 seconds, so work the screen delays at
        // start has run before the test checks that the screen is still open and its keypad still
        // sends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(remote.isFinishing());
        assertArrayEquals(new int[]{9000, 4500, 560}, press(remote, "Power").pattern);
    }
}
