/*
 * Start screen that lists three entries: IR Remote, Smart Remote, and Saved Remotes, whose label
 * carries the row count of the "fragment_menu_name" table. onCreate opens and closes
 * DatabaseManager first, then runs queryRemotes and countFragmentMenus against the local database.
 * Tapping an entry shows the loading view, starts that entry's activity and finishes this one;
 * onResume switches the list back into view. The options menu opens an info dialog, an about
 * dialog, a share chooser or an email chooser.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.DeviceType;
import app.remote.FilterableItemAdapter;
import app.remote.MenuEntry;
import app.remote.StringIds;
import app.remote.StyleIds;
import app.remote.ViewIds;
import app.remote.ViewResourceIds;

import db.DatabaseHelper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    Cursor cursor;
    /**
     * MenuEntry items; their order sets the position that openEntry receives.
     */
    ArrayList entries = new ArrayList();
    DatabaseHelper dbHelper;
    SQLiteDatabase database;

     int fragmentMenuCount = 0;
    /**
     * The first back press only sends the task to the background and sets this flag. The next
     * press, after the user returns, finishes the activity.
     */
    private boolean backPressed = false;
    private void openEntry(AdapterView parent, View view, int position, long id) {
        findViewById(ViewIds.loadingView).setVisibility(View.VISIBLE);
        findViewById(ViewIds.listView).setVisibility(View.INVISIBLE);

        // The entry's type is the activity class to launch. Only the DVD-players entry adds a
        // brand extra.
        launchIntent = new Intent(MainActivity.this, ((MenuEntry) entries.get(position)).getType());
        if(((MenuEntry) entries.get(position)).getPosition()==DeviceType.dvdPlayers){
            launchIntent.putExtra("STRING_I_NEED", "DVDPlayers");
        }
        startActivity(launchIntent);
        // Finishing removes the menu from the back stack; the screens reached from here start
        // MainActivity again themselves on back.
        finish();
    }

    /**
     * Reads the tab position that clearPreferences removes and logs it. It then queries "remote"
     * with the selection "_ID", which keeps rows with a nonzero id, and closes the database and
     * cursor without reading any rows.
     */
    public void queryRemotes() {
        SharedPreferences preferences = this.getSharedPreferences("Activity",Context.MODE_PRIVATE);
        String tabPosition = preferences.getString("",null);
        Log.v("MainActivity","This is the Activity "+tabPosition);
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();

        cursor = database.query("remote", new String[]{"_id", "frequency","main_frame"},
                "_ID", null, null,
                null, null
        );

        database.close();
        cursor.close();

    }
    /**
     * Counts "fragment_menu_name" rows with a nonzero _id and returns the count as text for the
     * menu label; for example, 3 rows give "(3) Saved Remotes".
     */
    public String countFragmentMenus(){
        dbHelper=new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();

        cursor = database.query("fragment_menu_name", new String[]{"_id", "remote_fragment","device"},
                "_ID", null, null,
                null, null
        );
        fragmentMenuCount=cursor.getCount();
        database.close();
        cursor.close();
        return String.valueOf(fragmentMenuCount);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        if (backPressed) {
            finish();
        }
        else {
            backPressed = true;
        }
    }

    Intent launchIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ViewResourceIds.activityMain);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Opens and immediately closes the shared manager before any query touches the database.
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        databaseManager.open();
        databaseManager.close();
        queryRemotes();
        // The adapter receives the list before the entries are added, so notifyDataSetChanged
        // after setAdapter asks the list view to redraw with them.
        BaseAdapter adapter = new FilterableItemAdapter(this, entries, ViewResourceIds.listItem);
        ListView entryView = findViewById(ViewIds.listView);
        entries.add(new MenuEntry("IR Remote", DeviceType.irRemote, ModelsDevice.class));
        entries.add(new MenuEntry("Smart Remote", DeviceType.smartRemote, WifiRemoteControl.class));
        entries.add(new MenuEntry("(" + countFragmentMenus() + ") Saved Remotes", DeviceType.savedRemotes, SavedRemoteList.class));
        entryView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        entryView.setOnItemClickListener((parent,view,position,id)-> {
            openEntry(parent, view, position, id);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(StringIds.mainMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == ViewIds.menuAppInfo) {
            final Dialog dialog = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            TextView tv = new TextView(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            tv.setText(getString(StyleIds.appInfo));
            // 144 minus 30 gives 114 pixels of padding on each side.
            tv.setPadding(144-30,144-30,144-30,144-30);
            layout.addView(tv);
            dialog.setContentView(layout);
            dialog.show();

        }
        else if(id == ViewIds.menuAbout) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(ViewResourceIds.dialogLayout, null);
            TextView content = view.findViewById(ViewIds.dialogText);
            // The text view is cleared; the visible message comes from setMessage on the builder.
            content.setText("");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(StyleIds.aboutTitle));
            builder.setMessage(getString(StyleIds.aboutMessage));
            content.setPadding(144-30,144-30,144-30,144-30);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else if (id == ViewIds.menuShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = getString(StyleIds.shareText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StyleIds.shareSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        }
        // A plain if rather than else-if; the menu ids differ, so at most one branch runs. The
        // chooser opens only when some app can handle mailto.
        if (id == ViewIds.menuContact) {
            Intent sendIntent =new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(StyleIds.contactEmail), null));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StyleIds.contactSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            if(sendIntent.resolveActivity(getPackageManager())!=null){
                startActivity(Intent.createChooser(sendIntent, "Send email..."));
            }
        }
        // Lets the superclass handle ids not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Undoes openEntry's visibility change, so coming back shows the list rather than the
        // loading view.
        findViewById(ViewIds.loadingView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.listView).setVisibility(View.VISIBLE);
        super.onResume();
    }
}
