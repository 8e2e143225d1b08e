/*
 * Reads and writes two boolean flags kept in separate SharedPreferences files: a ticked flag under
 * "tt" in "checkbox", and a device-connected flag under "check" in "deviceConnected". Both read
 * false until written. markDeviceConnected only ever sets its flag to true, while setTicked stores
 * whatever value it is given.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    Activity activity;
    Context context;

    public SettingsPrefs(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public boolean getTicked() {
        // The flag is false until set.
        return context.getSharedPreferences("checkbox", Context.MODE_PRIVATE).getBoolean("tt", false);
    }

    public boolean isDeviceConnected() {
        return context.getSharedPreferences("deviceConnected", Context.MODE_PRIVATE).getBoolean("check", false);
    }


    public void setTicked(boolean ticked) {
        SharedPreferences preferences = context.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tt", ticked);
        // apply writes to disk in the background, but the new value is visible to reads at once.
        editor.apply();
    }

    public void markDeviceConnected() {
        SharedPreferences preferences = context.getSharedPreferences("deviceConnected", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("check", true);
        editor.apply();
    }
}
