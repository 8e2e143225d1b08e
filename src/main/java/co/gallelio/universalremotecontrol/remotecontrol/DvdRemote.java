/*
 * Shows a launcher screen that lists four remote types and opens the matching activity when a row
 * is tapped. onCreate sets things up in a fixed order: it initializes the mobile ads SDK and the
 * shared app config, then picks an ad format from a stored preference. It then runs a query
 * against the local remote database, builds the row list, and wires the click handler that passes
 * brand and device-type extras to the next activity. The options menu offers sharing the store
 * link, sending an email, a usage-help dialog and a privacy dialog. Back presses send the task to
 * the background, and from the second press on they also finish the activity.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import db.DatabaseHelper;

public class DvdRemote extends AppCompatActivity {
    /**
     * Rows shown by the list, in display order, so a tapped position i is also the index into this
     * list and into the typeKeys array in the click handler.
     */
    ArrayList<RemoteItem> remoteItems = new ArrayList<>();
    InterstitialAdController interstitialAds;
    BannerAdController bannerAds;
    /**
     * adNumber holds the value read from the "Ads" preferences, and adType is the copy the switch
     * in initAds branches on.
     */
    int adType, adNumber;
    /**
     * Reused by every row click; each tap overwrites it with a new Intent for the tapped row.
     */
    Intent intent;
    DatabaseHelper databaseHelper;
    SQLiteDatabase database;
    /**
     * Within this class it is only ever set to true, so every back press after the first one
     * finishes the activity.
     */
    private boolean backPressedOnce = false;

    /**
     * Reads the int stored under "nmmber" in the private "Ads" preferences and creates one ad
     * controller from it. For example, a stored 2 creates a BannerAdController and loads it. A
     * missing key gives 0, and any value other than 1 or 2 loads no ad at all.
     */
    public void initAds() {
        SharedPreferences ads = this.getSharedPreferences("Ads", Context.MODE_PRIVATE);
        adNumber = ads.getInt("nmmber", 0);
        // Once the first read returns a nonzero value, the key exists, so this second read returns
        // that same stored value and the default of 1 is not used.
        if (adNumber != 0) {
            adNumber = ads.getInt("nmmber", 1);
        }
        Log.v("AdNumber", ">>>>>>>>>>>>" + adNumber);
        adType = adNumber;
        // Exactly one controller is built, so the field for the other format stays null for this
        // activity instance.
        switch (adType) {
            case 1:
                interstitialAds = new InterstitialAdController(this);
                interstitialAds.loadAd();
                break;
            case 2:
                bannerAds = new BannerAdController(this);
                bannerAds.loadAd();
                break;
        }
    }

    /**
     * Logs the string stored under the empty key in the "Activity" preferences, with null if
     * absent, then opens a readable database through DatabaseHelper. It queries the _id, frequency
     * and main_frame columns of the remote table, using "_ID" as the whole selection expression
     * with no arguments.
     */
    public void initDatabase() {
        SharedPreferences sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        String tabPosition = sharedPreferences.getString("", null);
        Log.v("DvdRemote", "This is the Activity " + tabPosition);
        databaseHelper = new DatabaseHelper(DvdRemote.this);
        database = databaseHelper.getReadableDatabase();
        String[] columns = new String[]{"_id", "frequency", "main_frame"};
        Cursor cursor;
        cursor = database.query("remote", //Table to query
                columns,    //columns to return
                "_ID",        //where clause
                null,        //values for the where clause
                null,     //group the rows
                null,      //filter by row groups
                null); //The sort order
        // The database is closed first and the cursor after it, so both are released before the
        // method returns.
        database.close();
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // This runs before the flag check, so even the first press sends the whole task to the
        // background rather than leaving it on screen.
        moveTaskToBack(true);
        if (backPressedOnce) {
            finish();
            return;
        }
        this.backPressedOnce = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvd_remote);
        // The SDK is initialized with the app id resource before initAds runs, so the ad
        // controllers are created only after this call.
        MobileAds.initialize(this, getString(R.string.appId));
        // The config instance is initialized and applied before any ads or rows are set up.
        AppConfig appConfig = AppConfig.getInstance(this);
        appConfig.init();
        appConfig.apply();

        initAds();
        initDatabase();
        // The adapter is bound to the remoteItems list and the grade_dvd row layout; the rows are
        // added to that list below, before the adapter is attached to the ListView.
        ArrayAdapter<RemoteItem> remoteItemAdapter = new RemoteItemAdapter(this, remoteItems, R.layout.grade_dvd);
        ListView listView = findViewById(R.id.gridview);
        // The first three rows prefix the brand string resource and all open LocalPowerActivity;
        // the fourth opens RemoteList. Their order must match the typeKeys array in the click
        // handler.
        RemoteItem remoteItem = new RemoteItem(getString(R.string.brand) + " TV", R.drawable.ic_tv, LocalPowerActivity.class);
        this.remoteItems.add(remoteItem);
        remoteItem = new RemoteItem(getString(R.string.brand) + " AC", R.drawable.ic_ac, LocalPowerActivity.class);
        this.remoteItems.add(remoteItem);
        remoteItem = new RemoteItem(getString(R.string.brand) + " DVDPlayers", R.drawable.ic_dvd, LocalPowerActivity.class);
        this.remoteItems.add(remoteItem);
        remoteItem = new RemoteItem("DVB Models   ", R.drawable.settopbox, RemoteList.class);
        this.remoteItems.add(remoteItem);
        listView.setAdapter(remoteItemAdapter);

        // Tells the list to refresh after the four rows have been added.
        remoteItemAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int i, long id) {
                DvdRemote.this.intent = new Intent(DvdRemote.this, DvdRemote.this.remoteItems.get(i).getActivityClass());
                DvdRemote.this.startActivity(DvdRemote.this.intent);
                finish();
            }
        });

        // A ListView keeps a single item-click listener, so this one is in effect when a row is
        // tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The target activity comes from the tapped row's RemoteItem, so positions 0 to 2
                // open LocalPowerActivity and position 3 opens RemoteList.
                DvdRemote.this.intent = new Intent(DvdRemote.this, DvdRemote.this.remoteItems.get(i).getActivityClass());
                // The TV, AC and DVD player rows name the brand and its type key; the DVB row names RemoteList's key.
                String[] typeKeys = {"TV", "AC", "DVDPlayers", "Set-top-box"};
                // Example: tapping row 1 puts the brand string under STRING_I_NEED and "AC" under
                // STRING_I_NEED_FOR_DEVICES. Tapping row 3 puts "Set-top-box" under STRING_I_NEED
                // and adds no devices extra.
                DvdRemote.this.intent.putExtra("STRING_I_NEED", i < 3 ? getString(R.string.brand) : typeKeys[i]);
                if (i < 3) DvdRemote.this.intent.putExtra("STRING_I_NEED_FOR_DEVICES", typeKeys[i]);
                DvdRemote.this.startActivity(DvdRemote.this.intent);
                // Finishing right after starting the next activity removes this screen from the
                // back stack, so going back from the next screen does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each menu id is tested with its own if, so only the block matching the selected id runs,
        // and then control falls through to the super call.
        if (id == R.id.share_us) {

            Intent sendIntent = new Intent();
            // A plain-text ACTION_SEND carries the store URL as body text and the store title as
            // subject, and is shown through a chooser titled "Share via".
            sendIntent.setAction(Intent.ACTION_SEND);
            String url = this.getString(R.string.play_store_url);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.play_store_title));
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        if (id == R.id.cotect_us) {
            // fromParts builds a mailto URI from the email string resource with no fragment.
            // ACTION_SENDTO with that data is answered only by apps that handle mailto links.
            Uri uri = Uri.fromParts("mailto", this.getString(R.string.email), null);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(uri);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.email_title));
            // The body extra is an empty string, so the email app opens with only the recipient
            // and subject filled in.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            // resolveActivity returns null when no installed app handles the mailto intent, and
            // that case shows a toast instead of the chooser.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(sendIntent, "Send email..."));
            } else {
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.Rate_us) {
            // The help dialog is built in code: a vertical LinearLayout holding one TextView, set
            // as the content of a plain Dialog.
            Dialog myDialog = new Dialog(this);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView alert =new TextView(this);
            // The brand string resource is inserted three times into the usage steps, so the text
            // names the configured brand.
            alert.setText("How to Use:\n"+"----------------------\n\nPoint your phone towards " + this.getString(R.string.brand) + " TV.\n\nPress Power button and wait for TV to turn ON or OFF. \n\nIf your Device is turned ON by " + this.getString(R.string.brand) + " Remote, Select “Working” and enjoy.\n\nIf your Device is Not Turned ON by " + this.getString(R.string.brand) + " Remote, Select “Not Working” and Try next TV Remote.\n\nTry same process until your TV gets ON.\n\nFor any enquiry feel free to Contact Us.");
            // setPadding takes raw pixels, so the inset is 114 px on every side whatever the
            // screen density.
            alert.setPadding(114, 114, 114, 114);
            ll.addView(alert);
            myDialog.setContentView(ll);
            myDialog.show();
        }
        if (id == R.id.Privacy) {
            LayoutInflater li = LayoutInflater.from(this);
            // The privacy layout is inflated with no parent view, because the AlertDialog it is
            // passed to provides the container.
            View prompt = li.inflate(R.layout.privacy_policy, null);
            TextView alert = prompt.findViewById(R.id.textmsg);
            // The layout's textmsg view is emptied; the policy text shown to the user comes from
            // the builder's message, not from this view.
            alert.setText("");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(prompt);
            alertDialogBuilder.setTitle("Privacy Policy\n\n");
            // The dialog shows the title, the long fixed message and the inflated view together.
            alertDialogBuilder.setMessage("We Sample Studio (“Sample Studio”, “We”, “Us”, “Our”) take care of the privacy of our users (“You”, “Yours”) very seriously. \n\nWe have described everything briefly in the content below so we request you to go through the whole content in order to understand everything. After reading the whole content which is connected to this account which will include the android applications, you acknowledge that you accept all the practices and policies included in the document.\nAll trademarks, trade names, and logos of third parties featured on the Applications or the Site belong to their respective owners.\n\nTherefore, you consent that we will collect and use your information as follows:\n\nCONSENT AND MODIFICATION:\n\nBy using our products and services you agree to the terms of privacy policy and to the collection and usage of your personal information. If you don’t agree to these terms, please don’t use our products and services. We reserve the right to change or modify our privacy policy any time so please visit our privacy policy to see the most recent version of it.\n\nWHAT KIND OF INFORMATION WE COLLECT\n\nWe collect the following information from users:\n\n1)\tMobile Model No: \n\nWe may collect your mobile model number in order to know if your mobile model supports the application we have developed. This is also helpful to solve any issue you face during the usage of our applications.\n\n2)\tTV Model No: \n\nWe may collect your TV models number to help us find the support of your TV model so that it can be compatible with our android applications.\n\n3)\tContact Information: \n\nIf you choose to participate in certain features such as contacting us for help through the Service, you may provide us, and we may collect, your contact information, including your email address, (\"Contact Information\").\n\n4)\tDevice Information: \n\nIf you access the Service from a mobile phone, tablet, or other electronic device, we may collect and store information such as device type, operating system version and type, unique identifiers (such as Android Advertising ID, VIN, MAC address, and IDFA), location information, content consumed (validated by audio content recognition), carrier, and other related information (through methods such as mobile “SDKs”) for that device (the “Device Data”).\n\nWe may collect and share precise location information, through methods such as mobile “SDKs”. This location information may be used by itself, aggregated, or combined with mobile identifiers (such as IDFAs and Android IDs), and shared with third parties, for purposes related to advertising, attribution (e.g., measuring ad performance) analytics and research. You can remove your consent to having your location data collected by changing the settings on your device. You can opt-out from any interest-based advertising through your device settings. When you have opted out using this setting on a device, advertisers will not use in-app information collected from that device to infer your interests or serve ads to that device that are targeted based on your inferred interests.\n\n5)\tContent Interests: \n\nWhen you use the Service, we keep track of what content you engage with (“Content Data”).\n\nTHIRD PART LIBRARIES\n\nOur applications may use third party libraries and softwares. These third party libraries help us to implement things more smoothly and help us design efficient applications.\n\nUSERS WITH WHOM YOU SHARE YOUR INFORMATION\n\nWe are not responsible if you share your information with other users, because we cannot control this. So be careful while discussing things about our products on blogs and forums.\n\nSECURITY\n\nWe are totally concerned about keeping your personal information confidential. But be careful because the security measures we apply does not guarantee 100% of unauthorized access to your personal data.\n\nSENSITIVE INFORMATION\n\nWe ask that you not send us, and you not disclose, any sensitive Personal Information (e.g., information related to racial or ethnic origin, political opinions, religion or other beliefs, health, sexual orientation, criminal background or membership in past organizations, including trade union memberships) on or through an Application, the Services or the Site or otherwise to us.\n\nCALIFORNIA PRIVACY RIGHTS\n\nWe do not disclose your Personal Information to third parties for the third parties’ direct marketing purposes, unless you first affirmatively agree to that disclosure.\n\nCalifornia Civil Code Section 1798.83 permits user who are California residents to request certain information regarding disclosure of Personal Information to third parties for their direct marketing purposes. If you would like more information with respect to your privacy rights under California law, you may contact us at the contact point below. Please reference your request as “California Privacy Policy Disclosure Information.”\n\nCONTACTING US / REPORTING VIOLATIONS\n\nIf you have any questions or comments about this Policy or our privacy practices, or to report any violations of the Policy or abuse of an Application, please contact us at contact@mail.example\n\n");
            alert.setPadding(114, 114, 114, 114);
            // The dialog is created from the builder and shown immediately, with no buttons added,
            // so the user closes it with back or by tapping outside.
            final AlertDialog alertD = alertDialogBuilder.create();
            alertD.show();


        }
        // The super result is returned for every id, including the four handled above, so the base
        // class still sees each selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates to the base class, so start-up work stays in onCreate and nothing here runs
     * again each time the activity returns to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
