/*
 * Shows one tab per remote stored in the fragment_menu_name table, skipping rows whose device is
 * roku or android, in a ViewPager2 paired with a TabLayout. onCreate reads the requested remote
 * from the launching intent or the saved state and checks with getFragmentCount that the table has
 * rows. It then calls loadFragments, which fills four parallel lists, hands them to
 * TabPagerAdapter and selects the matching tab. Tab changes are written to the "Activity"
 * preferences, which clearPreferences resets when leaving for MainActivity. The activity also
 * loads a banner, schedules an in-app review request, needs a double back press to exit and keeps
 * a vibration setting.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

import app.remote.ViewIds;
import app.remote.ViewResourceIds;
import app.remote.StringIds;
import app.remote.AppRater;
import app.remote.AdManager2;
import app.remote.TabPagerAdapter;

import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentLoadTempleteActivity extends AppCompatActivity {

    TabPagerAdapter pagerAdapter;
    ViewPager2 viewPager;
    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Parallel lists indexed by tab position: entry i of the titles, frequencies, patterns and
     * devices all describe tab i, so they are appended together.
     */
    ArrayList fragmentTitles =new ArrayList<>();
    ArrayList fragmentFrequencies =new ArrayList<>();
    ArrayList fragmentPatterns =new ArrayList<>();
    ArrayList fragmentDevices =new ArrayList<>();
    TabLayout tabLayout;
    SharedPreferences.Editor prefsEditor;
    /**
     * True for 20 seconds after a first back press; a second press in that window leaves the
     * screen.
     */
    boolean backPressedOnce = false;

    int currentItem;
    Intent intent;

    /**
     * Holds the requested remote name until loadFragments finds a row with that title and replaces
     * it with the row's tab index as text; getSelectedIndex parses it.
     */
    String selectedKey = "0";
    int selectedIndex = 0;
    /**
     * Position of the last tab added; it starts at -1 so the first accepted row gets 0.
     */
    int lastIndex = -1;

    private ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    AppRater feedbackHelper;


    //adding fragments to the lists fragmentTitles & fragmentFrequencies & fragmentPatterns & fragmentDevices
    private void loadFragments() {

        // retrieving data from database

        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        // The rows are walked from the last one back to the first, so the tab order is the reverse
        // of the cursor order.
        Cursor cursor = database.query("fragment_menu_name",new String[] {"_id", "remote_fragment", "device"}, "_ID",null,null, null,null);
        if(cursor.getCount()>0){
            // The last row is handled separately because the while loop below moves before it
            // reads and would never visit this row.
            cursor.moveToLast();

            // Rows whose device is "roku" or "android" fall into empty branches and get no tab.
            if (cursor.getString (cursor.getColumnIndexOrThrow ("device")).equals ("roku")) ;
            else if (cursor.getString (cursor.getColumnIndexOrThrow ("device")).equals ("android") );

            else{
                fragmentTitles.add (cursor.getString (cursor.getColumnIndexOrThrow ("remote_fragment")));
                // Every tab receives the same frequency and the same pattern string.
                fragmentFrequencies.add ("34000");
                fragmentPatterns.add ("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                fragmentDevices.add (cursor.getString (cursor.getColumnIndexOrThrow ("device")));
                // Here the counter is incremented after the append and in the loop before it;
                // either way lastIndex equals the new entry's position. Example: the first
                // accepted row gets 0, the next gets 1.
                lastIndex++;

                // Example: if selectedKey is "Living Room" and the third accepted row has that
                // title, selectedKey becomes "2".
                if (cursor.getString (cursor.getColumnIndexOrThrow ("remote_fragment")).equals(selectedKey)) {
                    Log.v (">>>>>fragmentNAME",String.valueOf (lastIndex));
                    selectedKey = String.valueOf (lastIndex);
                }
            }

            while (cursor.moveToPrevious()) {
                if (cursor.getString (cursor.getColumnIndexOrThrow ("device")).equals ("roku")) ;
                else if (cursor.getString (cursor.getColumnIndexOrThrow ("device")).equals ("android")) ;
                else {
                    lastIndex++;
                    fragmentTitles.add (cursor.getString (cursor.getColumnIndexOrThrow ("remote_fragment")));
                    fragmentFrequencies.add ("34000");
                    fragmentPatterns.add ("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                    fragmentDevices.add (cursor.getString (cursor.getColumnIndexOrThrow ("device")));



                    if (cursor.getString (cursor.getColumnIndexOrThrow ("remote_fragment")).equals(selectedKey)) {
                        Log.v (">>>>>fragmentNAME",String.valueOf (lastIndex));
                        selectedKey = String.valueOf (lastIndex);
                    }
                }
            }
            cursor.close ();
            database.close();

        }

        viewPager = findViewById(ViewIds.view_pager);
        // Keeps up to 10 pages on each side of the current one alive, so pages are not rebuilt
        // when switching tabs.
        viewPager.setOffscreenPageLimit(10);
        tabLayout = findViewById(ViewIds.tab_layout);
        currentItem = viewPager.getCurrentItem();

        pagerAdapter = new TabPagerAdapter(this, fragmentTitles, fragmentFrequencies, fragmentPatterns, "test",fragmentDevices);
        viewPager.setCurrentItem(getSelectedIndex());
        viewPager.setAdapter(pagerAdapter);
        // The mediator calls setTabTitle for each position to label that tab.
        new TabLayoutMediator(tabLayout, viewPager,
                this::setTabTitle).attach();

        // set the current item to the selected index
        viewPager.setCurrentItem(getSelectedIndex());

        // the position of the current tab is stored under an empty key
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                prefsEditor.putString("", String.valueOf(tab.getPosition()));
                prefsEditor.apply();
            }

            // TabLayout reports the tab being left before the newly chosen one, so after a switch
            // the stored value is the new position.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                prefsEditor.putString("", String.valueOf(tab.getPosition()));
                prefsEditor.apply();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Prefixes a space to the title stored at the same position in fragmentTitles.
     */
    private void setTabTitle(TabLayout.Tab tab,  int position) {
        tab.setText(" "+fragmentTitles.get(position));
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Keeps the ReviewInfo only on success; otherwise reviewInfo stays null when requestReview
     * runs.
     */
    private void onReviewInfoReady(Task task) {
        if (task.isSuccessful()) {
            Log.v(">>>>>>myTag","Review can be requested");
            reviewInfo = (ReviewInfo) task.getResult();
        }
    }

    private static void onReviewFinished(Task task) {
        Log.v(">>>>>>myTag","Review process completed");
    }

    /**
     * Storing null under the tab-position key removes it from the "Activity" preferences. This
     * runs before each navigation to MainActivity.
     */
    public void clearPreferences() {
        SharedPreferences preferences = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("", null);
        editor.apply();
    }


    /**
     * Counts every row of the same query, including the roku and android rows that loadFragments
     * skips; it opens its own helper and closes the database before returning.
     */
    public int getFragmentCount() {
        int count;

        // retrieving data from database

        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();

        Cursor cursor = database.query("fragment_menu_name",new String[] {"_id", "remote_fragment", "device"}, "_ID",null,null, null,null);
        count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: the default back handling runs, then the stored tab is
        // cleared and MainActivity is started.
        if (backPressedOnce) {
            super.onBackPressed();
            intent = new Intent(this, MainActivity.class);
            clearPreferences();
            startActivityWithLog(FragmentLoadTempleteActivity.this, intent);
            return;
        }
        // First press: arms the flag, shows the hint, may show the rating prompt, and disarms the
        // flag after 20000 ms.
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        feedbackHelper.maybeShowRatePrompt(this);
        new Handler().postDelayed(this::resetBackPressed, 20000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activity_fragment_load_templete);


        View banner = findViewById(ViewIds.banner_container);
        AdManager2 adManager2 = new AdManager2(this);
        adManager2.loadBanner(banner);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        feedbackHelper = new AppRater(FragmentLoadTempleteActivity.this);

        // A fresh launch takes the remote name from the "STRING_I_NEED" extra, or "0" when there
        // are no extras; a recreation reads the same key from the saved state. A missing value
        // leaves null, which getSelectedIndex maps to 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                selectedKey = "0";
            } else {
                selectedKey= extras.getString("STRING_I_NEED");
            }
        } else {
            selectedKey= (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // With no rows, MainActivity is started instead of building tabs.
        if (getFragmentCount() > 0) {

            loadFragments();

            // prefsEditor is assigned only after loadFragments returns, and the tab listener
            // registered there writes through it; the stored position starts at "0".
            SharedPreferences prefs = getSharedPreferences("Activity", MODE_PRIVATE);
            prefsEditor = prefs.edit();
            prefsEditor.putString("", "0");
            prefsEditor.apply();

            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoReady);
            // The 10000 ms total is shorter than the 20000 ms interval, so the timer acts as a
            // single 10-second delay before requestReview, by which time the review-info request
            // may or may not have finished.
            new CountDownTimer(10000, 20000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {

                    // Any exception thrown by requestReview is discarded.
                    try {

                        requestReview();

                    } catch (Exception e) {
                    }

                }
            }.start();

        } else {
            startActivityWithLog(FragmentLoadTempleteActivity.this, new Intent(this, MainActivity.class));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(StringIds.remote_menu, menu);
        // The vibration item's check state comes from the "Vibration" preferences and defaults to
        // true when nothing is stored.
        menu.findItem(ViewIds.action_vibration).setChecked(getSharedPreferences("Vibration", MODE_PRIVATE).getBoolean("checkbox", true));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The home branch does not return, so control continues to the vibration check and then to
        // super.
        if (id == ViewIds.action_home) {
            Intent intent = new Intent(this, MainActivity.class);
            clearPreferences();
            startActivityWithLog(FragmentLoadTempleteActivity.this, intent);
        }

        if (id == ViewIds.action_vibration) {
            // Flips the check mark and stores the new state under the same key that
            // onCreateOptionsMenu reads.
            item.setChecked(!item.isChecked());
            SharedPreferences settings;
            SharedPreferences.Editor editor;


            settings = getSharedPreferences("Vibration", MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("checkbox", item.isChecked());
            editor.apply();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Same exit as the home menu item: the stored tab is cleared and MainActivity is started.
     */
    @Override
    public boolean onSupportNavigateUp() {
        intent = new Intent(this, MainActivity.class);
        clearPreferences();
        startActivityWithLog(FragmentLoadTempleteActivity.this, intent);
        return true;
    }

    /**
     * Any parse failure, including null or a name that matched no row, gives 0. Example: "3" gives
     * 3 and "Bedroom" gives 0.
     */
    public int getSelectedIndex() {
        try {
            selectedIndex = Integer.parseInt(selectedKey);
        } catch (Exception e) {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    /**
     * Uses whatever reviewInfo onReviewInfoReady stored; onReviewFinished only logs.
     */
    public  void requestReview() {
        reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(FragmentLoadTempleteActivity::onReviewFinished);
    }

    /**
     * Same helper as in DontHaveIr: it logs, ignores a null intent and otherwise starts it.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

}
