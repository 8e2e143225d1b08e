/*
 * Shows the saved remotes from the fragment_menu_name table in reverse cursor order and, on a tap,
 * opens the activity that matches each entry's device value. onCreate creates the entry list,
 * fills it in loadSavedRemotes and then binds it in setupList. Tapping an entry sends its label as
 * "STRING_I_NEED". When the table has rows, the empty-state text and card are hidden; otherwise
 * the card stays visible and leads back to MainActivity.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.SearchTv;

import app.remote.MenuEntry2;
import app.remote.RemoteMenuAdapter;

import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Objects;

public class SavedRemoteList extends AppCompatActivity {
    String selectedName = "";
    public RemoteMenuAdapter adapter;
    /**
     * Raw list of MenuEntry2 objects; click positions index it directly.
     */
    ArrayList savedEntries;
    Boolean remoteSelected = false;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Intent intent;

    /**
     * Walks the cursor from the last row back to the first, so rows A, B, C produce entries C, B,
     * A. The device column picks the target: "roku" opens SmartTvList, "android" opens SearchTv,
     * and any other value opens FragmentLoadTempleteActivity. With zero rows nothing is added and
     * the empty-state views stay visible.
     */
    private void loadSavedRemotes() {
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        String[] columns =
                {"_id", "remote_fragment", "device"};
        String selection = "_ID";
        Cursor c = database.query("fragment_menu_name", columns, selection, null, null,
                null, null);
        int max = c.getCount();
        if (max > 0) {
            findViewById(R.id.textViewSavedPlayList).setVisibility(View.GONE);
            findViewById(R.id.card_view).setVisibility(View.GONE);
            // The last row is handled before the loop because moveToPrevious moves first and then
            // reports success, so the loop body starts at the second-to-last row.
            c.moveToLast();
            if (c.getString(c.getColumnIndexOrThrow("device")).equals("roku")) {
                savedEntries.add(new MenuEntry2(
                        c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                        SmartTvList.class));
            } else if (c.getString(c.getColumnIndexOrThrow("device")).equals("android")) {
                savedEntries.add(new MenuEntry2(
                        c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                        SearchTv.class));
            }
            else{
                savedEntries.add(new MenuEntry2(
                        c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                        FragmentLoadTempleteActivity.class));
            }
            while (c.moveToPrevious()) {

                if (c.getString(c.getColumnIndexOrThrow("device")).equals("roku")) {
                    savedEntries.add(new MenuEntry2(
                            c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                            SmartTvList.class));
                } else if (c.getString(c.getColumnIndexOrThrow("device")).equals("android")) {
                    savedEntries.add(new MenuEntry2(
                            c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                            SearchTv.class));
                }

                else{
                    savedEntries.add(new MenuEntry2(
                            c.getString(c.getColumnIndexOrThrow("remote_fragment")),
                            FragmentLoadTempleteActivity.class));
                }
            }
        }
        // After both are closed, the list works only from savedEntries and no longer from the
        // cursor.
        c.close();
        database.close();

    }

    private void setupList() {
        adapter = new RemoteMenuAdapter(this, savedEntries,
                R.layout.savedmenu_articles_menu);
        final ListView listView =  findViewById(R.id.deviceList);


        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this::onSavedItemClick);

    }

    /**
     * Each branch sets selectedName to the entry label, and the extra is put once more after the
     * branches with that value, so every target receives the label under "STRING_I_NEED".
     */
    private void onSavedItemClick(AdapterView parent, View view, int position, long id) {
        remoteSelected = true;

        intent =
                new Intent(SavedRemoteList.this,
                        ((MenuEntry2) this.savedEntries.get(position)).getTargetActivity());

        if (((MenuEntry2) this.savedEntries.get(position)).getTargetActivity().equals(SmartTvList.class)) {
            selectedName = ((MenuEntry2) this.savedEntries.get(position)).getLabel();

            intent.putExtra("STRING_I_NEED", ((MenuEntry2) this.savedEntries.get(position)).getLabel());
        } else if (((MenuEntry2) this.savedEntries.get(position)).getTargetActivity().equals(SearchTv.class)) {
            selectedName = ((MenuEntry2) this.savedEntries.get(position)).getLabel();

        } else {

            selectedName = ((MenuEntry2) this.savedEntries.get(position)).getLabel();

        }
        intent.putExtra("STRING_I_NEED", selectedName);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity, and MainActivity is then started explicitly.
        super.onBackPressed();

        Intent mainPage = new Intent(this, MainActivity.class);

        startActivity(mainPage);
    }

    /**
     * Bound to card_view, which loadSavedRemotes hides when saved rows exist, so this is reached
     * only from the empty-state screen.
     */
    private void onHomeClick(View view) {

        //return to mainPage
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);


    }

    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.fragment_saved_list);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Created before loading because loadSavedRemotes appends to it.
        savedEntries = new ArrayList();

        loadSavedRemotes();

        findViewById(R.id.card_view).setOnClickListener(this::onHomeClick);

        // Runs after loading so the adapter is built from the filled list.
        setupList();
    }

}
