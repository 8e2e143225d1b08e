/*
 * Lists the brand names for one device category and starts LocalPowerActivity for the brand the
 * user taps. The category key arrives in the "STRING_I_NEED" extra, or from saved state after
 * recreation, and selects a string array in loadRemotes; setupList then binds the names to a list
 * that a search box filters. A tap starts the next screen directly when an IR emitter is reported
 * or the saved settings mark a device as connected. Otherwise it goes through an interstitial ad,
 * and a settings checkbox decides whether an explanatory dialog comes first. onCreate must read
 * hasEmitter before setupIrSender and load the names before setupList.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.remote.FilterableStringAdapter;
import app.remote.AdManager2;
import app.remote.SettingsPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class RemoteList extends AppCompatActivity {
        /**
         * Brand names for the current category, filled by loadRemotes; it stays unassigned when
         * the key matches no case.
         */
        ArrayList remoteNames;
    /**
     * Set on every tap and passed to the ad manager together with the brand.
     */
    Boolean remoteSelected = false;
    /**
     * Created in setupIrSender. The interstitial it shows is loaded only when no emitter is
     * detected, which is also the only case in which onRemoteClick uses it.
     */
    AdManager2 adManager;
    boolean hasEmitter = false;
    /**
     * Cached by setupIrSender; it can be null where the system provides no consumer IR service.
     */
    ConsumerIrManager irManager;
    /**
     * Category key such as "TV" or "Projectors", also forwarded to LocalPowerActivity as
     * "STRING_I_NEED_FOR_DEVICES".
     */
    String deviceType = "";

    private FilterableStringAdapter adapter;
    private View anchorView;

    private void setupList() {
        adapter = new FilterableStringAdapter(this, remoteNames,
                R.layout.item_topic);
        ListView deviceList =  findViewById(R.id.deviceList);
        EditText editText = findViewById(R.id.editText);

        if(deviceList != null)
        {

        deviceList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        }

        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every text change re-filters the adapter with the full current contents of the
                // search box.
                adapter.getFilter().filter(s.toString());
            }
        });


        if (deviceList != null)
            deviceList.setOnItemClickListener(this::onRemoteClick);

    }

    /**
     * Maps a category key to its string-array resource; "Streaming" and "HDMISwitch" both load the
     * hdmi_switch array. A key that matches no case, including the empty string set when no extras
     * were sent, leaves remoteNames unchanged.
     */
    private void loadRemotes(String deviceType) {
        switch (deviceType) {
            case "Set-top-box":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.set_top_box)));
                break;
            case "DVDPlayers":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.dvd_players)));
                break;
            case "BluRayPlayers":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.blu_ray_players)));
                break;
            case "AVReceivers":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.av_receivers)));
                break;
            case "HomeTheater":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.home_theater)));
                break;
            case "SoundBar":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sound_bar)));
                break;

            case "TV":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tv)));
                break;
            case "Streaming":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hdmi_switch)));
                break;
            case "Projectors":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.projectors)));
                break;
            case "AC":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ac)));
                break;
            case "HDMISwitch":
                remoteNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hdmi_switch)));
                break;
        }
    }

    private void onRemoteClick(AdapterView parent, View view, int position, long id) {
        remoteSelected = true;

                // The brand is read from the tapped row's modifiedText view rather than from
                // remoteNames by position, so it still matches what the user tapped after the
                // search filter has shortened the list.
                String brand = ((TextView) view.findViewById(R.id.modifiedText)).getText().toString();

                ConsumerIrManager irManager = this.irManager;
                // The next screen starts at once, with no ad, when the system reports an IR
                // emitter or the saved settings mark a device as connected.
                if ((irManager != null && irManager.hasIrEmitter()) || hasEmitter) {
                    Intent intent =
                            new Intent(RemoteList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", brand);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceType);
                    startActivity(intent);
                } else {

                    SettingsPrefs settingsPrefs = new SettingsPrefs(this, this);

                    // Once the user has ticked the dialog checkbox, the explanatory dialog is
                    // skipped and the interstitial path runs straight away.
                    if (settingsPrefs.getTicked()) {
                        adManager.showInterstitialAndStart(LocalPowerActivity.class, remoteSelected, brand,
                                deviceType);
                    } else {

                        final Window window = getWindow();
                        Rect size = new Rect();
                        View decorView = window.getDecorView();
                        // The window's visible display frame is measured, and the custom view's
                        // minimum size is set to the full width and height of that frame, so the
                        // dialog fills it.
                        decorView.getWindowVisibleDisplayFrame(size);

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(RemoteList.this, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        // get the view of the custom dialog
                        final View customView = LayoutInflater.from(this).inflate(R.layout.dialog_ticked, viewGroup, false);

                        customView.setMinimumWidth((int) (size.width() * 1.0f));
                        customView.setMinimumHeight((int) (size.height() * 1.0f));

                        builder.setView(customView);

                        AlertDialog dialog = builder.create();

                        // get the button view and set the custom click listener
                        Button button = customView.findViewById(R.id.buttonOk);
                        // The OK button's handler closes the dialog and then continues through the
                        // ad manager, so the same launch call follows whether or not the dialog
                        // was shown.
                        button.setOnClickListener(v1 -> onDialogButtonClick(dialog, LocalPowerActivity.class, brand, v1));
                        dialog.show();
                    }
                }
        }



        /**
         * The dialog is dismissed before the interstitial is shown so it does not stay on screen
         * behind the ad and the next activity.
         */
        private void onDialogButtonClick(AlertDialog dialog, Class targetClass, String brand, View v){

        dialog.dismiss();
        adManager.showInterstitialAndStart(targetClass, remoteSelected, brand,
                deviceType);
        }

    /**
     * Stores the IR service for onRemoteClick and creates the ad manager. Both branches load the
     * banner into adView_camera; only the branch without an emitter also loads an interstitial,
     * because only that branch of onRemoteClick shows one.
     */
    public void setupIrSender() {
        View adView = findViewById(R.id.adView_camera);
        ConsumerIrManager irManager =
                (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        this.irManager = irManager;
        if ((irManager != null && irManager.hasIrEmitter()) || hasEmitter) {

            adManager = new AdManager2(this);
            adManager.loadBanner(adView);

        } else {
            adManager = new AdManager2(this);
            adManager.loadBanner(adView);

            adManager.loadInterstitial(RemoteList.this);

        }
    }


    public void onBackPressed() {

        // super.onBackPressed finishes this activity, and MainActivity is then started explicitly.
        super.onBackPressed();

        Intent mainPage = new Intent(this, MainActivity.class);
        startActivity(mainPage);
    }

    // saves the state of the dialog's checkbox in the app settings
    public void onCheckboxClicked(View view) {
        // onRemoteClick reads the stored value through getTicked, so ticking the box once
        // suppresses the dialog on later taps.
        boolean checked = ((CheckBox)view).isChecked();
        final int id = view.getId();
        if(id == R.id.checkbox)
        {
            SettingsPrefs settingsPrefs = new SettingsPrefs(this, this);
            settingsPrefs.setTicked(checked);
        }

    }

    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.fragment_remote_list);

        // A null bundle means a fresh start, so the key comes from the launching intent. Otherwise
        // it comes from the value stored by onSaveInstanceState, which getSerializable can return
        // because a String is Serializable.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                deviceType = "";
            } else {
                deviceType = extras.getString("STRING_I_NEED");
            }
        } else {
            deviceType = (String) bundle.getSerializable("STRING_I_NEED");
        }

        // requireNonNull throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);


        // This is read before setupIrSender because that method's emitter check uses the flag.
        hasEmitter = new SettingsPrefs(this,this).isDeviceConnected();


        anchorView = findViewById(R.id.adView_camera);
        setupIrSender();

        // A switch on a null String throws a NullPointerException, so a missing extra value falls
        // back to the TV list.
        if (deviceType == null)
            deviceType = "TV";
        loadRemotes(deviceType);

        // This must run after loadRemotes because the adapter is built from remoteNames.
        setupList();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the category across recreation so that onCreate reloads the same list.
        outState.putString("STRING_I_NEED", deviceType);
    }

}
