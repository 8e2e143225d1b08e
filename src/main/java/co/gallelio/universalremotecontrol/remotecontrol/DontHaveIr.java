/*
 * Offers three options to a user whose phone has no infrared emitter: opening the Wi-Fi remote,
 * emailing the feedback address with the phone's name and a typed set-top box model, or reading a
 * dialog about external IR blasters. onCreate binds the three buttons to their click handlers.
 * Every activity launch goes through startActivityWithLog. getDeviceName builds the phone label
 * from Build fields with the help of capitalizeWords.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import app.remote.ViewIds;
import app.remote.ViewResourceIds;
import app.remote.StyleIds;

public class DontHaveIr extends AppCompatActivity {

    Intent mainIntent;

    /**
     * Back does not call super, so instead of the default close it starts MainActivity on top of
     * this screen.
     */
    @Override
    public void onBackPressed() {
        mainIntent  = new Intent(this, MainActivity.class);
        startActivityWithLog(DontHaveIr.this, mainIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResourceIds.activity_dont_have_ir);

        findViewById(ViewIds.wifi_remote_button).setOnClickListener(this::onWifiClick);
        findViewById(ViewIds.email_button).setOnClickListener(this::onEmailClick);
        findViewById(ViewIds.ir_blaster_info_button).setOnClickListener(this::onInfoClick);

    }

    /**
     * Upper-cases the first letter of the string and the first letter after each whitespace, and
     * leaves all other characters unchanged. Null or empty input is returned as is. Example:
     * "maker one" becomes "Maker One".
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // A word that starts with a non-letter keeps the flag set until its first letter, so
            // "1st" becomes "1St".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * The startsWith check is case-sensitive. Example: with manufacturer "maker", model "maker m1"
     * gives "Maker M1" and model "M1" gives "Maker M1". In the second case only the manufacturer
     * is capitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return model.startsWith(manufacturer) ? capitalizeWords(model) : capitalizeWords(manufacturer) + " " + model;
    }

    /**
     * Sends the phone name and the model typed into the set-top box field as the mail body,
     * separated by a blank line.
     */
    private void onEmailClick(View v) {
        EditText modelField = findViewById(ViewIds.set_top_box_model);
        String modelName = modelField.getText().toString();
        String deviceName = getDeviceName();
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the address and
        // subject come from string resources.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",getString(StyleIds.feedback_email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StyleIds.feedback_subject));

        emailIntent.putExtra(Intent.EXTRA_TEXT, "Device Name : "+ deviceName +"\n\nSetTop Box Model : "+ modelName);
        // A null result means no installed app handles the mailto intent, so a toast is shown
        // instead of the chooser.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivityWithLog(DontHaveIr.this, Intent.createChooser(emailIntent, "Send email..."));
        } else {
            Toast.makeText(DontHaveIr.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }

    private void onWifiClick(View v) {
        Intent wifi;
        wifi = new Intent(this, WifiRemoteControl.class);
        startActivityWithLog(this, wifi);
    }

    /**
     * Builds the dialog's view in code rather than from a layout; the padding values are pixels on
     * all four sides.
     */
    private void onInfoClick(View v) {
        Dialog dialog = new Dialog(this);


        final LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        final TextView tv = new TextView(this);
        tv.setText("External IR Blaster:\n\n----------------------\n\nExternal IR Blaster is a small component which is easily Installed on phone. \n\nEasily available in market.\n\nAfter you have bought and connected.\n\nPlease contact us and we will guide you further.\n\n");
        tv.setPadding(114,114,114,114);
        ll.addView(tv);

        dialog.setContentView(ll);
        dialog.show();
    }

    /**
     * Same flow as onEmailClick but with a caller-supplied body and context, so it can run outside
     * this activity; the context supplies the strings, the package manager and the toast.
     */
    public void sendEmail(final String message, final Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",context.getString(StyleIds.feedback_email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StyleIds.feedback_subject));

        emailIntent.putExtra(Intent.EXTRA_TEXT, message );

        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivityWithLog(context, Intent.createChooser(emailIntent, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Logs before the null check, then ignores a null intent instead of passing it to
     * startActivity.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
