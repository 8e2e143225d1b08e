/*
 * Shows one remote's button pages for a device and brand, read once from the Firebase node
 * "<base>/<device>/<brand>/Power". onCreate takes brand, device and a start page from the launch
 * extras or saved state, then calls loadRemoteData. If there is no network, loadRemoteData shows a
 * blocking dialog instead of reading. Otherwise it shows a loading dialog, fills three parallel
 * lists from the snapshot, hands them to ButtonPagerAdapter in a ViewPager2 with a TabLayout, and
 * may jump to the saved page. Back returns to MainActivity, and every onStop empties the local
 * "power" table.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.remote.ButtonPagerAdapter;
import app.remote.StyleIds;
import app.remote.ViewIds;
import app.remote.ViewResourceIds;

import db.DatabaseHelper;

import helper.ActivityHelper;

import java.util.ArrayList;

public class FragmentMyActivity extends AppCompatActivity {
    /**
     * Assigned only in onStop, where a new helper is built on each call.
     */
    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    DatabaseReference databaseReference;
    String brand;
    String device;
    /**
     * Page index kept as text; onDataChange parses it with Integer.parseInt, and onCreate turns a
     * missing value into "0".
     */
    String startPosition = "";
    /**
     * Set in onCreate whenever extras or saved state exist, and cleared after the first jump so
     * that jump happens once per load.
     */
    Boolean shouldRestorePosition = false;
    ButtonPagerAdapter pagerAdapter;
    ViewPager2 viewPager;
    TabLayout tabLayout;
    int currentPage;
    /**
     * fragmentNames, frequencies and mainFrames are parallel: index i of each describes pager page
     * i. Only onDataChange fills them.
     */
    ArrayList fragmentNames = new ArrayList();
    ArrayList frequencies = new ArrayList();
    ArrayList mainFrames = new ArrayList();



    /**
     * Passing null to putString removes the entry. This is the entry MainActivity.queryRemotes
     * reads, so that read then returns its null default.
     */
    public void clearPreferences(){
        SharedPreferences preferences = FragmentMyActivity.this.getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("", null);
        editor.apply();
    }
    /**
     * Not cancellable, so the user must pick a button. Wifi Settings leaves this activity
     * underneath, and Cancel opens MainActivity. Neither button reloads data, because
     * loadRemoteData runs only from onCreate.
     */
    public void showNetworkError(){
        AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Network error");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("There seems to be a connection problem. Please check your network connection and try again");

        dialogBuilder.setPositiveButton("Wifi Settings",(dialog,which)->{
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });
        dialogBuilder.setNegativeButton("Cancel", (dialog,which)->{
            Intent intent = new Intent(FragmentMyActivity.this, MainActivity.class);
            startActivity(intent);
        });
        dialogBuilder.show();

    }

    /**
     * offset counts from the current page, so a negative value moves back. Only usable after
     * loadRemoteData has delivered data, because viewPager is assigned there.
     */
    public void movePage(int offset,boolean scroll){
        viewPager.setCurrentItem(viewPager.getCurrentItem()+offset,scroll);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the preference is then cleared and MainActivity
        // started in its place.
        super.onBackPressed();
        Intent intent = new Intent(FragmentMyActivity.this, MainActivity.class);
        clearPreferences();
        startActivity(intent);
    }

    /**
     * Returns false when there is no ConnectivityManager. On API 23 and up, the active network
     * must carry a Wi-Fi, cellular or Ethernet transport, so any other transport counts as
     * offline. Older versions use NetworkInfo.isConnected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }
        return false;
    }

    private void loadRemoteData() {
        if (!isNetworkAvailable()) {
            showNetworkError();
        } else {
            // For example, device "TVs" and brand "BrandA" give "<base>/TVs/BrandA/Power". A null
            // brand or device is concatenated as the text "null".
            String path = getString(StyleIds.databasePath) + "/" + device + "/" + brand + "/Power";
            databaseReference = FirebaseDatabase.getInstance().getReference(path);
            // This dialog cannot be cancelled. It is closed in onDataChange once data arrives, or in
            // onCancelled when the read fails.
            AlertDialog.Builder builder = new AlertDialog.Builder(FragmentMyActivity.this);
            builder.setMessage("Loading Data...");

            ProgressBar progressBar = new ProgressBar(FragmentMyActivity.this);
            builder.setView(progressBar);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // A single-value listener fires once; later changes in Firebase do not rebuild the
            // pager.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.v("TAG>>>>>>>>>>", "Failed to read value.", error.toException());
                    dialog.dismiss();
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Each child in the snapshot becomes one page, in snapshot order. A child that
                    // maps to null still adds three nulls, so it still takes a page.
                    for (DataSnapshot data : snapshot.getChildren()) {

                        try {
                            // If a stored field's type does not fit the String-typed model,
                            // getValue throws. The record is then re-read with the Int model,
                            // whose frequency is turned into text; for example, 38000 becomes
                            // "38000", and a null record gives "0".
                            FireBaseDataBaseInformation fireBaseDataBaseInformation = data.getValue(FireBaseDataBaseInformation.class);
                            String fragmentName = fireBaseDataBaseInformation != null ? fireBaseDataBaseInformation.getFragment() : null;
                            String frequency = fireBaseDataBaseInformation != null ? fireBaseDataBaseInformation.getFrequency() : null;
                            String mainFrame = fireBaseDataBaseInformation != null ? fireBaseDataBaseInformation.getMain_frame() : null;

                            fragmentNames.add(fragmentName);
                            frequencies.add(frequency);
                            mainFrames.add(mainFrame);
                        } catch (Exception e) {
                            FireBaseDataBaseInformationInt fireBaseDataBaseInformationInt = data.getValue(FireBaseDataBaseInformationInt.class);
                            String fragmentName = fireBaseDataBaseInformationInt != null ? fireBaseDataBaseInformationInt.getFragment() : null;
                            String frequency = String.valueOf(fireBaseDataBaseInformationInt != null ? fireBaseDataBaseInformationInt.getFrequency() : 0);
                            String mainFrame = fireBaseDataBaseInformationInt != null ? fireBaseDataBaseInformationInt.getMain_frame() : null;

                            fragmentNames.add(fragmentName);
                            frequencies.add(frequency);
                            mainFrames.add(mainFrame);
                        }
                    }
                    // Execution continues after DontHaveIr starts, so the pager below is
                    // still built, with zero pages.
                    if (fragmentNames.size() == 0 && frequencies.size() == 0 && mainFrames.size()==0) {
                Intent intent = new Intent(FragmentMyActivity.this, DontHaveIr.class);
                startActivity(intent);
                Log.v("not found>>>>>>>>>", "Data not found");
            }
                    // Closes the loading dialog before the pager is built, including in the empty
                    // case.
                    dialog.hide();
                    dialog.dismiss();

                    tabLayout = findViewById(ViewIds.tabLayout);
                    viewPager = findViewById(ViewIds.viewPager);
                    // Read before any adapter is set, so this is the pager's initial index.
                    currentPage = viewPager.getCurrentItem();
                    pagerAdapter = new ButtonPagerAdapter(FragmentMyActivity.this, fragmentNames, frequencies, mainFrames, brand, device);
                    viewPager.setAdapter(pagerAdapter);
                    // Tab titles come from fragmentNames, so the tab count and the page count
                    // match only while the three lists stay the same length.
                    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                        setTabTitle(tab, position);
                    }).attach();
                    if (shouldRestorePosition) {
                        Log.v(">>>>>>>>Postion", startPosition);
                        // For example, startPosition "2" scrolls smoothly to the third page. Text
                        // that is not a number makes parseInt throw inside the callback.
                        viewPager.setCurrentItem(Integer.parseInt(startPosition), true);
                        shouldRestorePosition = false;
                    }
                }
            });
        }
    }
    private void setTabTitle(TabLayout.Tab tab, int position) {
            // The leading space is part of every title; a null name shows as " null".
            tab.setText(" " + fragmentNames.get(position));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activityRemote);

        ActivityHelper.setup(this);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras, brand stays null and the restore flag stays false, so the pager
            // opens at page 0.
            if(extras == null) {
                brand = null;
            } else {
                brand = extras.getString("STRING_I_NEED");
                device=extras.getString("STRING_I_NEED_FOR_DEVICES");
                startPosition = extras.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
                // The flag is set even when the last-fragment extra is missing; startPosition is
                // then null and becomes "0" just below.
                shouldRestorePosition = true;
            }
        } else {
            brand = savedInstanceState.getString("STRING_I_NEED");
            device=savedInstanceState.getString("STRING_I_NEED_FOR_DEVICES");
            startPosition = savedInstanceState.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
            shouldRestorePosition = true;
        }
        if (startPosition == null) {
            startPosition = "0";
        }
        loadRemoteData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", brand);
        outState.putString("STRING_I_NEED_FOR_DEVICES", device);
        // Saves the live page once the pager exists, so a recreated activity returns to it. Before
        // data arrives, the incoming start position is passed on unchanged.
        outState.putString("STRING_I_NEED_FOR_LAST_FRAGMENT", viewPager != null ? String.valueOf(viewPager.getCurrentItem()) : startPosition);
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including a trip to Wi-Fi settings from the error dialog, so rows in
        // "power" do not survive leaving this screen.
        super.onStop();
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from " + "power");
        database.close();

    }
}
