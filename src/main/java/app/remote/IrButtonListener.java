/*
 * Sends one infrared code per click of a view. onClick queues transmit on this listener's single
 * background thread and, without waiting, counts the click through PreferenceStore and shows an ad
 * on every interval-th click. transmit optionally vibrates, rebuilds the int pattern from the
 * comma-separated text and passes it with the frequency to ConsumerIrManager. It falls back to the
 * DontHaveIr activity when there is no IR service, no emitter, or an exception while sending.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class IrButtonListener implements View.OnClickListener {

    private int[] pattern;

    private ConsumerIrManager irManager;
    private final Activity activity;
    private final int frequency;
    private String patternText;
    private final View view;
    /**
     * One thread per listener, so rapid clicks on the same button are sent one after another in
     * click order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    IrButtonListener(Activity activity, int frequency, String patternText, View view) {
        this.activity = activity;
        this.frequency = frequency;
        this.patternText = patternText;
        this.view = view;
    }

    private void openNoIrActivity() {
        logAndStartActivity(activity, new Intent(activity, DontHaveIr.class));
    }

    void transmit() {
        Log.v(">>>Remote", "frequency" + frequency);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        SharedPreferences settings = activity.getSharedPreferences("Vibration",
                Context.MODE_PRIVATE);
        // Vibration is on unless the "checkbox" key in the "Vibration" file holds false.
        boolean vibrationOn = settings.getBoolean("checkbox", true);
        if (vibrationOn && vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later need VibrationEffect; both branches give a 20 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(20,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(20);
            }
        }

        // Stripping spaces first lets "9000, 4500, 560" split into 9000, 4500 and 560.
        patternText = patternText.replace(" ", "");
        String[] parts = patternText.split(",");
        List<String> wordList = new ArrayList<>(Arrays.asList(parts));


        pattern = new int[wordList.size()];
        for (int i = 0; i < wordList.size(); i++) {
            String str = wordList.get(i);
            // An empty entry leaves 0, so "9000,,560" becomes [9000, 0, 560]. A non-numeric entry
            // makes parseInt throw before the try below, so it never reaches the DontHaveIr
            // fallback.
            if (!str.isEmpty()) {
                pattern[i] = Integer.parseInt(str);
            } else {
                Log.e("Action", "Empty string at index " + i);
            }
        }

        try {
            if (irManager != null) {
                if (irManager.hasIrEmitter()) {
                    Log.v(">>>>mPattern>>>>>", ">>>" + pattern.length) ;
                    irManager.transmit(frequency, pattern);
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
    }

    public void recordClickAndShowAds() {
        int count;
        int interval;
        int newCount;
        int remainder;
        // The count starts at 0 and the interval at 5. With a stored count of 4, newCount is 5 and
        // 5 % 5 is 0, so an ad shows; the next click gives 6 % 5 = 1 and no ad. An interval of 0
        // makes the modulo throw ArithmeticException.
        count = PreferenceStore.getInstance(activity).getInt("buttonClicksCount", 0);
        interval = PreferenceStore.getInstance(activity).getInt("clicksAdsInterval", 5);
        // copy count to put back on shared preferences
        newCount = count;
        // increment count
        newCount = newCount + 1;
        // put the new count in shared preferences
        PreferenceStore.getInstance(activity).putInt("buttonClicksCount", newCount);
        Log.v("value=i", ">>>" + count);
        Log.v("value=i2", ">>>" + interval);
        Log.v("value=i3", ">>>" + newCount);
        remainder = newCount % interval;
        Log.v("value=i(percentage)", ">>>" + remainder);
        if (remainder == 0) {
            // The ad manager is pointed at this activity before it shows the ad.
            AdManager.getInstance().setActivity(activity);
            AdManager.getInstance().showAd();
        }


    }

    @Override
    public void onClick(View view) {
        executor.execute(this::transmit);
        recordClickAndShowAds();
    }

    /**
     * Logger.d runs before the null check, so the line is logged even when no activity starts.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
