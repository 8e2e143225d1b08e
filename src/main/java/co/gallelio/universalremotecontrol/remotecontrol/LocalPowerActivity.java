/*
 * Builds a remote's pages from the local SQLite "remote" table instead of Firebase.
 * loadFromDatabase selects the rows whose brand and device match and keeps only power and HDMI
 * rows, with one page per distinct fragment name. It feeds the parallel lists to
 * RemoteFragmentAdapter in a ViewPager2 with tabs. When no rows match, or loading throws, it hands
 * brand and device to FragmentMyActivity so the data is read from Firebase. onStop empties the
 * "power" table, and back returns to MainActivity.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.remote.ViewIds;
import app.remote.ViewResourceIds;

import db.DatabaseHelper;

import java.util.ArrayList;

public class LocalPowerActivity extends AppCompatActivity {


    Cursor cursor;
    String brand = "";
    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    String device = "";
    /**
     * Parallel lists with one entry per distinct fragment. For a repeated fragment name, the first
     * matching row supplies the frequency and main frame.
     */
    ArrayList fragmentNames = new ArrayList();
    ArrayList frequencies = new ArrayList();
    ArrayList mainFrames = new ArrayList();
    ViewPager2 viewPager;

    TabLayout tabLayout;



    int currentPage;


    RemoteFragmentAdapter adapter;

    /**
     * Removes the preference entry that MainActivity.queryRemotes reads, the same way
     * FragmentMyActivity does.
     */
    public void clearPreferences(){
        SharedPreferences preferences = LocalPowerActivity.this.getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("", null);
        editor.apply();
    }

    public void moveToNextPage(boolean smoothScroll) {
        // Moves one page forward from the current one; it requires loadFromDatabase to have
        // assigned viewPager.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1, smoothScroll);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(LocalPowerActivity.this, MainActivity.class);
        clearPreferences();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activityRemote);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                // Empty strings make the LIKE query match only rows with empty brand and device.
                brand = "";
                device = "";
            } else {
                brand = extras.getString("STRING_I_NEED");
                device=extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            // The values were saved with putString. A String is Serializable, so reading them with
            // getSerializable and casting works.
            brand = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device=(String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        try {
            loadFromDatabase();
        } catch (Exception e) {
            Intent newIntent = new Intent(LocalPowerActivity.this,FragmentMyActivity.class);
            newIntent.putExtra("STRING_I_NEED",brand);
            newIntent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
            startActivity(newIntent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", brand);
        outState.putString("STRING_I_NEED_FOR_DEVICES", device);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from " + "power");
        database.close();

    }
    private void loadFromDatabase() {
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        // The LIKE arguments contain no wildcards, so each value must match the whole column.
        // SQLite's LIKE ignores case for ASCII letters.
        cursor = database.query("remote", new String[]{"_id", "fragment", "button_fragment", "device", "brand", "frequency", "main_frame"}, "brand Like ? " + " AND " + "device Like ?", new String[]{brand,device}, null, null, null);

         // Execution continues after this start and finish, so an empty pager is still built below.
         if(cursor.getCount()==0){
             Intent intent = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
             intent.putExtra("STRING_I_NEED",brand);
             intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
             intent.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", "0");
             startActivity(intent);
             finish();
         }
        // The first row is checked separately because moveToFirst positions on it, and the while
        // loop's moveToNext then starts from the second row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Only seven button_fragment values are accepted: Power, PowerOn, PowerOff and HDMI1
            // to HDMI4. A null button_fragment makes equals throw, which onCreate catches.
            if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI1") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI2") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI3") || cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI4")) {
                // For example, rows (A, Power), (A, HDMI1), (B, PowerOn) give pages A and B, and
                // page A takes its frequency from the Power row.
                if (!containsFragment(cursor.getString(cursor.getColumnIndex("fragment")), fragmentNames)) {
                    fragmentNames.add(cursor.getString(cursor.getColumnIndex("fragment")));
                    frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                    mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                }
            }

            // Drops the last character, so "TVs" becomes "TV", and the result is only logged. An
            // empty device makes substring throw, which sends onCreate to its Firebase fallback.
            String singularDevice = device.substring(0, device.length() - 1);
            Log.v(">>String2", singularDevice);

            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI1") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI2") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI3") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("HDMI4")

                ) {
                    if (!containsFragment(cursor.getString(cursor.getColumnIndex("fragment")), fragmentNames)) {
                        fragmentNames.add(cursor.getString(cursor.getColumnIndex("fragment")));
                        frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                        mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));

                    }

                }
            }
        }
        // The cursor and database are closed before the UI is built; by then everything needed is
        // in the lists.
        cursor.close();
        database.close();
        viewPager = findViewById(ViewIds.viewPager);
        tabLayout = findViewById(ViewIds.tabLayout);
        // Read before the adapter is set, so this is the initial index.
        currentPage = viewPager.getCurrentItem();

        adapter = new RemoteFragmentAdapter(this,fragmentNames,frequencies,mainFrames,brand,device);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            setTabTitle(tab, position);
        }).attach();

    }

    private void setTabTitle(TabLayout.Tab tab, int position) {


            // Titles are read by position from fragmentNames, which has the same order as the
            // adapter's pages.
            tab.setText(" " + fragmentNames.get(position));

    }

    /**
     * Linear scan calling equals on each stored name. A null fragmentName matches nothing, but a
     * null stored element would throw. Checking every row this way costs time quadratic in the
     * number of pages.
     */
    public Boolean containsFragment(String fragmentName, ArrayList fragmentNames) {
        for (int i = 0; i < fragmentNames.size(); i++) {
            if (fragmentNames.get(i).equals(fragmentName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
