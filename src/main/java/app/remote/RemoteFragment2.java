/*
 * Builds the keypad page for one saved remote. `newInstance` stores only the title in the
 * arguments, `onCreate` reads it back, and `onCreateView` inflates the keypad and binds the keys.
 * `bindKeys` queries the "remote" table for rows whose fragment matches the title and finds the
 * view tagged with each row's `button_fragment`. It attaches an `IrButtonListener` built from that
 * row's frequency and `main_frame`: volume keys get a `RepeatTouchListener` wrapping it, and every
 * other key a click listener.
 */
package app.remote;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.R;

import db.DatabaseHelper;

/**
 * One saved remote's full keypad, a page of FragmentLoadTempleteActivity. Each key whose tag
 * equals a button_fragment stored for this remote in the "remote" table sends that row's pattern
 * at that row's frequency; the volume keys repeat while held.
 */
public class RemoteFragment2 extends Fragment {

    /**
     * Replaced in `onCreate`, which runs before `onCreateView` queries with it.
     */
    private String remoteTitle = "";
    View rootView;

    /**
     * Only the title is kept: every key sends the frequency and pattern stored for it, not the
     * placeholder frequency and pattern the pager passes.
     */
    public static RemoteFragment2 newInstance(int index, String title, String frequency, String pattern, String category, String device) {
        RemoteFragment2 remoteFragment2 = new RemoteFragment2();
        Bundle args = new Bundle();
        args.putString("someTitle", title);
        remoteFragment2.setArguments(args);
        return remoteFragment2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requireArguments` throws when the fragment was built without `newInstance`.
        remoteTitle = requireArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_remote_keypad, container, false);
        bindKeys();
        return rootView;
    }

    /**
     * Rows with no matching key, or with no pattern, leave the keypad as it is; a later row for
     * the same key replaces the earlier listener.
     */
    private void bindKeys() {
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With LIKE, SQLite compares ASCII letters case-insensitively, and any % or _ in the title
        // acts as a wildcard.
        Cursor cursor = db.query("remote", new String[]{"button_fragment", "frequency", "main_frame"},
                "fragment Like ?", new String[]{remoteTitle}, null, null, null);
        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndexOrThrow("button_fragment"));
            String mainFrame = cursor.getString(cursor.getColumnIndexOrThrow("main_frame"));
            // `findViewWithTag` matches with `equals` anywhere under the keypad root, so the tag
            // must be the same string as the column value.
            View keyView = key == null ? null : rootView.findViewWithTag(key);
            if (keyView == null || mainFrame == null) {
                continue;
            }
            int frequency;
            // A null or non-integer frequency falls back to 38000, as on the setup pages.
            try {
                // "36000" gives 36000; a null, "38k" or any other unparsable value makes
                // `parseInt` throw and the catch uses 38000.
                frequency = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
            } catch (Exception e) {
                frequency = 38000;
            }
            IrButtonListener listener = new IrButtonListener(requireActivity(), frequency, mainFrame, keyView);
            if (key.equals("Volume_Up") || key.equals("Volume_Down")) {
                keyView.setOnTouchListener(new RepeatTouchListener(150, 150, listener));
            } else {
                keyView.setOnClickListener(listener);
            }
        }
        // Closing after the loop is safe for the listeners, which hold only the strings and ints
        // read out of each row.
        cursor.close();
        db.close();
    }
}
