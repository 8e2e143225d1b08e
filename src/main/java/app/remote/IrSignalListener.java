/*
 * Sends one infrared code per click, on the clicking thread and without click counting. Afterwards
 * it flips the indicators inside the view given at construction, showing sentIndicator and hiding
 * sendingIndicator. transmit vibrates if enabled, parses the comma-separated pattern into ints and
 * sends it through ConsumerIrManager. When the service or emitter is missing, or sending throws,
 * it opens DontHaveIr instead.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import co.gallelio.universalremotecontrol.remotecontrol.DontHaveIr;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrSignalListener implements View.OnClickListener {

    private int[] pattern;
    private ConsumerIrManager irManager;
    private final Activity activity;
    private final int frequency;
    private String patternText;
    /**
     * Holds the indicator views; the view argument that onClick receives is not used for them.
     */
    private final View view;

    IrSignalListener(Activity activity, int frequency, String patternText, View view) {
        this.activity = activity;
        this.frequency = frequency;
        this.patternText = patternText;
        this.view = view;

    }

    private void openNoIrActivity() {
        logAndStartActivity(activity, new Intent(activity, DontHaveIr.class));
    }

    void transmit() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        SharedPreferences settings = activity.getSharedPreferences("Vibration",
                Context.MODE_PRIVATE);
        // Same "Vibration" setting as IrButtonListener, on by default.
        boolean vibrationOn = settings.getBoolean("checkbox", true);
        if (vibrationOn && vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(20,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(20);
        }

        // Removing spaces before splitting keeps entries such as " 560" from reaching parseInt,
        // which would reject the leading space.
        patternText = patternText.replace(" ", "");
        String[] parts = patternText.split(",");
        List<String> wordList = new ArrayList<>(Arrays.asList(parts));

        pattern = new int[wordList.size()];
        for (int i = 0; i < wordList.size(); i++) {
            // As in IrButtonListener, an empty entry such as in "9000,,560" leaves 0.
            if (!wordList.get(i).isEmpty()) {
                // A non-numeric entry throws NumberFormatException here, outside the try, so
                // onClick fails instead of opening DontHaveIr.
                pattern[i] = Integer.parseInt(wordList.get(i));
            }
        }
        Log.v(">>>Remote", "frequency" + frequency);
        Log.v(">>>Patturn", "frequency" + Arrays.toString(pattern));

        try {
            if (irManager != null) {

                if (irManager.hasIrEmitter()) {
                    Log.v(">>>>mPattern>>>>>", ">>>" + Arrays.toString(pattern));
                    irManager.transmit(frequency, pattern);
                    view.findViewById(ViewIds.sentIndicator).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.sendingIndicator).setVisibility(View.GONE);
                } else {
                    openNoIrActivity();
                    Log.v("Remote", "frequency: " + frequency);
                    Log.v("Remote", "pattern: " + Arrays.toString(pattern));
                }
            } else {
                openNoIrActivity();
                Log.v("Remote", "frequency: " + frequency);
                Log.v("Remote", "pattern: " + Arrays.toString(pattern));
            }
        } catch (Exception e) {
            openNoIrActivity();
        }
        // These two calls run on every path, including the DontHaveIr ones, so the row always ends
        // up showing sent.
        view.findViewById(ViewIds.sentIndicator).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.sendingIndicator).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // transmit runs on the UI thread here, and ConsumerIrManager.transmit returns only after
        // the pattern has been sent, so the click handler waits for it.
        transmit();
    }

    /**
     * Logs the fixed line before checking the intent, then starts the intent if it is non-null.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
