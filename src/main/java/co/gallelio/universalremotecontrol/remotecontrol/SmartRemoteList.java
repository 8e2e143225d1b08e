/*
 * Shows a searchable list of TV models and, on a tap, starts the activity that the chosen entry
 * maps to. onCreate fills devices with MenuEntry label/class pairs. setupList then binds them to
 * the ListView through FilterableItemAdapter and connects the search box to the adapter's filter.
 * A tap goes to openDevice, which finds the entry by its displayed label, derives a device-type
 * string from the target class, and launches that class with the label and type as extras. A
 * checkbox handler saves its state to SettingsPrefs, and pressing back also starts MainActivity.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.SearchTv;

import com.safedk.android.utils.Logger;

import app.remote.ViewIds;
import app.remote.ViewResourceIds;
import app.remote.MenuEntry;
import app.remote.FilterableItemAdapter;
import app.remote.SettingsPrefs;

import java.util.ArrayList;
import java.util.Objects;

public class SmartRemoteList extends AppCompatActivity {

    /**
     * Built in setupList over devices. Its filter narrows what the ListView shows, so a row
     * position can differ from that entry's index in devices.
     */
    FilterableItemAdapter adapter;
    /**
     * Raw list that is expected to hold only MenuEntry objects; openDevice casts each element, so
     * any other type would throw ClassCastException on a tap. It is filled once in onCreate,
     * before setupList reads it.
     */
    ArrayList devices;
    /**
     * Set in onCreate from SettingsPrefs.isDeviceConnected().
     */
    boolean startupFlag = false;
    Boolean itemClicked = false;
    /**
     * Holds the last state read in onCheckboxClicked and keeps it after the handler returns.
     */
    boolean checked;





    /**
     * Must run after devices is filled, because the adapter takes the list when it is constructed.
     * It binds the adapter to the list view, forwards each search-box change to the adapter's
     * filter, and routes row taps to openDevice.
     */
    private void setupList() {
        adapter = new FilterableItemAdapter(this, devices
            , ViewResourceIds.listItem);

        ListView list = findViewById(ViewIds.deviceList);
        EditText filter = findViewById(ViewIds.searchBox);

        list.setAdapter(adapter);

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every edit, deletions included, passing the whole current text;
                // when the box is cleared the filter receives an empty string.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The lambda only forwards the four callback arguments; openDevice relies on the row view
        // and the position.
        list.setOnItemClickListener((parent, view, position, id) -> openDevice(parent, view, position, id));

    }



    /**
     * Resolves the tapped row to a target activity class, derives the device type from that class,
     * and launches it through safeStartActivity. Each row view must contain a TextView with id
     * ViewIds.itemText, or the label read fails.
     */
    private void openDevice(AdapterView parent, View vw, int pos, long id) {
        itemClicked = true;
        TextView tv = vw.findViewById(ViewIds.itemText);
        // pos counts the visible, possibly filtered rows, so this value is only a fallback. It is
        // kept only if the label search below finds no match.
        Class type = ((MenuEntry)devices.get(pos)).getType();
        String selectedFromList = tv.getText().toString();
        // the list may be filtered, so look the entry up by its label
        for (Object entry : devices) {
            String label = ((MenuEntry) entry).getLabel();
            // Exact, case-sensitive comparison, and the first match wins. The repeated labels in
            // this list each map to SearchTv every time, so which copy is found does not change
            // the result. Example: if filtering leaves a JogartActivity entry at row 0,
            // devices.get(0) first gives the list's first entry with SearchTv, and this match
            // replaces it with JogartActivity.
            if(selectedFromList.equals(label))
            {
                type = ((MenuEntry) entry).getType();

                break;
            }
        }
        String deviceType="";
        // JogartActivity targets get one type string and every other class gets the other. A newly
        // added target class is therefore tagged the same way as SearchTv unless this test is
        // changed.
        if(type.equals(JogartActivity.class))
        {
            deviceType="roku";
        }
        else
        {
            deviceType="Android";
        }

        // The target receives the tapped label and the derived type under these two extra keys, so
        // any receiver must read the same key strings.
        Intent intent = new Intent(this,type);
        intent.putExtra("STRING_I_NEED",selectedFromList);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES",deviceType);




        safeStartActivity(this, intent);
    }

    /**
     * The default back handling runs first, and then MainActivity is started from this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        safeStartActivity(this, new Intent(this, MainActivity.class));
    }

    /**
     * Casts the view before checking its id, so it must only receive CheckBox views. The state is
     * always stored in the checked field, but it reaches SettingsPrefs via setTicked only for the
     * ViewIds.checkbox view.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
         checked = ((CheckBox) view).isChecked();
        Log.v(">>>",">>>"+checked);
        if (view.getId() == ViewIds.checkbox) {
                SettingsPrefs settings = new SettingsPrefs(this, this);
                settings.setTicked(checked);
        }
    }

    /**
     * Order matters here: the layout must be set before setupList calls findViewById, and devices
     * must be filled before setupList builds the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activityRemoteList);

        // requireNonNull throws NullPointerException if the theme provides no action bar; the next
        // line calls getSupportActionBar() again without a check and relies on this one having
        // passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        SettingsPrefs settings = new SettingsPrefs(this, this);
        startupFlag = settings.isDeviceConnected();

        // Each entry pairs a displayed label with the activity class a tap starts, and list order
        // is display order. Labels must be unique or map to the same class, since openDevice
        // matches them with equals and takes the first hit.
        devices = new ArrayList();


        devices.add(new MenuEntry("Android TV", SearchTv.class));
        devices.add(new MenuEntry("Sony TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Samsung - Android", SearchTv.class));
        devices.add(new MenuEntry("LG Smart - Android", SearchTv.class));
        devices.add(new MenuEntry("LG Uplus", SearchTv.class));
        devices.add(new MenuEntry("LG - Roku", JogartActivity.class));
        devices.add(new MenuEntry("TCL TV - Android", SearchTv.class));
        devices.add(new MenuEntry("TCL TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Sharp TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Sharp TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Insignia TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Insignia TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Philips TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Philips TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Element TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Element TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Bang & Olufsen TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Funai - Android", SearchTv.class));
        devices.add(new MenuEntry("Grundig - Android", SearchTv.class));
        devices.add(new MenuEntry("Haier - Android", SearchTv.class));
        devices.add(new MenuEntry("Haier - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Hisense TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Hisense TV - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Hitachi - Android", SearchTv.class));
        devices.add(new MenuEntry("Hitachi - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Lloyd - Android", SearchTv.class));
        devices.add(new MenuEntry("Lloyd - Roku", JogartActivity.class));
        devices.add(new MenuEntry("JVC - Android", SearchTv.class));
        devices.add(new MenuEntry("JVC - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Onida - Android", SearchTv.class));
        devices.add(new MenuEntry("RCA - Android", SearchTv.class));
        devices.add(new MenuEntry("RCA - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Sanyo - Android", SearchTv.class));
        devices.add(new MenuEntry("Magnavox - Roku", JogartActivity.class));
        devices.add(new MenuEntry("NVIDIA Sheild - Android", SearchTv.class));
        devices.add(new MenuEntry("Skyworth - Android", SearchTv.class));
        devices.add(new MenuEntry("Thomson - Android", SearchTv.class));
        devices.add(new MenuEntry("Tesla - Android", SearchTv.class));
        devices.add(new MenuEntry("Toshiba - Android", SearchTv.class));
        devices.add(new MenuEntry("Vestal TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Vu - Android", SearchTv.class));
        devices.add(new MenuEntry("Vizio - Android", SearchTv.class));
        devices.add(new MenuEntry("Westinghouse - Android", SearchTv.class));
        devices.add(new MenuEntry("Westinghouse - Roku", JogartActivity.class));
        devices.add(new MenuEntry("Xiaomi - Android", SearchTv.class));
        devices.add(new MenuEntry("Xiomi Mi Box - Android", SearchTv.class));
        devices.add(new MenuEntry("Air Tv - Android", SearchTv.class));
        devices.add(new MenuEntry("Airtel - Android", SearchTv.class));
        devices.add(new MenuEntry("AirScreen - Android", SearchTv.class));
        devices.add(new MenuEntry("Aecelik TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Arcelik TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Anker - Android", SearchTv.class));
        devices.add(new MenuEntry("Asianet - Android", SearchTv.class));
        devices.add(new MenuEntry("Atria Convergence Technologies Limited - Android", SearchTv.class));
        devices.add(new MenuEntry("Beku - Android", SearchTv.class));
        devices.add(new MenuEntry("BouyguesBouygues Telecom - Android", SearchTv.class));
        devices.add(new MenuEntry("Canal Digital - Android", SearchTv.class));
        devices.add(new MenuEntry("Chimei - Android", SearchTv.class));
        devices.add(new MenuEntry("CJ Hello - Android", SearchTv.class));
        devices.add(new MenuEntry("Com Hem - Android", SearchTv.class));
        devices.add(new MenuEntry("Condor Electronics - Android", SearchTv.class));
        devices.add(new MenuEntry("Changhong - Android", SearchTv.class));
        devices.add(new MenuEntry("Condor - Android", SearchTv.class));
        devices.add(new MenuEntry("D'LIVE - Android", SearchTv.class));
        devices.add(new MenuEntry("DNA - Android", SearchTv.class));
        devices.add(new MenuEntry("Elsys - Android", SearchTv.class));
        devices.add(new MenuEntry("Euskaltel - Android", SearchTv.class));
        devices.add(new MenuEntry("Freebox Mini 4k - Android", SearchTv.class));
        devices.add(new MenuEntry("Funai - Android", SearchTv.class));
        devices.add(new MenuEntry("Funai - Android", SearchTv.class));
        devices.add(new MenuEntry("Flipkart - Android", SearchTv.class));
        devices.add(new MenuEntry("Free - Android", SearchTv.class));
        devices.add(new MenuEntry("Get - Android", SearchTv.class));
        devices.add(new MenuEntry("Globe Telecom - Android", SearchTv.class));
        devices.add(new MenuEntry("Google Nexus - Android", SearchTv.class));
        devices.add(new MenuEntry("Hathway - Android", SearchTv.class));
        devices.add(new MenuEntry("IFFALCON - Android", SearchTv.class));
        devices.add(new MenuEntry("IRIS - Android", SearchTv.class));
        devices.add(new MenuEntry("Ktskylife - Android", SearchTv.class));
        devices.add(new MenuEntry("LEONET LifeStick - Android", SearchTv.class));
        devices.add(new MenuEntry("LeEco - Android", SearchTv.class));
        devices.add(new MenuEntry("LMT TV iekarta - Android", SearchTv.class));
        devices.add(new MenuEntry("MarQ - Android", SearchTv.class));
        devices.add(new MenuEntry("Mediabox - Android", SearchTv.class));
        devices.add(new MenuEntry("Micromax - Android", SearchTv.class));
        devices.add(new MenuEntry("Metz - Android", SearchTv.class));
        devices.add(new MenuEntry("Now E - Android", SearchTv.class));
        devices.add(new MenuEntry("Ooredoo - Android", SearchTv.class));
        devices.add(new MenuEntry("Partner TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Play - Android", SearchTv.class));
        devices.add(new MenuEntry("Quickline AG - Android", SearchTv.class));
        devices.add(new MenuEntry("R - Android", SearchTv.class));
       devices.add(new MenuEntry("Roku Express", JogartActivity.class));
        devices.add(new MenuEntry("Roku Media Player", JogartActivity.class));
        devices.add(new MenuEntry("Razor Forge TV - Android", SearchTv.class));
        devices.add(new MenuEntry("Safaricom - Android", SearchTv.class));
        devices.add(new MenuEntry("SFR - Android", SearchTv.class));
        devices.add(new MenuEntry("SK broadband - Android", SearchTv.class));
        devices.add(new MenuEntry("STINGTV - Android", SearchTv.class));
        devices.add(new MenuEntry("Telecable - Android", SearchTv.class));
        devices.add(new MenuEntry("Telus - Android", SearchTv.class));
        devices.add(new MenuEntry("Tsuyata Stick - Android", SearchTv.class));
        devices.add(new MenuEntry("TV Up Media - Android", SearchTv.class));
        devices.add(new MenuEntry("Vodafone Australia - Android", SearchTv.class));
        devices.add(new MenuEntry("Vodafone GmbH - Android", SearchTv.class));
        devices.add(new MenuEntry("WIND Hellas - Android", SearchTv.class));
        devices.add(new MenuEntry("XGIMI Technology - Android", SearchTv.class));
        devices.add(new MenuEntry("Vu - Android", SearchTv.class));



        // Called last so that the adapter is built over the complete list.
        setupList();


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

	}

    /**
     * Static helper used for both row taps and back presses. It logs a fixed debug string through
     * the imported Logger and then starts the intent; a null intent is logged and then ignored.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
