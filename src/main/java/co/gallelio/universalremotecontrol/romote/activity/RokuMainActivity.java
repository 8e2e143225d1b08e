/*
 * Hosts the single-tab remote screen for a device. onCreate reads the remote and device keys,
 * either from the launching intent extras or from the saved state. If the fragment_menu_name table
 * has no row holding the remote key, it records that key through DatabaseHelper. When the intent
 * carries a data URI it opens an InstallChannelDialog, and then it attaches a one-page tabbed
 * pager showing RemoteFragment. onSaveInstanceState writes both keys back under the same names, so
 * a recreated activity restores them without rereading the intent.
 */
package co.gallelio.universalremotecontrol.romote.activity;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.romote.fragment.RemoteFragment;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import app.remote.StringIds;
import app.remote.StyleIds;
import app.remote.ViewIds;
import app.remote.ViewResourceIds;

import base.BaseActivity;

import db.DatabaseHelper;

import dialog.InstallChannelDialog;

public class RokuMainActivity extends BaseActivity implements InstallChannelDialog.InstallChannelListener {
    private SectionsPagerAdapter sectionsAdapter;
    private ViewPager viewPager;
    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * saveDevice and isDeviceSaved both reassign and close these, so they are not usable between
     * those calls.
     */
    Cursor cursor;
    /**
     * Set only by the serviceConnection callbacks. onDestroy unbinds only while it is true.
     */
    boolean serviceBound = false;
    /**
     * Starts empty. onCreate replaces it, and a missing extra makes it null.
     */
    String remoteKey = "";
    String deviceKey = "";
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };


    /**
     * Inserts one row pairing remoteKey with the fixed device value "roku". It does not look for
     * an existing row, so onCreate calls isDeviceSaved first to avoid adding the same key twice.
     */
    private void saveDevice() {

        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        cursor = database.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"},
                "_ID", null, null, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_fragment", remoteKey);
        contentValues.put("device", "roku");
        database.insert("fragment_menu_name", null, contentValues);
        cursor.close();
        database.close();
    }

    @Override
    public void onCancelled(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    protected void initialize() {

    }

    /**
     * Walks the rows and stops at the first remote_fragment equal to remoteKey. Example: with rows
     * "tv1" and "tv2" and key "tv2", it returns true after the second row, and an empty table
     * returns false. TextUtils.equals counts two nulls as equal.
     */
    public boolean isDeviceSaved() {
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        cursor = database.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"},
                "_ID", null, null, null, null);
        boolean isAvailable = false;
        while (cursor.moveToNext() && !isAvailable) {
            Log.v("model>>>>", "" + remoteKey);
            if (TextUtils.equals(cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")), remoteKey)) {
                isAvailable = true;
            }
        }

        database.close();
        cursor.close();
        return isAvailable;

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is started.
        super.onBackPressed();
        Intent mainIntent = new Intent(this, MainActivity.class);
        launchActivity(this, mainIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activity_roku_main);

        // A fresh launch takes the keys from the intent. A recreation takes them from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                remoteKey = "";
                deviceKey = "";
            } else {
                remoteKey = extras.getString("STRING_I_NEED");
                deviceKey = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            // The values were stored with putString, and a String is Serializable, so this cast
            // holds.
            remoteKey = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceKey = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }

        boolean isAvailable = isDeviceSaved();
        SharedPreferences preferences = getSharedPreferences("Activity", MODE_PRIVATE);
        preferences.edit();

        Log.v(">>>>>>>save", remoteKey + ":" + deviceKey);
        // Saves only when no row holds remoteKey and deviceKey is non-null. A launch without
        // extras sets deviceKey to "", so it still saves.
        if (!isAvailable && deviceKey != null) {
            saveDevice();
        }
        Intent intent = getIntent();
        if (intent != null && null != intent.getData()) {
            // The URI path, with "/install/" removed, goes to InstallChannelDialog. For example,
            // "/install/abc" becomes "abc".
            DialogFragment installChannelDialog = InstallChannelDialog.newInstance(this, intent.getData().getPath().replace("/install/", ""));
            installChannelDialog.show(getFragmentManager(), InstallChannelDialog.class.getName());
        }

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(ViewIds.view_pager);
        viewPager.setAdapter(sectionsAdapter);
        viewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = findViewById(ViewIds.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STRING_I_NEED", remoteKey);
        outState.putString("STRING_I_NEED_FOR_DEVICES", deviceKey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(StringIds.menu_roku_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only after a connection was reported, and clears the flag so a second call
        // cannot unbind twice.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (viewPager.getCurrentItem() == 3) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs a fixed trace line through Logger, then starts the intent from the given context. A
     * null intent is skipped.
     */
    public static void launchActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Supplies one page. getCount returns 1, so getItem and getPageTitle are asked only for
     * position 0.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(StyleIds.remote_tab_title);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment is attached for the position,
            // so switching tabs does not create new instances.
            return new RemoteFragment();
        }
    }
}
