/*
 * Keeps one id under key "id" in its own private preferences file. Each save replaces the last,
 * and apply writes asynchronously.
 */
package storage;

import android.content.Context;

/**
 * The serial number of the Roku device chosen in the device list.
 */
public class DeviceIdStore {
    public static void saveId(Context context, String id) {
        context.getSharedPreferences("roku_device_id", Context.MODE_PRIVATE).edit()
                .putString("id", id).apply();
    }
}
