/*
 * Shows a grid of device categories and, on a tap, opens the remote list screen with a category
 * key that RemoteList switches on to pick its brand names. onCreate fills the devices list in
 * display order, binds it to a FilterableItemAdapter and routes grid clicks to onDeviceClick,
 * which reads the entry at the clicked position. The options menu offers sharing, emailing
 * feedback, an about dialog and a rating popup. Both back and a selection leave this screen: back
 * starts MainActivity, and a selection finishes this activity after starting the next one.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.remote.DeviceType;
import app.remote.MenuEntry;
import app.remote.FilterableItemAdapter;

import db.DatabaseHelper;

import java.util.ArrayList;

public class ModelsDevice extends AppCompatActivity
{

    int selectedIndex = 0;

    /**
     * Raw list of MenuEntry objects; a grid position is used directly as an index into it, so the
     * order of the add calls in onCreate is the order of the tiles and of the lookups in
     * onDeviceClick.
     */
    ArrayList devices = new ArrayList();

    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Intent intent;

    /**
     * Reads a string from the "Activity" preferences file only to log it, then opens the readable
     * database, runs a query on the remote table and closes both without reading any rows.
     */
    public void openDatabase() {
        String tabPosition = (getSharedPreferences("Activity", Context.MODE_PRIVATE))
                .getString("", null);
        Log.v("RokoMainActivity","This is the Activity " + tabPosition);
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "frequency", "main_frame"};
        String selection = "_ID";
        Cursor c = database.query("remote", columns, selection, null, null,
                null, null);

        database.close();
        c.close();
    }

    public void onBackPressed() {

        // super.onBackPressed finishes this activity, and a new MainActivity is then started
        // explicitly.
        super.onBackPressed();

        Intent mainPage = new Intent(this, MainActivity.class);
        startActivity(mainPage);
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.fragmentable_remote_control_menu);

        MobileAds.initialize(this);

        openDatabase();

        // The adapter receives the devices list while it is still empty; entries are added below,
        // and notifyDataSetChanged after setAdapter tells the grid to redraw with them.
        final FilterableItemAdapter adapter = new FilterableItemAdapter(this, devices,
                R.layout.griditem_topic_list);
        GridView gridView = this.findViewById(R.id.gridTopics);



        // Each entry pairs a label, a DeviceType that onDeviceClick uses to choose the key, and
        // the activity class to open; every tile added here targets RemoteList.
        devices.add(new MenuEntry("TV ", DeviceType.TV, RemoteList.class));
        devices.add(new MenuEntry("AC", DeviceType.AC, RemoteList.class));
        devices.add(new MenuEntry("Projector", DeviceType.PROJECTOR, RemoteList.class));
        devices.add(new MenuEntry("Set-Top Box", DeviceType.SET_TOP_BOX, RemoteList.class));
        devices.add(new MenuEntry("DVD Player", DeviceType.DVD_PLAYER, RemoteList.class));
        devices.add(new MenuEntry("Blu-Ray Player", DeviceType.BLURAY_PLAYER, RemoteList.class));
        devices.add(new MenuEntry("AV Receiver", DeviceType.AV_RECEIVER, RemoteList.class));
        devices.add(new MenuEntry("Sound Bar", DeviceType.SOUND_BAR, RemoteList.class));
        devices.add(new MenuEntry("Home Theater", DeviceType.HOME_THEATER, RemoteList.class));
        devices.add(new MenuEntry("HDMI Switch", DeviceType.HDMI_SWITCH, RemoteList.class));

        gridView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(this::onDeviceClick);



    }

    /**
     * Builds the intent from the tapped entry's target class, then maps its DeviceType to the
     * "STRING_I_NEED" value. These strings must match the case labels in RemoteList.loadRemotes
     * exactly: for example, PROJECTOR sends "Projectors", which selects the projectors array
     * there. A type with no branch of its own falls back to "HDMISwitch".
     */
    private void onDeviceClick(AdapterView parent, View view, int position, long id) {
        intent =
                new Intent(ModelsDevice.this, ((MenuEntry) this.devices.get(position)).getType());

        if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.TV)
        {
            intent.putExtra("STRING_I_NEED", "TV");
        }else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.AC)
        {
            intent.putExtra("STRING_I_NEED", "AC");
        }else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.PROJECTOR)
        {
            intent.putExtra("STRING_I_NEED", "Projectors");
        }else
        if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.SET_TOP_BOX)
        {
            intent.putExtra("STRING_I_NEED", "Set-top-box");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.DVD_PLAYER){
            intent.putExtra("STRING_I_NEED", "DVDPlayers");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.BLURAY_PLAYER){
            intent.putExtra("STRING_I_NEED", "BluRayPlayers");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.AV_RECEIVER){
            intent.putExtra("STRING_I_NEED", "AVReceivers");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.HOME_THEATER){
            intent.putExtra("STRING_I_NEED", "HomeTheater");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.SOUND_BAR){
            intent.putExtra("STRING_I_NEED", "SoundBar");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.HDMI_SWITCH){
            intent.putExtra("STRING_I_NEED", "HDMISwitch");
        }
        else if(((MenuEntry) this.devices.get(position)).getPosition() == DeviceType.STREAMING){
            intent.putExtra("STRING_I_NEED", "Streaming");
        }
        else{
            intent.putExtra("STRING_I_NEED", "HDMISwitch");
        }
        // Calling finish after startActivity removes the grid from the back stack, so back from
        // RemoteList goes through that screen's own back handling.
        startActivity(intent);
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Each menu id is checked with an independent if; the matching action runs, and the call still
     * falls through to super, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();

        if (id == R.id.share) {
            // A plain-text ACTION_SEND is wrapped in a chooser so the user picks the sharing app.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String shareBody = getString(R.string.msgShare);

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subjShare));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        if (id == R.id.writenow) {
            // A mailto URI with ACTION_SENDTO limits the candidates to email apps. resolveActivity
            // returns null when none is installed, and the toast is shown then instead of starting
            // an activity that has no handler.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", getString(R.string.emailFeedback), null));

            String shareBody = "";
            String subject = getString(R.string.subjFeedback);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } else {
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.information) {
            // The about text is shown in a bare Dialog built in code. setPadding takes pixels, so
            // 114 is not scaled by screen density.
            Dialog d = new Dialog(this);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(this);

            tv.setText(getString(R.string.aboutApp));
            tv.setPadding(114, 114, 114, 114);




            linearLayout.addView(tv);
            d.setContentView(linearLayout);
            d.show();
        }
        if (id == R.id.popup_menu_rate) {

            // The inflated rating layout becomes the dialog body; its text field is cleared and
            // padded before the view is passed to the builder.
            View viewInflated = LayoutInflater.from(this).inflate(R.layout.rating_popup, null);
            TextView text = viewInflated.findViewById(R.id.textinputrating);
            text.setText("");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.rateUs));
            builder.setMessage(getString(R.string.sublineRate));
            text.setPadding(114, 114, 114, 114);
            builder.setView(viewInflated);


            AlertDialog dialog = builder.create();
            dialog.show();

        }
        return super.onOptionsItemSelected(menuItem);
    }



    @Override
    public void onStart() {
        super.onStart();
    }


}
