/*
 * Tests the launcher screen under Robolectric. Each test builds a fresh MainActivity, reads its
 * list rows through the adapter, and taps rows or options menu items. It then checks the Intent
 * the shadow activity recorded or the latest dialog. One row's count depends on a row written
 * straight into the fragment_menu_name table before the activity starts.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.remote.ViewIds;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the activity through create, start, resume and visible. It then drains the main looper
     * so work posted during setup has run before any assertion.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading an on-screen child, so the text
     * does not depend on the ListView having laid out its children.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(ViewIds.itemText)).getText().toString();
    }

    @Test
    public void showsThreeEntriesWithSavedCountAndOpensTheirScreens() {
        ContentValues row = new ContentValues();
        row.put("remote_fragment", "Samsung TV");
        row.put("device", "TV");
        // One saved row makes the third entry read (1) Saved Remotes.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("fragment_menu_name", null, row);

        Class<?>[] screens = {ModelsDevice.class, WifiRemoteControl.class, SavedRemoteList.class};
        for (int position = 0; position < 3; position++) {
            // A new activity for each position, because each click starts another screen and
            // getNextStartedActivity consumes that recorded Intent.
            MainActivity activity = start();
            ListView list = activity.findViewById(ViewIds.listView);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals(new String[]{"IR Remote", "Smart Remote", "(1) Saved Remotes"}[position], rowText(list, position));
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[position].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void menuItemsOpenTheirDialogOrChooser() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(ViewIds.menuAppInfo);
        assertNotNull(ShadowDialog.getLatestDialog());
        shadowOf(activity).clickMenuItem(ViewIds.menuAbout);
        assertEquals(android.app.AlertDialog.class, ShadowDialog.getLatestDialog().getClass());

        shadowOf(activity).clickMenuItem(ViewIds.menuShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        IrSetupTest.addMailApp();
        shadowOf(activity).clickMenuItem(ViewIds.menuContact);
        // Contact is wrapped in a chooser, so the mailto SENDTO intent is the EXTRA_INTENT inside
        // it.
        Intent contact = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        // Nothing else is queued, so the contact tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
