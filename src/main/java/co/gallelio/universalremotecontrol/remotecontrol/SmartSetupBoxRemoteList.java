/*
 * Gives set-top boxes the same flow as the smart TV list. onCreate fills devices with label/class
 * pairs, and setupList binds them to a filterable ListView and search box. On a tap, openDevice
 * looks up the entry by label and launches its class with the label and a device-type string as
 * extras. Every entry maps to SearchTv except one mapped to JogartActivity. Checkbox changes are
 * saved through SettingsPrefs, and openDevice reads that value back and logs it before launching.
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

public class SmartSetupBoxRemoteList extends AppCompatActivity {
/**
 * Wraps devices. Filtering changes which rows are visible, so a tap position is not a reliable
 * index into devices.
 */
FilterableItemAdapter adapter;
        /**
         * Raw list expected to contain only MenuEntry objects; openDevice casts each element.
         */
        ArrayList devices;
        Boolean itemClicked = false;
        boolean startupFlag = false;

/**
 * Must run after devices is filled, because the adapter is built from it. Every search-box edit
 * re-filters the adapter, and row taps go to openDevice.
 */
private void setupList() {
        adapter = new FilterableItemAdapter(this, devices
        , ViewResourceIds.listItem);

final ListView list = findViewById(ViewIds.deviceList);
final EditText filter = findViewById(ViewIds.searchBox);

        list.setAdapter(adapter);

        filter.addTextChangedListener(new TextWatcher() {
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit and passes the full current text, which is an empty string once the
        // box is cleared.
        adapter.getFilter().filter(s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
    }
});

list.setOnItemClickListener((parent, view, position, id) -> openDevice(parent, view, position, id));

        }


/**
 * Reads the label from the row's ViewIds.itemText TextView and finds the matching entry. It then
 * chooses the device type from that entry's class and starts the class.
 */
private void openDevice(AdapterView parent, View vw, int pos, long id) {
    itemClicked = true;
    TextView tv = vw.findViewById(ViewIds.itemText);
    // Only a fallback, kept if no label matches, because pos counts the visible filtered rows
    // rather than positions in devices.
    Class type = ((MenuEntry)devices.get(pos)).getType();
    String selectedFromList = tv.getText().toString();
    // the list may be filtered, so look the entry up by its label
    for (Object entry : devices) {
        String label = ((MenuEntry) entry).getLabel();
        // Exact match with trailing spaces included, so labels that end in a space must match the
        // row text character for character. The first match wins, and the label that appears twice
        // maps to SearchTv both times.
        if(selectedFromList.equals(label))
        {
            type = ((MenuEntry) entry).getType();

            break;
        }
    }
    String deviceType="";
    // Only the single JogartActivity entry takes the first branch; every other entry gets the
    // second type string.
    if(type.equals(JogartActivity.class))
    {
        deviceType="roku";
    }
    else
    {
        deviceType="Android";
    }
    SettingsPrefs settings = new SettingsPrefs(this, this);
    // Reads the stored checkbox state back from SettingsPrefs; here it is only logged and is not
    // added to the intent.
    boolean ticked = settings.getTicked();
    Log.v(">>>oncheck",">>>"+ticked);

    // The label and type travel under the same two extra keys that the TV list uses.
    Intent intent = new Intent(this,type);
    intent.putExtra("STRING_I_NEED",selectedFromList);
    intent.putExtra("STRING_I_NEED_FOR_DEVICES",deviceType);




safeStartActivity(this, intent);


        }

/**
 * The default back handling runs first, and then MainActivity is started.
 */
@Override
public void onBackPressed() {
        super.onBackPressed();
        safeStartActivity(this, new Intent(this, MainActivity.class));
        }
/**
 * Casts the view before checking its id, so the view must be a CheckBox. Only the ViewIds.checkbox
 * view updates SettingsPrefs, and the value is not kept in a field here.
 */
public void onCheckboxClicked(View view) {
    boolean checked = ((CheckBox) view).isChecked();
    Log.v(">>>oncheck",">>>"+checked);
    if (view.getId() == ViewIds.checkbox) {
                SettingsPrefs settings = new SettingsPrefs(this, this);
                settings.setTicked(checked);
    }
}
/**
 * Sets the layout first, then the list data, then calls setupList, because each step needs the one
 * before it.
 */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activityRemoteList);

        // Throws NullPointerException if the theme has no action bar; the unchecked call on the
        // next line depends on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);



        SettingsPrefs settings = new SettingsPrefs(this, this);
        startupFlag = settings.isDeviceConnected();



        // List order is display order. Several labels end in a space, and that space is part of
        // the text openDevice compares.
        devices = new ArrayList();

        devices.add(new MenuEntry("Android Box", SearchTv.class));
        devices.add(new MenuEntry("Sony ", SearchTv.class));
        devices.add(new MenuEntry("Samsung", SearchTv.class));
        devices.add(new MenuEntry("LG Smart", SearchTv.class));
        devices.add(new MenuEntry("LG Uplus", SearchTv.class));
        devices.add(new MenuEntry("TCL", SearchTv.class));
        devices.add(new MenuEntry("Sharp", SearchTv.class));
        devices.add(new MenuEntry("Insignia", SearchTv.class));
        devices.add(new MenuEntry("Philips", SearchTv.class));
        devices.add(new MenuEntry("Element", SearchTv.class));
        devices.add(new MenuEntry("Bang & Olufsen ", SearchTv.class));
        devices.add(new MenuEntry("Funai", SearchTv.class));
        devices.add(new MenuEntry("Grundig ", SearchTv.class));
        devices.add(new MenuEntry("Haier", SearchTv.class));
        devices.add(new MenuEntry("Hisense", SearchTv.class));
        devices.add(new MenuEntry("Hitachi", SearchTv.class));
        devices.add(new MenuEntry("Lloyd", SearchTv.class));
        devices.add(new MenuEntry("JVC", SearchTv.class));
        devices.add(new MenuEntry("Onida", SearchTv.class));
        devices.add(new MenuEntry("RCA", SearchTv.class));
        devices.add(new MenuEntry("Sanyo", SearchTv.class));
        devices.add(new MenuEntry("NVIDIA Sheild", SearchTv.class));
        devices.add(new MenuEntry("Skyworth", SearchTv.class));
        devices.add(new MenuEntry("Thomson", SearchTv.class));
        devices.add(new MenuEntry("Tesla", SearchTv.class));
        devices.add(new MenuEntry("Toshiba", SearchTv.class));
        devices.add(new MenuEntry("Vestal TV", SearchTv.class));
        devices.add(new MenuEntry("Vu", SearchTv.class));
        devices.add(new MenuEntry("Vizio", SearchTv.class));
        devices.add(new MenuEntry("Westinghouse", SearchTv.class));
        devices.add(new MenuEntry("Xiaomi", SearchTv.class));
        devices.add(new MenuEntry("Xiomi Mi Box", SearchTv.class));
        devices.add(new MenuEntry("Air Tv", SearchTv.class));
        devices.add(new MenuEntry("Airtel", SearchTv.class));
        devices.add(new MenuEntry("AirScreen", SearchTv.class));
        devices.add(new MenuEntry("Aecelik", SearchTv.class));
        devices.add(new MenuEntry("Arcelik", SearchTv.class));
        devices.add(new MenuEntry("Anker", SearchTv.class));
        devices.add(new MenuEntry("Asianet", SearchTv.class));
        devices.add(new MenuEntry("Atria Convergence Technologies Limited ", SearchTv.class));
        devices.add(new MenuEntry("Beku ", SearchTv.class));
        devices.add(new MenuEntry("BouyguesBouygues Telecom ", SearchTv.class));
        devices.add(new MenuEntry("Canal Digital ", SearchTv.class));
        devices.add(new MenuEntry("Chimei ", SearchTv.class));
        devices.add(new MenuEntry("CJ Hello", SearchTv.class));
        devices.add(new MenuEntry("Com Hem", SearchTv.class));
        devices.add(new MenuEntry("Condor Electronics", SearchTv.class));
        devices.add(new MenuEntry("Changhong", SearchTv.class));
        devices.add(new MenuEntry("Condor", SearchTv.class));
        devices.add(new MenuEntry("D'LIVE", SearchTv.class));
        devices.add(new MenuEntry("DNA", SearchTv.class));
        devices.add(new MenuEntry("Elsys", SearchTv.class));
        devices.add(new MenuEntry("Euskaltel", SearchTv.class));
        devices.add(new MenuEntry("Freebox Mini 4k", SearchTv.class));
        devices.add(new MenuEntry("Funai", SearchTv.class));
        devices.add(new MenuEntry("Flipkart - Android", SearchTv.class));
        devices.add(new MenuEntry("Free", SearchTv.class));
        devices.add(new MenuEntry("Get", SearchTv.class));
        devices.add(new MenuEntry("Globe Telecom ", SearchTv.class));
        devices.add(new MenuEntry("Google Nexus", SearchTv.class));
        devices.add(new MenuEntry("Hathway", SearchTv.class));
        devices.add(new MenuEntry("IFFALCON", SearchTv.class));
        devices.add(new MenuEntry("IRIS ", SearchTv.class));
        devices.add(new MenuEntry("Ktskylife", SearchTv.class));
        devices.add(new MenuEntry("LEONET LifeStick ", SearchTv.class));
        devices.add(new MenuEntry("LeEco", SearchTv.class));
        devices.add(new MenuEntry("LMT TV iekarta", SearchTv.class));
        devices.add(new MenuEntry("MarQ", SearchTv.class));
        devices.add(new MenuEntry("Mediabox", SearchTv.class));
        devices.add(new MenuEntry("Micromax", SearchTv.class));
        devices.add(new MenuEntry("Metz", SearchTv.class));
        devices.add(new MenuEntry("Now E", SearchTv.class));
        devices.add(new MenuEntry("Ooredoo", SearchTv.class));
        devices.add(new MenuEntry("Partner TV", SearchTv.class));
        devices.add(new MenuEntry("Play", SearchTv.class));
        devices.add(new MenuEntry("Quickline AG", SearchTv.class));
        devices.add(new MenuEntry("R", SearchTv.class));
        devices.add(new MenuEntry("Roku Express + Roku Media Player", JogartActivity.class));
        devices.add(new MenuEntry("Razor Forge TV", SearchTv.class));
        devices.add(new MenuEntry("Safaricom", SearchTv.class));
        devices.add(new MenuEntry("SFR", SearchTv.class));
        devices.add(new MenuEntry("SK broadband", SearchTv.class));
        devices.add(new MenuEntry("STINGTV", SearchTv.class));
        devices.add(new MenuEntry("Telecable", SearchTv.class));
        devices.add(new MenuEntry("Telus", SearchTv.class));
        devices.add(new MenuEntry("Tsuyata Stick", SearchTv.class));
        devices.add(new MenuEntry("TV Up Media", SearchTv.class));
        devices.add(new MenuEntry("Vodafone Australia", SearchTv.class));
        devices.add(new MenuEntry("Vodafone GmbH", SearchTv.class));
        devices.add(new MenuEntry("WIND Hellas", SearchTv.class));
        devices.add(new MenuEntry("XGIMI Technology ", SearchTv.class));
        devices.add(new MenuEntry("Vu ", SearchTv.class));



        // Called last so that the adapter receives the complete list.
        setupList();


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Logs a fixed debug string through the imported Logger, then starts the intent unless it is
     * null. In the null case it returns right after the log.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
