/*
 * Drives the IR set-up path with Robolectric. It covers choosing a device type and brand, the
 * pages of stored remotes, the candidate remotes from the Firebase data file, saving a remote to
 * the database, and the fallback screens. Helpers open screens, pop started intents, read pager
 * pages, write and query the database, and check what IrEmitter recorded. The emitter record and
 * the started-activity record outlive a single test, so each test begins by clearing them. Tests
 * that switch the data file restore the system property in finally.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.remote.SettingsPrefs;
import app.remote.StyleIds;
import app.remote.ViewIds;
import db.DatabaseHelper;
import standin.IrEmitter;

/** The IR set-up path, driven screen by screen as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class IrSetupTest {
    /**
     * Extra keys: the brand or model, the device type, and a third extra that the screens set to
     * "0" or "1".
     */
    private static final String NEED = "STRING_I_NEED", DEVICES = "STRING_I_NEED_FOR_DEVICES",
            LAST = "STRING_I_NEED_FOR_LAST_FRAGMENT";

    @Before
    public void clearRecords() {
        // Transmissions and started intents persist across tests in one process. Leftovers would
        // break the last-item checks and the nothing-else-started checks.
        IrEmitter.transmitted.clear();
        drainStarted();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity from create through resume. idle then runs whatever the screen
        // posted, such as loads that fill its pages.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // extras are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static Intent nextStarted() {
        // Pops one recorded intent for the whole application, or returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // The loop body is empty because nextStarted does the removing.
        while (nextStarted() != null) {
        }
    }

    /** Asserts the one screen just started, its class and exactly these extras (null = absent). */
    private static Intent assertStarted(Class<?> type, String... extras) {
        Intent next = nextStarted();
        // Fails with a NullPointerException, not an assertion, when nothing was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            // getStringExtra gives null for an absent key, so passing null as the value checks
            // that the extra is absent.
            assertEquals(extras[i], extras[i + 1], next.getStringExtra(extras[i]));
        }
        assertNull(nextStarted());
        return next;
    }

    private static View page(FragmentActivity activity, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is the position. requireView throws if that page was never created.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static SQLiteDatabase db() {
        // A new helper per call opens the same database file the app uses, creating the tables on
        // first use.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private static void storeKey(String remote, String key, String brand, String frequency, String pattern) {
        // Writes one key of one remote, with the device fixed to TV. Frequency and pattern go in
        // as given, null included.
        ContentValues row = new ContentValues();
        row.put("fragment", remote);
        row.put("button_fragment", key);
        row.put("device", "TV");
        row.put("brand", brand);
        row.put("frequency", frequency);
        row.put("main_frame", pattern);
        db().insertOrThrow("remote", null, row);
    }

    private static String single(String sql, String... args) {
        // Returns the first column of the first row as text; a query with no rows throws
        // SQLiteDoneException.
        return DatabaseUtils.stringForQuery(db(), sql, args);
    }

    private static List<String> texts(ListView list) {
        String[] texts = new String[list.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            // Compares items by toString, so each list item must print as its label.
            texts[i] = list.getAdapter().getItem(i).toString();
        }
        return Arrays.asList(texts);
    }

    private static void tapRow(ListView list, int position) {
        // Builds the row view without a recycled view and clicks it with id equal to position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static int[] transmitted(int frequency) {
        // Only the most recent transmission is checked. With nothing sent the index is -1 and get
        // throws.
        IrEmitter.Transmission last = IrEmitter.transmitted.get(IrEmitter.transmitted.size() - 1);
        assertEquals(frequency, last.frequency);
        return last.pattern;
    }

    /** Installs an app that answers mailto links, as a phone's mail app does. */
    static void addMailApp() throws Exception {
        // Registers an activity for SENDTO with the mailto scheme so that intent resolution finds
        // a mail handler. Without it, the screens take their no-mail path.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, mailto);
    }

    /** A node of the Firebase stand-in's data file. */
    private static JSONObject firebase(String path) throws Exception {
        // Reads the whole file on every call and walks one object per path segment; a missing
        // segment throws JSONException.
        JSONObject node = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firebase/remotes.json")), "UTF-8"));
        for (String segment : path.split("/")) {
            node = node.getJSONObject(segment);
        }
        return node;
    }

    /** A Firebase key's pattern (carrier-cycle counts) in microseconds at 38 kHz. */
    private static int[] firebaseMicros(String path) throws Exception {
        String[] counts = firebase(path).getString("main_frame").split(" ");
        int[] micros = new int[counts.length];
        for (int i = 0; i < counts.length; i++) {
            // Integer division gives 1000000 / 38000 = 26 microseconds per cycle, so a count of 21
            // becomes 546 and a count of 340 becomes 8840.
            micros[i] = Integer.parseInt(counts[i]) * (1000000 / 38000);
        }
        return micros;
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void modelsDeviceGridOpensEachTypesModelsWhoseRemotesTestAndSetUp() throws Exception {
        // Keys in the grid's order. Each is both a device node in the data file and the value
        // RemoteList receives.
        String[] keys = {"TV", "AC", "Projectors", "Set-top-box", "DVDPlayers", "BluRayPlayers", "AVReceivers",
                "SoundBar", "HomeTheater", "HDMISwitch"};
        for (int position = 0; position < keys.length; position++) {
            // A new grid is opened per position, since each click moves on to another screen.
            GridView grid = open(ModelsDevice.class, intent(ModelsDevice.class)).findViewById(R.id.gridTopics);
            assertEquals(10, grid.getAdapter().getCount());
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            Intent list = assertStarted(RemoteList.class, NEED, keys[position]);
            ListView models = open(RemoteList.class, list).findViewById(R.id.deviceList);
            List<String> names = texts(models);
            JSONObject brands = firebase("remotes/" + keys[position]);
            int row = 0;
            // Picks the first listed brand that has data for this type; if none does, assertTrue
            // fails naming the type.
            while (row < names.size() && !brands.has(names.get(row))) {
                row++;
            }
            assertTrue(keys[position], row < names.size());
            String model = names.get(row);
            tapRow(models, row);
            open(LocalPowerActivity.class, assertStarted(LocalPowerActivity.class, NEED, model, DEVICES, keys[position]));
            FragmentMyActivity pages = open(FragmentMyActivity.class,
                    assertStarted(FragmentMyActivity.class, NEED, model, DEVICES, keys[position], LAST, "0"));
            // The first candidate's tab, trimmed of its leading space, names the remote whose keys
            // set-up will save.
            String remote = ((TabLayout) pages.findViewById(ViewIds.tabLayout)).getTabAt(0).getText().toString().trim();
            // A page shows either the test button or the alternate one. Whichever is visible must
            // send the first Power candidate.
            View test = page(pages, 0).findViewById(ViewIds.testButton);
            (test.getVisibility() == View.VISIBLE ? test : page(pages, 0).findViewById(ViewIds.alternateTestButton)).performClick();
            String path = "remotes/" + keys[position] + "/" + model;
            // The sent pattern must equal the data's cycle counts times 26, at 38000 Hz.
            assertEquals(Arrays.toString(firebaseMicros(path + "/Power/0")), Arrays.toString(transmitted(38000)));
            page(pages, 0).findViewById(ViewIds.setupButton).performClick();
            assertStarted(FragmentLoadTempleteActivity.class);
            idle();
            // Set-up saves one row per key of that remote's data node, so the row count equals the
            // node's number of keys.
            assertEquals(String.valueOf(firebase(path + "/" + remote).length()),
                    single("select count(*) from remote where fragment = ? and device = ?", remote, keys[position]));
        }
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void remoteListFiltersAsYouTypeAndOpensTheModelWithAnEmitter() {
        RemoteList screen = open(RemoteList.class, intent(RemoteList.class, NEED, "TV"));
        ListView list = screen.findViewById(R.id.deviceList);
        assertTrue(texts(list).containsAll(Arrays.asList("Samsung", "LG", "Sony")));
        EditText search = screen.findViewById(R.id.editText);
        // Typing one letter at a time, idling after each, exercises live filtering; "so" leaves a
        // single brand.
        search.setText("s");
        idle();
        search.setText("so");
        idle();
        assertEquals(Arrays.asList("Sony"), texts(list));
        tapRow(list, 0);
        // With an emitter present, no notice dialog appears.
        assertStarted(LocalPowerActivity.class, NEED, "Sony", DEVICES, "TV");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void remoteListWithoutEmitterShowsTheNoticeUntilDontShowAgainIsTicked() {
        // Without the IrEmitter shadow there is no emitter, so the first tap shows a notice
        // instead of moving on.
        ActivityController<RemoteList> controller = Robolectric.buildActivity(RemoteList.class, intent(RemoteList.class, NEED, "AC")).setup();
        RemoteList screen = controller.get();
        ListView list = screen.findViewById(R.id.deviceList);
        tapRow(list, 0);
        assertNull(nextStarted());
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Ticking the box before OK stores the choice, so the next tap goes straight on.
        notice.findViewById(R.id.checkbox).performClick();
        notice.findViewById(R.id.buttonOk).performClick();
        idle();
        assertFalse(notice.isShowing());
        assertStarted(LocalPowerActivity.class, NEED, "Daikin", DEVICES, "AC");
        assertTrue(new SettingsPrefs(screen, screen).getTicked());

        tapRow(list, 1);
        assertStarted(LocalPowerActivity.class, NEED, "Carrier", DEVICES, "AC");
        // Moving on leaves a set-up dialog showing, which a pause, stop, restart and resume cycle
        // must dismiss.
        android.app.Dialog settingUp = ShadowDialog.getLatestDialog();
        assertTrue(settingUp.isShowing());
        controller.pause().stop().restart().resume();
        assertFalse(settingUp.isShowing());
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void localPowerPagesStoredRemotesSendsKeysSavesAndMovesOn() {
        // Five rows: three remotes of the brand, one of which has only a Mute key, and one remote
        // of another brand.
        storeKey("Samsung TV Remote 1", "Power", "Samsung", "38000", "8892, 4446, 546, 1664, 546");
        storeKey("Samsung TV Remote 1", "Volume_Up", "Samsung", "38000", "8892, 4446, 546, 546, 546");
        storeKey("Samsung TV Remote 2", "PowerOn", "Samsung", "36000", "9000, 4500, 560");
        storeKey("Samsung TV Remote 3", "Mute", "Samsung", "38000", "1, 2");
        storeKey("LG TV Remote 1", "Power", "LG", "38000", "1, 2");
        LocalPowerActivity screen = open(LocalPowerActivity.class,
                intent(LocalPowerActivity.class, NEED, "Samsung", DEVICES, "TV"));
        TabLayout tabs = screen.findViewById(ViewIds.tabLayout);
        // Only two pages appear, because the other brand's remote and the Mute-only remote are
        // left out. Tab titles keep a leading space here, which other tests trim.
        assertEquals(2, tabs.getTabCount());
        assertEquals(" Samsung TV Remote 2", tabs.getTabAt(1).getText().toString());
        // With stored remotes nothing is started; the candidates are reached only through Done.
        assertNull(nextStarted());

        View keys = page(screen, 0);
        keys.findViewWithTag("Power").performClick();
        assertEquals("[8892, 4446, 546, 1664, 546]", Arrays.toString(transmitted(38000)));
        View volumeUp = keys.findViewWithTag("Volume_Up");
        // Holding Volume_Up for 160 ms sends it twice, so with the earlier Power press three
        // transmissions are recorded.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(0, 160, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, IrEmitter.transmitted.size());
        assertEquals("[8892, 4446, 546, 546, 546]", Arrays.toString(transmitted(38000)));

        // Save records the remote in fragment_menu_name with its device type and opens
        // FragmentLoadTempleteActivity.
        keys.findViewById(R.id.home_menu_save).performClick();
        assertStarted(FragmentLoadTempleteActivity.class, NEED, "0");
        assertEquals("TV", single("select device from fragment_menu_name where remote_fragment = ?", "Samsung TV Remote 1"));

        // Done on a page that is not the last moves the pager on and starts nothing. On the last
        // page it opens the candidates with LAST "1".
        keys.findViewById(R.id.remote_home_done).performClick();
        idle();
        assertEquals(1, ((ViewPager2) screen.findViewById(ViewIds.viewPager)).getCurrentItem());
        assertNull(nextStarted());
        page(screen, 1).findViewById(R.id.remote_home_done).performClick();
        assertStarted(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "1");
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void namesDifferingOnlyInCaseKeepTheirOwnKeysAndRowsAndDoneWorksAgainOnReturn() {
        // Two remotes whose names differ only in case must stay apart; the Power key of the first
        // sends only its own pattern.
        storeKey("LG TV Remote 1", "Power", "LG", "38000", "1, 2");
        storeKey("LG TV REMOTE 1", "Power", "LG", "38000", "3, 4");
        ActivityController<LocalPowerActivity> screen = Robolectric.buildActivity(LocalPowerActivity.class,
                intent(LocalPowerActivity.class, NEED, "LG", DEVICES, "TV")).setup();
        idle();
        View keys = page(screen.get(), 0);
        keys.findViewWithTag("Power").performClick();
        assertEquals("[1, 2]", Arrays.toString(transmitted(38000)));
        // A saved-list row for the upper-case name, inserted directly, must not count as a save of
        // the other name.
        ContentValues other = new ContentValues();
        other.put("remote_fragment", "LG TV REMOTE 1");
        db().insert("fragment_menu_name", null, other);
        // Two saves still leave exactly one row for this name, beside the upper-case one.
        for (int save = 0; save < 2; save++) {
            keys.findViewById(R.id.home_menu_save).performClick();
            assertStarted(FragmentLoadTempleteActivity.class, NEED, "0");
        }
        assertEquals("LG TV REMOTE 1,LG TV Remote 1", single("select group_concat(remote_fragment) from fragment_menu_name"));

        // After the screen returns from the background, the latest dialog is no longer showing and
        // Done works every time it is pressed.
        screen.pause().stop().restart().start().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        keys.findViewById(R.id.remote_home_done).performClick();
        idle();
        for (int done = 0; done < 2; done++) {
            page(screen.get(), 1).findViewById(R.id.remote_home_done).performClick();
            assertStarted(FragmentMyActivity.class, NEED, "LG", DEVICES, "TV", LAST, "1");
        }
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void fragmentMyActivityTriesFirebaseCandidatesAndSetsUpTheChosenOne() throws Exception {
        // With no stored remotes for the brand, LocalPowerActivity goes straight to the candidates
        // with LAST "0".
        open(LocalPowerActivity.class, intent(LocalPowerActivity.class, NEED, "Samsung", DEVICES, "TV"));
        Intent candidates = assertStarted(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "0");
        FragmentMyActivity screen = open(FragmentMyActivity.class, candidates);
        TabLayout tabs = screen.findViewById(ViewIds.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(" Samsung TV Remote 1", tabs.getTabAt(0).getText().toString());

        page(screen, 0).findViewById(ViewIds.testButton).performClick();
        // The first page is tested with the brand's first Power candidate, converted to
        // microseconds at 38 kHz.
        assertEquals(Arrays.toString(firebaseMicros("remotes/TV/Samsung/Power/0")), Arrays.toString(transmitted(38000)));

        // Next moves to the second candidate, whose set-up is then checked in the database.
        page(screen, 0).findViewById(ViewIds.nextButton).performClick();
        idle();
        assertEquals(1, ((ViewPager2) screen.findViewById(ViewIds.viewPager)).getCurrentItem());
        View second = page(screen, 1);
        second.findViewById(ViewIds.setupButton).performClick();
        assertStarted(FragmentLoadTempleteActivity.class);
        idle();
        String remote = "Samsung TV Remote 2";
        assertEquals("TV", single("select device from fragment_menu_name where remote_fragment = ?", remote));
        int keyCount = firebase("remotes/TV/Samsung/" + remote).length();
        // Every key of the remote is saved with the brand, the device and frequency 38000.
        assertEquals(String.valueOf(keyCount), single("select count(*) from remote where fragment = ? and brand = 'Samsung'"
                + " and device = 'TV' and frequency = '38000'", remote));
        String power = Arrays.toString(firebaseMicros("remotes/TV/Samsung/" + remote + "/Power"));
        // main_frame holds the microseconds joined by ", ", which is Arrays.toString without its
        // brackets; counts 21 and 63 would read "546, 1638".
        assertEquals(power.substring(1, power.length() - 1),
                single("select main_frame from remote where fragment = ? and button_fragment = 'Power'", remote));

        second.findViewById(ViewIds.nextButton).performClick();
        // Next on the last candidate gives up and opens DontHaveIr for the brand.
        assertStarted(DontHaveIr.class, NEED, "Samsung", DEVICES, "TV");
    }

    @Test
    public void mailMenusOfModelsAndBrandScreensOpenOnlyTheChooser() throws Exception {
        addMailApp();
        // Each menu item must start only a chooser and nothing else.
        shadowOf(open(ModelsDevice.class, intent(ModelsDevice.class))).clickMenuItem(R.id.writenow);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertNull(nextStarted());
        shadowOf(open(DvdRemote.class, intent(DvdRemote.class))).clickMenuItem(R.id.cotect_us);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertNull(nextStarted());
    }

    @Test
    public void listAndPagesKeepTheirChoiceWhenRecreated() {
        // recreate rebuilds a screen as after a configuration change; each must keep the brand or
        // type its intent carried.
        RemoteList list = Robolectric.buildActivity(RemoteList.class, intent(RemoteList.class, NEED, "AC")).setup().recreate().get();
        assertEquals("Daikin", texts(list.findViewById(R.id.deviceList)).get(0));
        // RemoteList also accepts the type under the devices extra alone.
        assertTrue(texts(open(RemoteList.class, intent(RemoteList.class, DEVICES, "TV")).findViewById(R.id.deviceList)).contains("Sony"));

        storeKey("Samsung TV Remote 1", "Power", "Samsung", "38000", "1, 2");
        LocalPowerActivity local = Robolectric.buildActivity(LocalPowerActivity.class,
                intent(LocalPowerActivity.class, NEED, "Samsung", DEVICES, "TV")).setup().recreate().get();
        assertEquals(1, ((TabLayout) local.findViewById(ViewIds.tabLayout)).getTabCount());
        FragmentMyActivity pages = Robolectric.buildActivity(FragmentMyActivity.class,
                intent(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "0")).setup().recreate().get();
        idle();
        assertEquals(2, ((TabLayout) pages.findViewById(ViewIds.tabLayout)).getTabCount());
        // Recreating the pages starts nothing.
        assertNull(nextStarted());
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void oddFirebaseDataStillSetsUpAndNoProgressDialogIsLeftOnReturn() throws Exception {
        java.nio.file.Path data = Files.createTempFile("remotes", ".json");
        // The brand's Power candidate has frequency 0 and counts separated by two spaces, and one
        // remote key repeats that spacing.
        Files.write(data, ("{'remotes': {'TV': {'Acme': {'Power': [{'fragment': 'Acme 1', 'frequency': 0, 'main_frame': '21  63'}],"
                + " 'Acme 1': {'Power': {'fragment': 'Power', 'frequency': 38000, 'main_frame': '21  63'},"
                + " 'Mute': {'fragment': 'Mute', 'frequency': 38000, 'main_frame': '21 21'}}}}}}").getBytes("UTF-8"));
        // Points the Firebase data at the temporary file; clearing the property in finally returns
        // later tests to the usual file.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, data.toString());
        try {
            ActivityController<FragmentMyActivity> screen = Robolectric.buildActivity(FragmentMyActivity.class,
                    intent(FragmentMyActivity.class, NEED, "Acme", DEVICES, "TV", LAST, "0")).setup();
            idle();
            page(screen.get(), 0).findViewById(ViewIds.testButton).performClick();
            // The first values match the default pattern of the fallback test below. Counts 21 and
            // 63 would have given 546 and 1638.
            assertEquals("[8840, 4420, 546, 546]", Arrays.toString(Arrays.copyOf(transmitted(38000), 4)));
            page(screen.get(), 0).findViewById(ViewIds.setupButton).performClick();
            assertStarted(FragmentLoadTempleteActivity.class);
            idle();
            // Only Mute is stored; the Power key with the double-spaced counts gets no row.
            assertEquals("Mute", single("select group_concat(button_fragment) from remote where fragment = 'Acme 1'"));
            screen.pause().stop().restart().start().resume();
            // No dialog shown at any point may still be showing after the restart.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        }
    }

    @Test
    @Config(shadows = IrEmitter.class)
    public void keysPlayStoredMicrosecondsAndFallBackToTheDefaultPattern() {
        // Stored patterns are already in microseconds and are sent unchanged. The second key has
        // neither frequency nor pattern.
        storeKey("Sony TV Remote 1", "Power", "Sony", "38000", "2400, 600, 1200, 600, 600");
        storeKey("Sony TV Remote 1", "Volume_Up", "Sony", null, null);
        LocalPowerActivity screen = open(LocalPowerActivity.class,
                intent(LocalPowerActivity.class, NEED, "Sony", DEVICES, "TV"));
        View keys = page(screen, 0);
        keys.findViewWithTag("Power").performClick();
        assertEquals("[2400, 600, 1200, 600, 600]", Arrays.toString(transmitted(38000)));
        keys.findViewWithTag("Volume_Up").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A tap, down and then up at once, sends one transmission.
        keys.findViewWithTag("Volume_Up").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        int[] fallback = transmitted(38000);
        // A key without a pattern sends a 72-value default at 38000 Hz.
        assertEquals(72, fallback.length);
        assertEquals("[8840, 4420, 546, 546]", Arrays.toString(Arrays.copyOf(fallback, 4)));
        assertNull(nextStarted());
    }

    @Test
    public void emptyDataLoadErrorsAndNoEmitterFallBackToTheNextScreen() {
        // A brand with no data in the file leads straight to DontHaveIr, with no pages.
        FragmentMyActivity none = open(FragmentMyActivity.class,
                intent(FragmentMyActivity.class, NEED, "Panasonic", DEVICES, "TV", LAST, "0"));
        assertStarted(DontHaveIr.class);
        assertEquals(0, ((TabLayout) none.findViewById(ViewIds.tabLayout)).getTabCount());
        // A data file that cannot be read must not leave the loading dialog showing.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "unreachable.json");
        try {
            open(FragmentMyActivity.class, intent(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "0"));
        } finally {
            System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A stored row with no key name counts as no usable remote, so the candidates open without
        // the LAST extra.
        storeKey("Broken Remote", null, "Philips", "38000", "1, 2");
        open(LocalPowerActivity.class, intent(LocalPowerActivity.class, NEED, "Philips", DEVICES, "TV"));
        assertStarted(FragmentMyActivity.class, NEED, "Philips", DEVICES, "TV", LAST, null);

        FragmentMyActivity noEmitter = open(FragmentMyActivity.class,
                intent(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "0"));
        // Without the emitter shadow, testing a candidate leads to DontHaveIr instead of sending.
        page(noEmitter, 0).findViewById(ViewIds.testButton).performClick();
        assertStarted(DontHaveIr.class);
    }

    @Test
    public void offlineFragmentMyActivityShowsTheNetworkErrorDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the default network inactive, so the screen finds no connectivity.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        FragmentMyActivity screen = open(FragmentMyActivity.class,
                intent(FragmentMyActivity.class, NEED, "Samsung", DEVICES, "TV", LAST, "0"));
        android.app.AlertDialog error = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Network error", shadowOf(error).getTitle().toString());
        assertNull(nextStarted());
        assertEquals(0, ((TabLayout) screen.findViewById(ViewIds.tabLayout)).getTabCount());
        // The positive button opens Wi-Fi settings; the negative one returns to MainActivity.
        error.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        error.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertStarted(MainActivity.class);
    }

    @Test
    public void dontHaveIrOffersWifiRemoteMailAndBlasterInfo() throws Exception {
        DontHaveIr screen = open(DontHaveIr.class, intent(DontHaveIr.class));
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The headline is reached by position: the first child of the first child of the content's
        // first child.
        TextView headline = (TextView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("No IR remote found that works with your phone and device.", headline.getText().toString());
        screen.findViewById(ViewIds.wifi_remote_button).performClick();
        assertStarted(WifiRemoteControl.class);

        ((EditText) screen.findViewById(ViewIds.set_top_box_model)).setText("Humax HB-1000");
        // With no mail app installed, only a toast appears.
        screen.findViewById(ViewIds.email_button).performClick();
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        addMailApp();
        screen.findViewById(ViewIds.email_button).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(screen.getString(StyleIds.feedback_email), mail.getData().getSchemeSpecificPart());
        // The mail body ends with the typed model, after a blank line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nSetTop Box Model : Humax HB-1000"));
        assertNull(nextStarted());

        screen.findViewById(ViewIds.ir_blaster_info_button).performClick();
        content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The info text is the first child of the LinearLayout at the top of the dialog's content.
        TextView info = (TextView) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
        assertTrue(info.getText().toString().startsWith("External IR Blaster"));
    }
}
