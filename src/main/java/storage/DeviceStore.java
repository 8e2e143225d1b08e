/*
 * Stores the chosen ItemEntry's host in a private preferences file and reads it back. getHost
 * returns null until something has been saved.
 */
package storage;

import android.content.Context;

import app.model.ItemEntry;

/**
 * The Roku device chosen in the device list: its ECP address.
 */
public class DeviceStore {
    private static final String PREFERENCES = "roku_device";
    private static final String HOST = "host";

    public static void saveDevice(Context context, ItemEntry device) {
        // apply writes to disk later, but getHost sees the new value at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(HOST, device.getHost()).apply();
    }

    public static String getHost(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(HOST, null);
    }
}
