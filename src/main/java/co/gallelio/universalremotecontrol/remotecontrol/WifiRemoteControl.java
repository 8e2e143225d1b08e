/*
 * Offers three Wi-Fi remote categories and opens the list screen for the one picked. onCreate
 * first opens the database through DatabaseHelper and queries the remote table, then fills entries
 * and binds them to a FilterableItemAdapter. Picking a row shows the progress panel, starts that
 * entry's activity and finishes this one. onResume hides the panel and shows the list again each
 * time the screen comes to the front. The options menu adds help and info dialogs.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import db.DatabaseHelper;

import app.remote.DeviceType;
import app.remote.FilterableItemAdapter;
import remote.LayoutIds;
import app.remote.MenuEntry;
import remote.MenuIds;
import app.remote.StringIds;
import app.remote.ViewIds;

import java.util.ArrayList;

public class WifiRemoteControl extends AppCompatActivity {
    Intent launchIntent;
    SQLiteDatabase database;
    int position=0;

    /**
     * MenuEntry rows in display order; an entry's position field carries a DeviceType, and its
     * type is the activity to start.
     */
    ArrayList entries = new ArrayList();
    DatabaseHelper dbManager;
    private void onEntryClicked(AdapterView parent, View view, int position, long id){
        // The progress panel replaces the list while the next activity starts; onResume reverses
        // this.
        findViewById(ViewIds.progressPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.remoteList).setVisibility(View.INVISIBLE);
        launchIntent = new Intent(WifiRemoteControl.this, ((MenuEntry) entries.get(position)).
                getType());
        // Only entries typed DVD_PLAYER carry the "DVDPlayers" extra.
        if (((MenuEntry) entries.get(position)).getPosition() == DeviceType.DVD_PLAYER) {
            launchIntent.putExtra("STRING_I_NEED", "DVDPlayers");
        }
        safeStartActivity(this, launchIntent);
        // Finishing after the start removes this screen from the back stack.
        finish();
    }

    public void checkRemoteTable() {
        SharedPreferences prefs = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        String tabPosition = prefs.getString("", null);
        Log.v("MainActivity", "This is the Activity " + tabPosition);
        dbManager = new DatabaseHelper(WifiRemoteControl.this);
        // Opening through the SQLiteOpenHelper lets it create or upgrade the database if needed.
        database = dbManager.getReadableDatabase();
        Cursor cursor = database.query("remote", new String[]{"_id", "frequency", "main_frame"},
                "_ID", null, null, null, null);

        // The cursor is closed without reading any rows; only the opening and the query take
        // place.
        cursor.close();
        database.close();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent launchIntent = new Intent(this, MainActivity.class);
        safeStartActivity(this, launchIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.wifiLayout);
        checkRemoteTable();
        // The adapter takes entries before it is filled; notifyDataSetChanged below refreshes the
        // view once the three rows are in.
        BaseAdapter adapter = new FilterableItemAdapter(this, entries, LayoutIds.wifiItemLayout);
        ListView listView = findViewById(ViewIds.remoteList);

        // Labels are padded with spaces, and the padding is part of the shown text.
        entries.add(new MenuEntry("WiFi TV                     ", DeviceType.TV, SmartRemoteList.class));
        entries.add(new MenuEntry("WiFi Set-Top Box        ", DeviceType.SET_TOP_BOX, SmartSetupBoxRemoteList.class));
        entries.add(new MenuEntry("WiFi Streaming Media", DeviceType.STREAMING_MEDIA, StreamingMediaList.class));

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        View emptyState = findViewById(ViewIds.emptyState);
        // The empty-state view is hidden unconditionally because the three entries are always
        // present.
        emptyState.setVisibility(View.GONE);
        listView.setOnItemClickListener((parent, view, position, id)->{
            onEntryClicked(parent, view, position, id);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.mainMenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.menuHelp) {
            // The help dialog is built in code: one TextView with the help string and 114-pixel
            // padding on each side.
            Dialog helpDialog = new Dialog(WifiRemoteControl.this);
            LinearLayout layout = new LinearLayout(WifiRemoteControl.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(WifiRemoteControl.this);
            String helpText = getString(StringIds.helpText);
            tv.setText(helpText);
            tv.setPadding(114, 114, 114, 114);
            layout.addView(tv);
            helpDialog.setContentView(layout);
            helpDialog.show();
        }
        if (id == ViewIds.menuInfo) {
            LayoutInflater inflater = LayoutInflater.from(WifiRemoteControl.this);
            View textEntryView = inflater.inflate(LayoutIds.dialogMessageLayout, null);
            TextView tv = textEntryView.findViewById(ViewIds.messageView);
            // The inflated message view is cleared; the dialog's text comes from the title and
            // message set below.
            tv.setText("");

            AlertDialog.Builder alert = new AlertDialog.Builder(WifiRemoteControl.this);
            alert.setTitle(getString(StringIds.infoTitle));
            alert.setMessage(getString(StringIds.infoMessage));
            tv.setPadding(114,114,114,114);
            alert.setView(textEntryView);
            AlertDialog alertDialog =  alert.create();
            alertDialog.show();
        }
        // Every item, handled or not, is also passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Restores the list hidden by onEntryClicked whenever the screen comes to the front.
        findViewById(ViewIds.progressPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.remoteList).setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
