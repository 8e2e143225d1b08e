/*
 * Builds one page of an IR remote. onCreate reads the page index, title, model, device and page
 * count from the arguments that newInstance packs. onCreateView inflates the layout, hides or
 * shows button groups according to the device string, and calls one bind method. Each bind method
 * queries the remote table for rows whose fragment equals the title, then attaches an
 * IrSignalListener built from the row's frequency and main_frame to the view tagged with the row's
 * button_fragment. The save button records the title in fragment_menu_name. The done button calls
 * moveToNextPage(true) on the host and, on the last page, opens the next screen. The dbHelper, db
 * and cursor fields are shared by every database method, so each call replaces the handles the
 * previous one left.
 */
package app.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.DontHaveIr;
import co.gallelio.universalremotecontrol.remotecontrol.FragmentLoadTempleteActivity;
import co.gallelio.universalremotecontrol.remotecontrol.FragmentMyActivity;
import co.gallelio.universalremotecontrol.remotecontrol.LocalPowerActivity;
import co.gallelio.universalremotecontrol.remotecontrol.R;

import com.safedk.android.utils.Logger;

import db.DatabaseHelper;

public class RemoteFragment3 extends Fragment {


    /**
     * Set from the arguments in onCreate. It is the fragment filter in loadRemoteCursor and the
     * menu name written to fragment_menu_name.
     */
    private String remoteTitle = "";
    View rootView;
    /**
     * Position of this page among totalSize pages. onDoneClick acts only when it equals totalSize
     * - 1.
     */
    private int index = 0;
    /**
     * frequency and mainFrame are overwritten for each cursor row in the bind methods. Each
     * listener is built from the values current at that moment, so afterwards these fields hold
     * the last row's values.
     */
    int frequency;
    String mainFrame;
    String model = "";
    /**
     * Picks the branch in onCreateView, is stored with the menu entry, and is passed to
     * FragmentMyActivity. A null device from missing arguments would make the switch throw
     * NullPointerException.
     */
    String device ="";

    int totalSize = 0;
    public DatabaseHelper dbHelper;
    /**
     * Every database method below reuses db and cursor. Handles are closed through these fields,
     * so one method must finish with them before another method replaces them.
     */
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * Non-cancelable progress dialog created by onSaveRemoteClick and dismissed in onStop.
     */
    AlertDialog dialog;

    /**
     * Opens its own writable handle, writes "0" to the Activity preferences, then empties the
     * power table. The cursor it closes is whatever the previous call left in the field, which on
     * the save path is saveMenuEntry's query; with cursor still null it would throw.
     */
    private void clearPowerData() {
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        SharedPreferences preferences = requireActivity().getSharedPreferences("Activity",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("","0");
        editor.apply();

        // Has no WHERE clause, so it removes every row of the power table, not only rows tied to
        // this title.
        db.execSQL("delete from power"); // clear the database of power table
        cursor.close();
        db.close();
    }

    /**
     * Inserts remoteTitle and device without checking for an existing row; onSaveRemoteClick calls
     * it only after isRemoteStored returned false. The query result stays open in cursor for a
     * later close.
     */
    private void saveMenuEntry() {
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment","device"},
                "_ID", null, null, null, null);

        ContentValues values = new ContentValues();
        values.put("remote_fragment", remoteTitle);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        db.close();
    }

    /**
     * Removes every menu row named exactly remoteTitle and inserts a fresh one, so the entry gets a
     * new _id.
     */
    private void replaceMenuEntry() {
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        // The title is bound as a parameter, so quotes inside it need no escaping, and the match
        // is exact.
        String selectionArgs[] = {remoteTitle};
        db.delete("fragment_menu_name", "remote_fragment = ?", selectionArgs);

        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment","device"},
                "_ID", null, null, null, null);

        ContentValues values = new ContentValues();
        values.put("remote_fragment", remoteTitle);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        db.close();
        cursor.close();
    }

    /**
     * Hides the home button panel and shows the HDMI panel; the View argument is not read.
     * bindPowerButtons wires it to the power panel click.
     */
    private void togglePanelA(View v) {
        rootView.findViewById(R.id.remote_home_btn_panel).setVisibility(View.GONE);
        rootView.findViewById(R.id.remote_hdmi_btn_panel).setVisibility(View.VISIBLE);
    }

    /**
     * Same effect as togglePanelA; bindHdmiButtons wires it.
     */
    private void togglePanelB(View v) {
        rootView.findViewById(R.id.remote_home_btn_panel).setVisibility(View.GONE);
        rootView.findViewById(R.id.remote_hdmi_btn_panel).setVisibility(View.VISIBLE);}

    /**
     * Same effect as togglePanelA; bindVolumeButtons wires it.
     */
    private void togglePanelC(View v) {
        rootView.findViewById(R.id.remote_home_btn_panel).setVisibility(View.GONE);
        rootView.findViewById(R.id.remote_hdmi_btn_panel).setVisibility(View.VISIBLE);
    }

    /**
     * Colors the save button, then branches on isRemoteStored. A title that is already stored is
     * replaced so it gets a new _id, and a toast says so. A new title is inserted and the power
     * table is cleared. Both paths put "0" under STRING_I_NEED and start
     * FragmentLoadTempleteActivity.
     */
    private void onSaveRemoteClick(Activity activity, View v) {
        rootView.findViewById(R.id.home_menu_save).setBackgroundColor(Color.parseColor("#FF66729B"));
        // Must run before replaceMenuEntry or saveMenuEntry, because both change the rows it
        // scans.
        boolean remoteStored = isRemoteStored();
        SharedPreferences preferences = requireActivity().getSharedPreferences("Activity",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (remoteStored){
            editor.putString("","0");
            editor.apply();
            replaceMenuEntry();

            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
            db.close();
            cursor.close();
            // Here STRING_I_NEED carries "0", while onDoneClick uses the same key to carry the
            // model.
            i.putExtra("STRING_I_NEED", "0");
            startActivityFromFragment(this, i);

        }
        else{
            saveMenuEntry();
            // Called after saveMenuEntry, so the cursor it closes is the one saveMenuEntry opened.
            clearPowerData();
            editor.putString("","0");
            editor.apply();
            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
            db.close();
            cursor.close();
            i.putExtra("STRING_I_NEED", "0");
            startActivityFromFragment(this, i);
        }

        // The dialog is shown after the launch is requested, because startActivity returns before
        // the new screen appears. Being non-cancelable, it stays until onStop dismisses it.
        final ProgressBar progressBar = new ProgressBar(requireContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(progressBar);
        builder.setMessage("Setting Up Your Remote...");
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Only the last page acts. It needs index == totalSize - 1 and a non-null IR service; on other
     * pages only moveToNextPage runs. The host activity must be a LocalPowerActivity or the cast
     * throws.
     */
    private void onDoneClick(Activity activity, View v) {
        ((LocalPowerActivity) activity).moveToNextPage(true);
        ConsumerIrManager irManager = (ConsumerIrManager) requireActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // Example: with totalSize 3, only index 2 reaches either branch, and hasIrEmitter decides
        // between FragmentMyActivity and DontHaveIr. A null service skips both branches.
        if (irManager != null && (index == totalSize - 1) && (irManager.hasIrEmitter())) {
            Intent i = new Intent(getActivity(), FragmentMyActivity.class);
            // The page index is sent as it is. With totalSize 5 on page 4, the extra carries "4".
            i.putExtra("STRING_I_NEED", model);
            i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            i.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", String.valueOf(index));
            startActivityFromFragment(this, i);
        } else if (irManager != null && (index == totalSize - 1) && (!irManager.hasIrEmitter())) {
            Intent i = new Intent(getActivity(), DontHaveIr.class);
            // Started through the activity context with no extras, unlike the FragmentMyActivity
            // branch.
            startActivityFromContext(requireActivity(), i);
        }
    }

        /**
         * Packs the page data under the keys onCreate reads back. The fragment must be created
         * through this method, because onCreate calls getArguments() without a null check.
         */
        public static RemoteFragment3 newInstance(int index, String title, String frequency, String pattern, String model, String device, int totalSize) {
            RemoteFragment3 remoteFragment3 = new RemoteFragment3();
            Bundle args = new Bundle();
            args.putInt("someInt", index);
            args.putString("someTitle", title);
            args.putString("someFreq", frequency);
            args.putString("somePat", pattern);
            args.putString("someModel", model);
            args.putString("someDevice", device);
            args.putInt("someTotalSize", totalSize);
            remoteFragment3.setArguments(args);
            return remoteFragment3;
        }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_remote_home, container, false);
        final Activity activity = getActivity();
        Log.v(">>>HDMISwitch",device);
        // Only the listed device strings match. Any other value leaves every key unbound except
        // save and done. Each matching branch calls exactly one bind method, and that method runs
        // its own query for this title.
        switch (device) {
            case "DVDPlayers":
            case "BluRayPlayers":
            case "HomeTheater":
            case "SoundBar":
            case "AVReceivers": {
                rootView.findViewById(R.id.rc_voice_up).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_voice_down).setVisibility(View.GONE);

                bindVolumeButtons();
                break;
            }
            case "Set-top-box":
                bindVolumeButtons();
                break;
            // These visibility changes come before bindHdmiButtons. Binding finds views by tag and
            // does not depend on visibility.
            case "HDMISwitch": {
                rootView.findViewById(R.id.rc_voice_up).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_voice_down).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_power).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_channel_down).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_numline_1).setVisibility(View.GONE);

                rootView.findViewById(R.id.rc_numline_2).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rc_numline_3).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rc_numline_4).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rc_numline_5).setVisibility(View.VISIBLE);


                bindHdmiButtons();
                break;
            }
            case "Projectors":
                bindVolumeButtons();
                break;
            case "TV":
                bindVolumeButtons();
                break;
            case "AC":
                // Swaps the two container layouts, then bindPowerButtons binds the power keys by
                // id and by tag.
                rootView.findViewById(R.id.rc_conlyout1).setVisibility(View.GONE);
                rootView.findViewById(R.id.rc_conlyout2).setVisibility(View.VISIBLE);
                bindPowerButtons();
        }


        //To save the remote in fragment menu remote
        rootView.findViewById(R.id.home_menu_save).setOnClickListener(v -> onSaveRemoteClick(activity, v));

        //To Switch from one remote to another remote,after completing the one remote.
        rootView.findViewById(R.id.remote_home_done).setOnClickListener(v -> onDoneClick(activity, v));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // The save dialog covers the page only until the next screen is up, so a return finds none.
    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Used for the AC branch. For each remote row of this title it derives frequency and
     * mainFrame, falling back to 38000 and a fixed pattern when a value is null or fails to read.
     * It then binds the view that matches the row's button_fragment tag; rows whose tag has no
     * view are skipped. db and cursor are closed after the loop, so loadRemoteCursor must run
     * first.
     */
    public void bindPowerButtons() {

        //To change the power panel.
        rootView.findViewById(R.id.remote_power_btn_panel).setOnClickListener(v -> togglePanelA(v));

        loadRemoteCursor();

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("frequency")) != null) {
                        // Example: the text "36000" is used as is, while "38k" makes parseInt
                        // throw and the catch sets 38000.
                        frequency = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                    } else {
                        frequency = 38000;
                    }
                } catch (Exception e) {
                    // Also reached when the column is missing, because getColumnIndexOrThrow
                    // throws IllegalArgumentException into this catch.
                    frequency = 38000;
                }

                try {
                    // A null main_frame falls back to the fixed pattern below (microseconds at
                    // 38 kHz, the form IrSignalListener reads), as does a read error.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("main_frame")) != null) {
                        mainFrame = cursor.getString(cursor.getColumnIndexOrThrow("main_frame"));
                    } else {
                        mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                    }
                } catch (Exception e) {
                    mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                }
                String key = cursor.getString(cursor.getColumnIndexOrThrow("button_fragment"));
                // Only rows whose button_fragment names a view tag in this layout are bound.
                if (rootView.findViewWithTag(key) != null) {
                    Log.v(">>>>>PowerOn", (remoteTitle + ":" + key));
                    // Rebinds the view tagged PowerOn on every matching row, so after the loop it
                    // carries the last matching row's signal. A layout without that tag throws
                    // here.
                    rootView.findViewWithTag("PowerOn").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                    switch (key) {
                        case "HDMI4":
                            rootView.findViewWithTag("HDMI4").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "PowerOn":
                            Log.v(">>>>>PowerOn", frequency + ":" + mainFrame);
                            // PowerOn, PowerOff and Power bind by view id, so the tag only decides
                            // which case runs.
                            rootView.findViewById(R.id.rc_power_on).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "PowerOff":
                            rootView.findViewById(R.id.rc_power_off).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            Log.v(">>>>>PowerOff", frequency + ":" + mainFrame);
                            break;
                        case "Power":

                            rootView.findViewById(R.id.rc_power).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            Log.v(">>>>>Power", frequency + ":" + mainFrame);
                            break;
                    }

                }
            }
        }
        // The listeners were built from values, not from the cursor, so closing here does not
        // affect them.
        db.close();
        cursor.close();

    }

    /**
     * Uses the same row loop and fallbacks as bindPowerButtons. Only rows tagged HDMI1 to HDMI4
     * get a listener, attached to the view carrying that tag; other matching tags are ignored.
     */
    public void bindHdmiButtons() {
        rootView.findViewById(R.id.remote_power_btn_panel).setOnClickListener(v -> togglePanelB(v));
        loadRemoteCursor();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("frequency")) != null) {
                        frequency = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                    } else {
                        frequency = 38000;
                    }
                } catch (Exception e) {
                    frequency = 38000;
                }

                try {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("main_frame")) != null) {
                        mainFrame = cursor.getString(cursor.getColumnIndexOrThrow("main_frame"));
                    } else {
                        mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                    }
                } catch (Exception e) {
                    mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                }
                String key = cursor.getString(cursor.getColumnIndexOrThrow("button_fragment"));
                if (rootView.findViewWithTag(key) != null) {
                    switch (key) {
                        case "HDMI1":
                            rootView.findViewWithTag("HDMI1").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "HDMI2":
                            rootView.findViewWithTag("HDMI2").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "HDMI3":
                            rootView.findViewWithTag("HDMI3").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "HDMI4":
                            rootView.findViewWithTag("HDMI4").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                    }


                }
            }
        }
        db.close();
        cursor.close();
    }

    /**
     * Uses the same row loop and fallbacks as bindPowerButtons. The three power bars are bound by
     * id and made visible only when a row for that key exists. Channel keys get click listeners.
     */
    public void bindVolumeButtons() {

        rootView.findViewById(R.id.remote_power_btn_panel).setOnClickListener(v -> togglePanelC(v));
        loadRemoteCursor();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    if (cursor.getString(cursor.getColumnIndexOrThrow("frequency")) != null) {
                        frequency = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("frequency")));
                    } else {
                        frequency = 38000;
                    }
                } catch (Exception e) {
                    frequency = 38000;
                }

                try {

                    if (cursor.getString(cursor.getColumnIndexOrThrow("main_frame")) != null) {
                        mainFrame = cursor.getString(cursor.getColumnIndexOrThrow("main_frame"));
                    } else {
                        mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                    }
                } catch (Exception e) {
                    mainFrame = "8840, 4420, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 40560, 8840, 2210, 572, 99112";
                }
                String key = cursor.getString(cursor.getColumnIndexOrThrow("button_fragment"));
                if (rootView.findViewWithTag(key) != null) {
                    switch (key) {
                        case "PowerOn":
                            rootView.findViewById(R.id.rc_power_on_bar).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.rc_power_on_bar).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "PowerOff":
                            rootView.findViewById(R.id.rc_power_off_bar).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.rc_power_off_bar).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "Power":
                            rootView.findViewById(R.id.rc_power_bar).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.rc_power_bar).setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "Volume_Down":
                            // Volume keys are set as touch listeners through RepeatTouchListener
                            // with 150 and 150 as its arguments, wrapping the IR listener, rather
                            // than as plain click listeners.
                            rootView.findViewWithTag("Volume_Down").setOnTouchListener(new RepeatTouchListener(150, 150, new IrSignalListener(getActivity(),
                                    frequency, mainFrame, rootView)));

                            break;
                        case "Channel_Up":
                            rootView.findViewWithTag("Channel_Up").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "Channel_Down":
                            rootView.findViewWithTag("Channel_Down").setOnClickListener(new IrSignalListener(getActivity(), frequency, mainFrame, rootView));
                            break;
                        case "Volume_Up":
                            rootView.findViewWithTag("Volume_Up").setOnTouchListener(new RepeatTouchListener(150, 150, new IrSignalListener(getActivity(),
                                    frequency, mainFrame, rootView)));

                            break;

                    }

                }
            }
        }
        db.close();
        cursor.close();
    }

    /**
     * Verify if remote name is already present in fragment_menu_name table.
     * @return TRUE if remote name present else FALSE.
     */
    public boolean isRemoteStored(){
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getReadableDatabase();
        // The match against remoteTitle is made in the loop below, not in the query.
        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment","device"},
                "_ID", null, null, null, null);
        boolean stored = false;

        // Stops at the first match. This check is exact and case-sensitive, as is the delete in
        // replaceMenuEntry. A row with a null remote_fragment would throw on equals.
        while (cursor.moveToNext() && !stored) {
            if (cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")).equals(remoteTitle)) {
                stored = true;
            }
        }
        // Both handles are closed before returning, so the save methods called next open their
        // own.
        db.close();
        cursor.close();

        return stored;
    }

    /**
     * Leaves db and cursor open in the fields; the bind methods close them after iterating. Only
     * rows of exactly this title are read.
     */
    public void loadRemoteCursor() {

        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getReadableDatabase();

        Log.v("equal value", ">>>>>>>>" + remoteTitle);
        String[] projection = {BaseColumns._ID, "fragment", "button_fragment", "frequency", "main_frame"};
        // The title is bound as a parameter, so no escaping is needed.
        String[] selectionArgs = {remoteTitle};

        String selection = "fragment = ? ";

        // No ORDER BY is given, so SQLite decides the row order. When two rows share a
        // button_fragment, the later row's listener replaces the earlier one.
        cursor = db.query("remote", projection, selection, selectionArgs, null, null, null);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A missing key yields 0 for the ints and null for the strings, replacing the field
        // defaults.
        index = getArguments().getInt("someInt");
        remoteTitle = getArguments().getString("someTitle");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
       totalSize = getArguments().getInt("someTotalSize");

    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
