/*
 * Checks each of the four rows of DvdRemote's list: its label, the screen it opens and the extras
 * it sends. For the three brand rows, it also follows the chain through LocalPowerActivity to a
 * FragmentMyActivity that has at least one candidate page. Each row gets a freshly built screen,
 * so earlier clicks leave nothing behind.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.remote.ViewIds;

/** DvdRemote, a brand's own start menu. */
@RunWith(RobolectricTestRunner.class)
public class DvdRemoteTest {

    @Test
    public void rowsOpenTheBrandsRemotesAndTheSetTopBoxList() {
        // Each row holds the label, target class, STRING_I_NEED and STRING_I_NEED_FOR_DEVICES.
        // null means the extra is absent, as for the set-top-box row.
        String[][] rows = {
                {"Samsung TV", LocalPowerActivity.class.getName(), "Samsung", "TV"},
                {"Samsung AC", LocalPowerActivity.class.getName(), "Samsung", "AC"},
                {"Samsung DVDPlayers", LocalPowerActivity.class.getName(), "Samsung", "DVDPlayers"},
                {"DVB Models", RemoteList.class.getName(), "Set-top-box", null}};
        for (int position = 0; position < rows.length; position++) {
            DvdRemote screen = Robolectric.buildActivity(DvdRemote.class).setup().get();
            // Runs everything posted to the main looper before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = screen.findViewById(R.id.gridview);
            assertEquals(4, list.getAdapter().getCount());
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(rows[position][0], ((TextView) row.findViewById(ViewIds.itemText)).getText().toString().trim());
            // The id argument equals the position, as for a plain adapter.
            list.performItemClick(row, position, position);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(rows[position][1], next.getComponent().getClassName());
            assertEquals(rows[position][2], next.getStringExtra("STRING_I_NEED"));
            assertEquals(rows[position][3], next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
            if (position < 3) {
                // The brand has remotes of that type to try, so its set-up pages show them.
                Robolectric.buildActivity(LocalPowerActivity.class, next).setup();
                shadowOf(Looper.getMainLooper()).idle();
                // The started-activity record is shared by the whole application, so the list
                // screen's shadow also returns what LocalPowerActivity started.
                Intent candidates = shadowOf(screen).getNextStartedActivity();
                FragmentMyActivity pages = Robolectric.buildActivity(FragmentMyActivity.class, candidates).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(((TabLayout) pages.findViewById(ViewIds.tabLayout)).getTabCount() > 0);
                // The candidate pages start nothing on their own.
                assertNull(shadowOf(pages).getNextStartedActivity());
            }
        }
    }
}
