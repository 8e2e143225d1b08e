/*
 * Shows a searchable list of TV and streaming brands and opens a remote screen for the one picked.
 * onCreate reads whether a device is already connected, sets up ads, fills items with MenuEntry
 * labels each tied to an activity class, and wires the filterable adapter to the search field. On
 * a pick, the class is looked up by the row's label. If the phone has an IR service without an
 * emitter and irDisabled is false, the pick goes through AdManager2's interstitial, either at once
 * when the remember box was ticked or after a notice dialog's connect button. Otherwise the
 * activity is started directly with label and device extras. initIrEmitter must run before any
 * pick because it sets irManager and adManager.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.SearchTv;

import com.safedk.android.utils.Logger;

import app.remote.AdManager2;
import app.remote.FilterableItemAdapter;
import remote.LayoutIds;
import app.remote.MenuEntry;
import app.remote.SettingsPrefs;
import app.remote.ViewIds;

import java.util.ArrayList;

public class StreamingMediaList extends AppCompatActivity {

    /**
     * Raw list of MenuEntry in display order; the adapter filters what is shown, but this list
     * keeps every entry.
     */
    ArrayList items;
    FilterableItemAdapter adapter;
    ConsumerIrManager irManager;

    AdManager2 adManager;
    /**
     * Set to true on the first pick and never reset here; passed on to showInterstitialAndStart.
     */
    Boolean itemSelected = false ;
    /**
     * Copied from SettingsPrefs.isDeviceConnected in onCreate; when true, the ad branch is skipped
     * both when preloading and when picking.
     */
    boolean irDisabled =false;
    String deviceType ="";

     /**
      * Needs items filled first, since the adapter is built on that list.
      */
     private void setupList(){
        adapter = new FilterableItemAdapter(this, items, LayoutIds.listItemLayout);
        ListView listView = findViewById(ViewIds.deviceList);
        TextView searchField = findViewById(ViewIds.searchField);
        listView.setAdapter(adapter);
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the adapter, so list positions then refer to filtered
                // rows, which is why onItemClicked looks up the class by label.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id)->{
            onItemClicked(parent, view, position, id);
        });
    }
    /**
     * Dismisses the notice first, then starts the ad flow with the same arguments as the ticked
     * path.
     */
    private void onConnectClicked(AlertDialog dialog,Class type,String label,String device, View v){
        dialog.dismiss();

        adManager.showInterstitialAndStart(type,itemSelected,label,device);


    }
    private void onItemClicked(AdapterView parent, View view, int position, long id){
         itemSelected = true;
        TextView itemLabel = view.findViewById(ViewIds.itemText);
        // Default taken from the unfiltered list by position; after filtering it may belong to
        // another entry, and the label loop below replaces it.
        Class selectedType = ((MenuEntry) items.get(position)).getType();
        String label = itemLabel.getText().toString();
        // The first entry whose label equals the row text wins. For example, typing "Roku" leaves
        // one row at position 0; items.get(0) is "Android Box" (SearchTv), but the label match
        // yields JogartActivity. Repeated labels such as "Funai" both map to SearchTv, so
        // first-match order does not change the result.
        for ( MenuEntry item: (ArrayList<MenuEntry>) items
             ) {
            if (label.equals(item.getLabel())){
                selectedType = item.getType();
                break;
            }
        }
        Class type = selectedType;
        // "roku" only for JogartActivity, otherwise "Android", on every path.
        String device =( type.equals(JogartActivity.class))?"roku":"Android";
       // No IR emitter: show the notice dialog unless the user ticked it off
       if(irManager!=null && !irManager.hasIrEmitter() && !irDisabled) {
           // Read on each pick, so ticking the checkbox takes effect without restarting the
           // screen.
           SettingsPrefs settings= new SettingsPrefs(this, this);
           boolean checked = settings.getTicked();
           // A ticked remember box skips the notice dialog and goes straight to the ad flow.
           if (checked){
               adManager.showInterstitialAndStart(type,itemSelected,label,device);

           }else {
               // The visible display frame sets the dialog's minimum size; with both scales at
               // 1.0, a 1080×1920 frame gives a 1080×1920 minimum.
               Rect displayRectangle = new Rect();
               Window window = this.getWindow();
               window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

               AlertDialog.Builder builder;
               ViewGroup viewGroup = findViewById(android.R.id.content);
               float widthScale = 1.0f;
               float heightScale = 1.0f;
               // The dialog uses the AppCompat light alert theme.
               builder = new AlertDialog.Builder(StreamingMediaList.this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
               // The content view is passed only for layout parameters; false keeps the inflated
               // view unattached until setView.
               View dialogView = LayoutInflater.from(StreamingMediaList.this).inflate(LayoutIds.dialogLayout, viewGroup, false);
               int width = (int)(displayRectangle.width() * widthScale);
               int height = (int)(displayRectangle.height() * heightScale);
               dialogView.setMinimumWidth(width);
               dialogView.setMinimumHeight(height);
               builder.setView(dialogView);
               AlertDialog noticeDialog = builder.create();
               // The connect button is the only handler set here; it closes the dialog and
               // continues through onConnectClicked.
               Button connectButton = dialogView.findViewById(ViewIds.connectButton);
               connectButton.setOnClickListener((v) -> {
                   onConnectClicked(noticeDialog,type,label,device, v);
               });
               noticeDialog.show();
           }

       }else{
            // Taken when there is an IR emitter, when irManager is null, or when irDisabled is
            // true; no ad is shown on this path.
            Intent launchIntent = new Intent(StreamingMediaList.this, type);
            launchIntent.putExtra("STRING_I_NEED", label);
            launchIntent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            safeStartActivity(this, launchIntent);
       }
    }

    /**
     * The interstitial is preloaded under the same condition that later shows it, and the banner
     * always loads. adManager is set on both paths and must exist before any pick.
     */
    public void initIrEmitter(){
        // The banner loads on both branches below, so the container is looked up once.
        View adBanner = findViewById(ViewIds.bannerContainer);
        // getSystemService can return null; that case takes the else branch and no interstitial is
        // preloaded.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if(irManager!=null && !irManager.hasIrEmitter() && !irDisabled) {
            adManager = new AdManager2(this);
            adManager.loadBanner(adBanner);
            // The interstitial is preloaded only under the same test onItemClicked uses to show
            // it.
            adManager.loadInterstitial(this);

        }else {
            adManager = new AdManager2(this);
            adManager.loadBanner(adBanner);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent launchIntent = new Intent(this, MainActivity.class);
        safeStartActivity(this, launchIntent);
    }

    /**
     * Takes a View like a layout onClick handler and acts only for rememberCheckbox, storing its
     * state as the ticked flag that later lets picks skip the notice dialog.
     */
    public void onCheckboxClicked(View view){

        // Assumes the view is a CheckBox; any other view would fail this cast.
        boolean checked = ((CheckBox) view).isChecked();
        Log.v(">>>", ">>>"+checked);
        int id = view.getId();

        if (id==ViewIds.rememberCheckbox)
        {
            SettingsPrefs settings= new SettingsPrefs(this, this);
            settings.setTicked(checked);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.streamingLayout);
        SettingsPrefs settings =  new SettingsPrefs(this, this);
        // Must be read before initIrEmitter, which tests irDisabled.
        irDisabled = settings.isDeviceConnected();
        initIrEmitter();

        // Labels are matched against row text exactly, so trailing spaces such as in "Sony " are
        // part of the lookup key.
        items = new ArrayList();
        items.add(new MenuEntry("Android Box", SearchTv.class));
        items.add(new MenuEntry("Sony ", SearchTv.class));
        items.add(new MenuEntry("Samsung", SearchTv.class));
        items.add(new MenuEntry("LG Smart",SearchTv.class));
        items.add(new MenuEntry("LG Uplus", SearchTv.class));
        items.add(new MenuEntry("TCL", SearchTv.class));
        items.add(new MenuEntry("Sharp", SearchTv.class));
        items.add(new MenuEntry("Insignia", SearchTv.class));
        items.add(new MenuEntry("Philips", SearchTv.class));
        items.add(new MenuEntry("Element",SearchTv.class));
        items.add(new MenuEntry("Bang & Olufsen ", SearchTv.class));
        items.add(new MenuEntry("Funai", SearchTv.class));
        items.add(new MenuEntry("Grundig ", SearchTv.class));
        items.add(new MenuEntry("Haier", SearchTv.class));
        items.add(new MenuEntry("Hisense", SearchTv.class));
        items.add(new MenuEntry("Hitachi", SearchTv.class));
        items.add(new MenuEntry("Lloyd", SearchTv.class));
        items.add(new MenuEntry("JVC",SearchTv.class));
        items.add(new MenuEntry("Onida", SearchTv.class));
        items.add(new MenuEntry("RCA", SearchTv.class));
        items.add(new MenuEntry("Sanyo", SearchTv.class));
        items.add(new MenuEntry("NVIDIA Sheild", SearchTv.class));
        items.add(new MenuEntry("Skyworth", SearchTv.class));
        items.add(new MenuEntry("Thomson", SearchTv.class));
        items.add(new MenuEntry("Tesla", SearchTv.class));
        items.add(new MenuEntry("Toshiba", SearchTv.class));
        items.add(new MenuEntry("Vestal TV", SearchTv.class));
        items.add(new MenuEntry("Vu", SearchTv.class));
        items.add(new MenuEntry("Vizio", SearchTv.class));
        items.add(new MenuEntry("Westinghouse", SearchTv.class));
        items.add(new MenuEntry("Xiaomi", SearchTv.class));
        items.add(new MenuEntry("Xiomi Mi Box", SearchTv.class));
        items.add(new MenuEntry("Air Tv", SearchTv.class));
        items.add(new MenuEntry("Airtel", SearchTv.class));
        items.add(new MenuEntry("AirScreen", SearchTv.class));
        items.add(new MenuEntry("Aecelik", SearchTv.class));
        items.add(new MenuEntry("Arcelik", SearchTv.class));
        items.add(new MenuEntry("Anker", SearchTv.class));
        items.add(new MenuEntry("Asianet", SearchTv.class));
        items.add(new MenuEntry("Atria Convergence Technologies Limited ", SearchTv.class));
        items.add(new MenuEntry("Beku ", SearchTv.class));
        items.add(new MenuEntry("BouyguesBouygues Telecom ", SearchTv.class));
        items.add(new MenuEntry("Canal Digital ", SearchTv.class));
        items.add(new MenuEntry("Chimei ", SearchTv.class));
        items.add(new MenuEntry("CJ Hello", SearchTv.class));
        items.add(new MenuEntry("Com Hem", SearchTv.class));
        items.add(new MenuEntry("Condor Electronics", SearchTv.class));
        items.add(new MenuEntry("Changhong", SearchTv.class));
        items.add(new MenuEntry("Condor", SearchTv.class));
        items.add(new MenuEntry("D'LIVE", SearchTv.class));
        items.add(new MenuEntry("DNA", SearchTv.class));
        items.add(new MenuEntry("Elsys", SearchTv.class));
        items.add(new MenuEntry("Euskaltel", SearchTv.class));
        items.add(new MenuEntry("Freebox Mini 4k", SearchTv.class));
        items.add(new MenuEntry("Funai", SearchTv.class));
        items.add(new MenuEntry("Flipkart - Android", SearchTv.class));
        items.add(new MenuEntry("Free", SearchTv.class));
        items.add(new MenuEntry("Get", SearchTv.class));
        items.add(new MenuEntry("Globe Telecom ", SearchTv.class));
        items.add(new MenuEntry("Google Nexus", SearchTv.class));
        items.add(new MenuEntry("Hathway", SearchTv.class));
        items.add(new MenuEntry("IFFALCON", SearchTv.class));
        items.add(new MenuEntry("IRIS ", SearchTv.class));
        items.add(new MenuEntry("Ktskylife", SearchTv.class));
        items.add(new MenuEntry("LEONET LifeStick ", SearchTv.class));
        items.add(new MenuEntry("LeEco", SearchTv.class));
        items.add(new MenuEntry("LMT TV iekarta", SearchTv.class));
        items.add(new MenuEntry("MarQ", SearchTv.class));
        items.add(new MenuEntry("Mediabox", SearchTv.class));
        items.add(new MenuEntry("Micromax", SearchTv.class));
        items.add(new MenuEntry("Metz", SearchTv.class));
        items.add(new MenuEntry("Now E", SearchTv.class));
        items.add(new MenuEntry("Ooredoo", SearchTv.class));
        items.add(new MenuEntry("Partner TV", SearchTv.class));
        items.add(new MenuEntry("Play", SearchTv.class));
        items.add(new MenuEntry("Quickline AG", SearchTv.class));
        items.add(new MenuEntry("R", SearchTv.class));
        // The only entry mapped to JogartActivity, and so the only pick that sends "roku" as the
        // device.
        items.add(new MenuEntry("Roku Express + Roku Media Player",JogartActivity.class));
        items.add(new MenuEntry("Razor Forge TV", SearchTv.class));
        items.add(new MenuEntry("Safaricom", SearchTv.class));
        items.add(new MenuEntry("SFR", SearchTv.class));
        items.add(new MenuEntry("SK broadband", SearchTv.class));
        items.add(new MenuEntry("STINGTV", SearchTv.class));
        items.add(new MenuEntry("Telecable",SearchTv.class));
        items.add(new MenuEntry("Telus", SearchTv.class));
        items.add(new MenuEntry("Tsuyata Stick", SearchTv.class));
        items.add(new MenuEntry("TV Up Media", SearchTv.class));
        items.add(new MenuEntry("Vodafone Australia", SearchTv.class));
        items.add(new MenuEntry("Vodafone GmbH", SearchTv.class));
        items.add(new MenuEntry("WIND Hellas", SearchTv.class));
        items.add(new MenuEntry("XGIMI Technology ", SearchTv.class));
        items.add(new MenuEntry("Vu ", SearchTv.class));
        // Called after the list is filled, so the adapter starts with every entry.
        setupList();
    }
    @Override
    protected void onDestroy() {
        // Nothing beyond the default teardown; the ad manager is not released here.
        super.onDestroy();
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
