/*
 * Shows a rate-this-app dialog and remembers, in the "apprater" preferences, whether it should
 * ever appear again. maybeShowRatePrompt returns early once "dontshowagain" is set. Otherwise it
 * bumps a launch count, stores the first-launch time, and shows the dialog. The dialog has three
 * buttons: rate opens the store link and sets the flag, feedback sends an email through
 * DontHaveIr, and "later" only closes the dialog, so the prompt comes back on the next call.
 */
package app.remote;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.gallelio.universalremotecontrol.remotecontrol.DontHaveIr;

import com.safedk.android.utils.Logger;

public class AppRater {
    private final String appName;
    private final Context context;
    private final String storeUrl;

    public AppRater(Context context) {
        this.context = context;
        // The app name and store link are read from string resources once, when the object is
        // built.
        this.appName = context.getString(StyleIds.appName);
        this.storeUrl = context.getString(StyleIds.rateUrl);
    }

    private void openStoreListing(SharedPreferences.Editor editor, Dialog dialog, View view) {
        // Only the rate button reaches this. The editor is the one maybeShowRatePrompt already
        // applied. This later commit writes the flag that stops all future prompts and then opens
        // the store page with a VIEW intent.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
            startActivitySafely(this.context, new Intent("android.intent.action.VIEW", Uri.parse(this.storeUrl)));
        }
        dialog.dismiss();
    }

    private void reportProblem(Dialog dialog, View view) {
        // The email goes out with an empty first argument. The flag is not set, so the prompt can
        // show again.
        new DontHaveIr().sendEmail("", this.context);
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setTitle("Rate " + this.appName);
        LinearLayout linearlayout = new LinearLayout(this.context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this.context);
        textView.setText("If you enjoyed using " + this.appName + ", please take a moment to rate it. Thanks for your support!");
        textView.setPadding(70, 60, 50, 30);
        linearlayout.addView(textView);
        Button rateButton = new Button(this.context);
        rateButton.setText("Rate Us 5 Star!!");
        // Each color is a string resource parsed by Color.parseColor, which throws
        // IllegalArgumentException unless the string is a color it knows, such as "#RRGGBB".
        rateButton.setBackgroundColor(Color.parseColor(this.context.getString(ColorIds.rateButtonColor)));
        rateButton.setTextColor(Color.parseColor(this.context.getString(ColorIds.buttonTextColor)));
        rateButton.setOnClickListener(v -> openStoreListing(editor, dialog, v));
        linearlayout.addView(rateButton);
        Button feedbackButton = new Button(this.context);
        feedbackButton.setText("Worst, Need Imporvement");
        feedbackButton.setBackgroundColor(Color.parseColor(this.context.getString(ColorIds.feedbackButtonColor)));
        feedbackButton.setTextColor(Color.parseColor(this.context.getString(ColorIds.buttonTextColor)));
        feedbackButton.setOnClickListener(v -> reportProblem(dialog, v));
        linearlayout.addView(feedbackButton);
        Button laterButton = new Button(this.context);
        laterButton.setText("Remind me later");
        laterButton.setBackgroundColor(Color.parseColor(this.context.getString(ColorIds.laterButtonColor)));
        laterButton.setTextColor(Color.parseColor(this.context.getString(ColorIds.buttonTextColor)));
        laterButton.setOnClickListener(v -> dismissDialog(dialog, v));
        linearlayout.addView(laterButton);
        dialog.setContentView(linearlayout);
        dialog.show();
    }

    public void maybeShowRatePrompt(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counts this call as one more launch. The count starts at 0, so the first call stores 1.
        long launchCount = sharedPreferences.getLong("launch_count", 0L) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunchDate = sharedPreferences.getLong("date_firstlaunch", 0L);
        // 0 means no first launch was recorded yet. Only the first call stores the current time,
        // and later calls keep it.
        if (firstLaunchDate == 0L) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunchDate);
        }
        // The count is at least 1 and the first-launch time is set at or before now, so both tests
        // pass unless the clock has moved back. The dialog therefore shows on each call until the
        // rate button sets the flag.
        if (launchCount >= 0 && System.currentTimeMillis() >= firstLaunchDate) {
            showRateDialog(editor);
        }
        // Saves the launch count and first-launch time after the dialog has been shown. The
        // dialog's buttons run later, when the user taps them.
        editor.apply();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
