/*
 * Drives one page of a remote setup flow. onCreate reads the arguments that newInstance packed,
 * and onCreateView turns the frequency and space-separated pattern text into a carrier frequency
 * and a pulseTimings array, then wires the test, setup and next buttons. Test buttons transmit
 * those timings. The setup button either downloads the remote's button codes from Firebase
 * Realtime Database into the SQLite tables fragment_menu_name and remote, or only re-adds the menu
 * row, and then opens FragmentLoadTempleteActivity. Helper methods reassign the shared dbHelper,
 * database and cursor fields each time they run, so whichever ran last owns them.
 */
package app.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.FireBaseDataBaseInformation;
import co.gallelio.universalremotecontrol.remotecontrol.FireBaseDataBaseInformationInt;
import co.gallelio.universalremotecontrol.remotecontrol.DontHaveIr;
import co.gallelio.universalremotecontrol.remotecontrol.FragmentLoadTempleteActivity;
import co.gallelio.universalremotecontrol.remotecontrol.FragmentMyActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.safedk.android.utils.Logger;

import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setup page for one remote. The user can send a test IR pattern, then save the remote. Arguments
 * are written by newInstance and read back in onCreate.
 */
public class RemoteSetupFragment extends Fragment {

    /**
     * Every query method overwrites this field, and onSetupClick closes whichever cursor was set
     * last.
     */
    Cursor cursor;
    /**
     * Raw frequency text from the arguments; onCreateView parses it into carrierFrequency.
     */
    private String frequency;
    /**
     * Raw space-separated pulse counts; onCreateView replaces them with the built-in pattern when
     * they cannot be parsed.
     */
    private String pattern;
    private String title;
    String model;
    String deviceName;
    private String[] patternParts;
    /**
     * This page's position, compared with totalSize in onNextClick.
     */
    private int index;
    /**
     * Carrier frequency in Hz, never 0 after onCreateView, because zero or unparseable text
     * becomes 38000.
     */
    private int carrierFrequency;
    /**
     * Durations in microseconds, each pattern count times one carrier period. onDataChange also
     * assigns this field, so after a download the test buttons send the timings of the last child
     * processed.
     */
    private int pulseTimings[];
    public DatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Number of pages; together with index it decides when onNextClick opens DontHaveIr.
     */
    int totalSize;
    /**
     * Timings as comma-separated text, written to the main_frame column.
     */
    String mainFrameText;
    DatabaseReference dbReference;
    /**
     * Shown by onSetupClick after it starts the next activity, and dismissed in onStop.
     */
    AlertDialog setupDialog;

    /**
     * Shows a non-cancelable progress dialog and adds a title/device row to fragment_menu_name. It
     * then listens at <getString(StyleIds.remotesPath)>/<deviceName>/<model>/<title> and inserts one
     * "remote" row per child. The dialog is dismissed only from the listener callbacks.
     */
    private void downloadRemoteSetup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Setting Up Your Remote...");
        ProgressBar progressBar = new ProgressBar(getActivity());
        builder.setView(progressBar);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        // A fresh helper is made on each call; onSetupClick closes the database it opens right
        // after this method returns.
        dbHelper = new DatabaseHelper(getActivity());
        database = dbHelper.getWritableDatabase();

        String[] projection = {
                BaseColumns._ID,
                "remote_fragment",
                "device"


        };
        cursor = database.query(
                "fragment_menu_name",  // The table to query
                projection,            // The array of columns to return (pass null to get all)
                "_ID",          // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        ContentValues fragment_menu_name = new ContentValues();
        fragment_menu_name.put("remote_fragment", title);
        fragment_menu_name.put("device", deviceName);
        // The menu row is inserted before the download starts, so it exists even if the read is
        // cancelled.
        database.insert("fragment_menu_name", null, fragment_menu_name);
        // Example: device "TV", model "X1", title "Power" gives "<value of
        // getString(StyleIds.remotesPath)>/TV/X1/Power".
        String path = getString(StyleIds.remotesPath) + "/" + deviceName + "/" + model + "/" + title;

        // addListenerForSingleValueEvent reads the node once and then detaches, so each call fires
        // exactly one of the two callbacks below.
        dbReference = FirebaseDatabase.getInstance().getReference(path);

        dbReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                 Log.w("TAG", "Failed to read value.", error.toException());
                dialog.dismiss();
            }


            @SuppressLint("StaticFieldLeak")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // onSetupClick has already closed the database by the time this runs, so a
                // writable handle is fetched again before inserting.
                database = dbHelper.getWritableDatabase();

                String[] projections = {
                        BaseColumns._ID,
                        "button_fragment",
                        "device",
                        "brand",
                        "fragment",
                        "main_frame",
                        "frequency"


                };


                cursor = database.query(
                        "remote",  // The table to query
                        projections,            // The array of columns to return (pass null to get all)
                        BaseColumns._ID,          // The columns for the WHERE clause
                        null,          // The values for the WHERE clause
                        null,                   // don't group the rows
                        null,                   // don't filter by row groups
                        null               // The sort order
                );
                // One ContentValues is reused for every child. Each branch puts the same six keys,
                // so each insert carries only the current child's values.
                ContentValues newValues = new ContentValues();

                for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                    // Unit time in microseconds. It stays 26 when the frequency is missing, not a
                    // number or zero, because that exception is swallowed. For "40000", 1000000 /
                    // 40000 gives 25; for "38000", integer division gives 26.
                    int frequencyTime = 26;
                    try {
                        // If mapping this child onto the String-frequency model throws, or any
                        // later step in this block throws, the outer catch retries with the
                        // int-frequency model.
                        FireBaseDataBaseInformation fireBaseDataBaseInformation = childSnapshot.getValue(FireBaseDataBaseInformation.class);
                        if (fireBaseDataBaseInformation != null) {
                            try {
                                frequencyTime = 1000000 / Integer.parseInt(fireBaseDataBaseInformation.getFrequency());
                            } catch (Exception ignored) {
                            }
                            List<String> tokens;
                            try {
                                // A missing main_frame makes split throw on null, and the built-in
                                // pattern is used instead.
                                tokens = new ArrayList<>(Arrays.asList(fireBaseDataBaseInformation.getMain_frame().split(" ")));
                            } catch (Exception ignored) {
                                //default arrays

                                String pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
                                String[] patternPartsDefault = pattern.split(" ");


                                tokens = new ArrayList<>(Arrays.asList(patternPartsDefault));
                            }

                            pulseTimings = new int[tokens.size()];
                            int token;
                            for (int i = 0; i < tokens.size(); i++) {
                                // A token that is not a number throws here and sends the child to
                                // the int-model retry below.
                                token = Integer.parseInt(tokens.get(i));
                                // Example: tokens "340 170" with a unit time of 26 give 8840 and
                                // 4420.
                                pulseTimings[i] = token * frequencyTime;
                            }
                            // Arrays.toString gives "[8840, 4420]", and the two replaces leave
                            // "8840, 4420", separated by a comma and a space.
                            mainFrameText = Arrays.toString(pulseTimings);
                            mainFrameText = mainFrameText.replace("[", "");
                            mainFrameText = mainFrameText.replace("]", "");
                            // The character class strips further symbols; digits, commas, spaces
                            // and minus signs pass through untouched.
                            mainFrameText = mainFrameText.replaceAll("[|?*<\">+\\[\\]/']", "");
                            Log.v(">>>>>>>>>>>", ">>>>>>>>" + title);
                            newValues.put("fragment", title);
                            newValues.put("button_fragment", fireBaseDataBaseInformation.getFragment());
                            newValues.put("device", deviceName);
                            newValues.put("brand", model);
                            newValues.put("main_frame", mainFrameText);
                            // The frequency is stored as the text received, not as the computed
                            // unit time.
                            newValues.put("frequency", fireBaseDataBaseInformation.getFrequency());


                            // insert reports failure by returning -1 rather than throwing, so a
                            // failed row is not retried.
                            database.insert("remote", null, newValues);
                        }
                    } catch (Exception es) {
                        // The integer-frequency fallback starts again from the default unit time
                        frequencyTime = 26;

                        try {
                            // The same steps as above, for children whose frequency maps to an
                            // int.
                            FireBaseDataBaseInformationInt fireBaseDataBaseInformationInt = childSnapshot.getValue(FireBaseDataBaseInformationInt.class);
                            if (fireBaseDataBaseInformationInt != null) {
                                try {
                                    // A zero frequency throws ArithmeticException, which is
                                    // ignored, so the unit time stays 26.
                                    frequencyTime = 1000000 / fireBaseDataBaseInformationInt.getFrequency();
                                } catch (Exception ignored) {
                                }

                                List<String> tokens;
                                try {
                                    tokens = new ArrayList<>(Arrays.asList(fireBaseDataBaseInformationInt.getMain_frame().split(" ")));
                                } catch (Exception ignored) {
                                    //uses this as default arrays
                                    String pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
                                    String[] patternPartsDefault = pattern.split(" ");


                                    tokens = new ArrayList<>(Arrays.asList(patternPartsDefault));
                                }

                                pulseTimings = new int[tokens.size()];
                                int token;
                                for (int i = 0; i < tokens.size(); i++) {
                                    token = Integer.parseInt(tokens.get(i));
                                    pulseTimings[i] = token * frequencyTime;
                                }
                                mainFrameText = Arrays.toString(pulseTimings);
                                mainFrameText = mainFrameText.replace("[", "");
                                mainFrameText = mainFrameText.replace("]", "");
                                mainFrameText = mainFrameText.replaceAll("[|?*<\">+\\[\\]/']", "");

                                // The int frequency is turned back into text, so both branches put
                                // a String into the frequency column.
                                String frequency = String.valueOf(fireBaseDataBaseInformationInt.getFrequency());
                                newValues.put("fragment", title);
                                newValues.put("button_fragment", fireBaseDataBaseInformationInt.getFragment());
                                newValues.put("device", deviceName);
                                newValues.put("brand", model);
                                newValues.put("main_frame", mainFrameText);
                                newValues.put("frequency", frequency);


                                database.insert("remote", null, newValues);
                            }
                        } catch (Exception ignored) {
                            // Neither model reads this child, e.g. a token that is not a number: it is
                            // skipped, so the other keys are still stored and the dialog closes.
                        }
                    }
                }
                // This closes the remote-table cursor opened above; the dialog closes even when no
                // child was stored.
                cursor.close();
                dialog.dismiss();
            }
        });
    }
    /**
     * Adds only the title/device menu row, with no download. onSetupClick calls it after deleting
     * the old rows that have this title.
     */
    private void saveLocalRemote(){
        dbHelper = new DatabaseHelper(getActivity());
        database = dbHelper.getWritableDatabase();
        ContentValues fragment_menu_name = new ContentValues();
        fragment_menu_name.put("remote_fragment", title);
        fragment_menu_name.put("device", deviceName);
        database.insert("fragment_menu_name", null, fragment_menu_name);
    }
    /**
     * On API 23 and later, this is true only for an active network with Wi-Fi, cellular or
     * Ethernet transport; other transports, or no active network, give false. Older versions rely
     * on NetworkInfo.isConnected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    return networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Yes opens the wireless settings screen and No cancels. setCancelable(false) stops the back
     * key or outside taps from closing it.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("No internet Connection").setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> openWirelessSettings(dialog, id))
                .setNegativeButton("No", (dialog, id) -> cancelDialog(dialog, id));

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void openWirelessSettings(DialogInterface dialog, int id) {
        // Goes through startFragmentActivity, like the other navigation in this class.
        startFragmentActivity(this,new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Loads every remote_fragment value and reports whether any equals title exactly,
     * case-sensitive. A null title throws NullPointerException, while a null stored value just
     * fails to match. Closes its cursor and database before returning.
     */
    private boolean isFragmentSaved(){

        dbHelper = new DatabaseHelper(getActivity());
        database = dbHelper.getWritableDatabase();
        String[] projection = {
                BaseColumns._ID,
                "remote_fragment",
                "device"
        };
        cursor = database.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        List<String> remoteList = new ArrayList<>();
        while (cursor.moveToNext()) {

            String remoteFragmentText = cursor.getString(
                    cursor.getColumnIndexOrThrow("remote_fragment"));
            remoteList.add(remoteFragmentText);
        }
        boolean previousRemote = false;
        for (int i = 0; i < remoteList.size() ; i++) {

            if(title.equals(remoteList.get(i))){

                previousRemote = true;
            }
        }
        cursor.close();
        database.close();
        return previousRemote;
    }
    /**
     * Runs the same full-table title check as isFragmentSaved. onSetupClick calls it only when
     * isFragmentSaved was false and the network is up.
     */
    private boolean isRemoteStored(){

        dbHelper = new DatabaseHelper(getActivity());
        database = dbHelper.getWritableDatabase();
        String[] projection = {
                BaseColumns._ID,
                "remote_fragment",
                "device"
        };
        cursor = database.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        List<String> remoteList = new ArrayList<>();
        while (cursor.moveToNext()) {

            String remoteFragmentText = cursor.getString(
                    cursor.getColumnIndexOrThrow("remote_fragment"));
            remoteList.add(remoteFragmentText);
        }
        boolean previousRemote = false;
        for (int i = 0; i < remoteList.size() ; i++) {

            if(title.equals(remoteList.get(i))){
                previousRemote = true;
            }
        }
        cursor.close();
        database.close();
        return previousRemote;
    }

    /**
     * The bundle keys must match those read in onCreate.
     */
    public static RemoteSetupFragment newInstance(int index, String title, String frequency, String pattern, String model, String device, int total) {
        RemoteSetupFragment fragment = new RemoteSetupFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", index);
        args.putString("someTitle", title);
        args.putString("someFreq", frequency);
        args.putString("somePat", pattern);
        args.putString("someModel", model);
        args.putString("someDevice", device);
        args.putInt("someTotalSize", total);
        fragment.setArguments(args);
        return fragment;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs after onCreate, so frequency, pattern and deviceName already hold the
        // arguments.
        View view = inflater.inflate(ViewResourceIds.remoteSetupLayout, container, false);
        Activity activity = getActivity();

        // A null frequency throws on length(). Empty, zero or unparseable text also falls back to
        // 38000 Hz.
        try {
            if (frequency.length() > 0 && Integer.parseInt(frequency) != 0) {
                carrierFrequency = Integer.parseInt(frequency);
            } else
                carrierFrequency = 38000;
        } catch (Exception ignore) {
            carrierFrequency = 38000;
        }

        // A null pattern, or a token that is not a number, throws here and the built-in pattern is
        // used.
        try {
            patternParts = pattern.split(" ");
            // This must follow the frequency block, since it divides by carrierFrequency.
            computeFrequencyTimings();
        } catch (Exception ignore) {
            //Default values
            pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
            patternParts = pattern.split(" ");
            // The built-in pattern always parses and carrierFrequency is nonzero, so this second
            // call does not throw.
            computeFrequencyTimings();
        }

        // Switching on a null deviceName throws NullPointerException. SoundBar, Set-top-box and
        // HDMISwitch hide the test button and show alternateTestButton, while any other name keeps
        // the test button. Every branch sends the same pulseTimings.
        switch (deviceName) {


            case "SoundBar":

                view.findViewById(ViewIds.testButton).setVisibility(View.INVISIBLE);
                view.findViewById(ViewIds.alternateTestButton).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.alternateTestButton).setOnClickListener(button -> onSoundBarClick(view, button));
                break;


            case "Set-top-box":
                view.findViewById(ViewIds.testButton).setVisibility(View.INVISIBLE);
                TextView channel_up_btn = view.findViewById(ViewIds.alternateTestButton);
                channel_up_btn.setVisibility(View.VISIBLE);
                // Only the label differs between the alternate branches; SoundBar keeps the
                // layout's own text.
                channel_up_btn.setText("Channel Up");
                channel_up_btn.setOnClickListener(button -> onChannelUpClick(view, button));
                break;

            case "HDMISwitch":
                view.findViewById(ViewIds.testButton).setVisibility(View.INVISIBLE);
                TextView hdmi_btn = view.findViewById(ViewIds.alternateTestButton);
                hdmi_btn.setVisibility(View.VISIBLE);
                hdmi_btn.setText("HDMI");
                hdmi_btn.setOnClickListener(button -> onHdmiClick(view, button));
                break;


            default:

                view.findViewById(ViewIds.testButton).setOnClickListener(button -> onDefaultClick(view, button));
                break;
        }

        // The setup and next buttons are wired for every device type.
        view.findViewById(ViewIds.setupButton).setOnClickListener(this::onSetupClick);
        view.findViewById(ViewIds.nextButton).setOnClickListener(button -> onNextClick(activity, button));

        return view;
    }

    private void onSoundBarClick(View view, View button) {

        // Each click builds a new IrTransmitClickListener from the fields as they stand at click
        // time and calls transmitIr on it directly.
        IrTransmitClickListener irTransmitInt = new IrTransmitClickListener(carrierFrequency,
                pulseTimings, view, getActivity());

        irTransmitInt.transmitIr();
    }

    private void onChannelUpClick(View view, View button) {

        IrTransmitClickListener irTransmitInt = new IrTransmitClickListener(carrierFrequency,
                pulseTimings, view, getActivity());
        irTransmitInt.transmitIr();
    }

    private void onHdmiClick(View view, View button) {

        IrTransmitClickListener irTransmitInt = new IrTransmitClickListener(carrierFrequency,
                pulseTimings, view, getActivity());
        irTransmitInt.transmitIr();


    }

    private void onDefaultClick(View view, View button) {
        IrTransmitClickListener irTransmitInt = new IrTransmitClickListener(carrierFrequency,
                pulseTimings, view, getActivity());
        irTransmitInt.transmitIr();
    }

    private void onSetupClick(View view) {
        // If the title is already in the menu table, the download branch is skipped: offline shows
        // the no-internet dialog, and online rewrites the menu row locally.
        boolean saveFragment = isFragmentSaved();

        SharedPreferences preferences = requireActivity().
                getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
            // Examples: a new title with the network up downloads; a title already in
            // fragment_menu_name while online reaches the last branch; any offline click, saved or
            // not, shows the dialog. isNetworkAvailable can run twice per click.
            if(!saveFragment && isNetworkAvailable() && !isRemoteStored()) {
                // Removes every fragment_menu_name row with this title, before downloadRemoteSetup
                // inserts the new one.
                deleteRemoteFromDb();
                // This returns at once; the listener finishes only after this method has closed
                // database and cursor.
                downloadRemoteSetup();
                editor.putString("", "0");
                editor.apply();

                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                // Closes the database that downloadRemoteSetup opened, along with its
                // fragment_menu_name cursor; the listener reopens the database itself.
                database.close();
                cursor.close();
                // The next activity starts before the download finishes; setupDialog then covers
                // this page until onStop dismisses it.
                startFragmentActivity(this, intent);
                        ProgressBar progressBar = new ProgressBar(getActivity());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setView(progressBar);
                        builder.setMessage("Setting Up Your Remote...");
                        builder.setCancelable(false);
                        setupDialog = builder.create();
                        setupDialog.show();


            }else if(!isNetworkAvailable()){
                showNoInternetDialog();
            }else{
                editor.putString("", "0");
                editor.apply();
                // The old rows with this title are removed first, so after saveLocalRemote exactly
                // one row holds it.
                deleteRemoteFromDb();
                saveLocalRemote();

                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                // Only this branch adds the STRING_I_NEED extra.
                intent.putExtra("STRING_I_NEED", "0");
                // database here is the handle that saveLocalRemote opened; cursor is the one left
                // by the title checks above.
                database.close();
                cursor.close();

                startFragmentActivity(this, intent);
                ProgressBar progressBar = new ProgressBar(getActivity());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(progressBar);
                builder.setMessage("Setting Up Your Remote...");
                builder.setCancelable(false);
                setupDialog = builder.create();
                setupDialog.show();

            }


    }

    /**
     * Casts the host to FragmentMyActivity, so any other host activity throws ClassCastException.
     */
    private void onNextClick(Activity activity, View button) {
        ((FragmentMyActivity) activity).movePage(1, true);
        // movePage runs on every page. Only the last page opens DontHaveIr; for example,
        // with totalSize 5 that is index 4.
        if (index == totalSize - 1) {
            // model and deviceName are passed as extras to DontHaveIr.
            Intent intent = new Intent(getActivity(), DontHaveIr.class);
            intent.putExtra("STRING_I_NEED", model);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
            startFragmentActivity(this, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    // The set-up dialog covers the page only until the next screen is up, so a return finds none.
    @Override
    public void onStop() {
        super.onStop();
        if (setupDialog != null) setupDialog.dismiss();
    }

    /**
     * Removes every row whose remote_fragment equals title, whatever its device, with title bound
     * as an argument rather than joined into the SQL. Opens and closes its own database handle.
     */
    public void deleteRemoteFromDb() {
        dbHelper = new DatabaseHelper(getActivity());
        database = dbHelper.getWritableDatabase();
        database.execSQL("DELETE FROM fragment_menu_name WHERE remote_fragment = ?",
                new Object[]{title});
        database.close();

    }

    /**
     * Needs a nonzero carrierFrequency and patternParts set first, as onCreateView arranges.
     * Example: 38000 Hz gives 1000000 / 38000 = 26 by integer division, so "340 170" becomes 8840
     * and 4420. A token that is not a number throws NumberFormatException and leaves pulseTimings
     * partly filled.
     */
    public void computeFrequencyTimings() {

        // Carrier period in microseconds
        int unitTime = 1000000 / carrierFrequency;

        List<String> tokens = new ArrayList<>(Arrays.asList(patternParts));
        pulseTimings = new int[tokens.size()];
        int token;
        for (int i = 0; i < tokens.size(); i++) {
            token = Integer.parseInt(tokens.get(i));
            pulseTimings[i] = token * unitTime;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no arguments were set, and then each read here throws; missing
        // int keys read as 0.
        index = getArguments().getInt("someInt");
        title = getArguments().getString("someTitle");
        frequency = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        deviceName = getArguments().getString("someDevice");
        totalSize = getArguments().getInt("someTotalSize");
    }

    /**
     * Logs a fixed message, then starts the activity from the given fragment; a null intent only
     * logs.
     */
    public static void startFragmentActivity (Fragment fragment,Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
