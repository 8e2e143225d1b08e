/*
 * Saves one `RemoteDevice`'s name, host, port and v2 flag in a private preferences file and
 * rebuilds the device from it. The host key marks whether a selection exists.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.Context;
import android.content.SharedPreferences;

import shared.remote.app.tv.client.hub.model.RemoteDevice;

/**
 * The Android TV picked in the hub list, kept for ClientListenerService, which connects to it.
 */
public class DevicePreferences {
    private static final String PREFERENCES = "selected_device";

    /** Stores the device, or clears the selection for null. */
    public static void setSelectedDevice(Context context, RemoteDevice device) {
        // Clearing first keeps values of an earlier device from mixing with the new one; for null
        // the file is left empty.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear();
        if (device != null) {
            editor.putString("name", device.getName()).putString("host", device.getHost())
                    .putInt("port", device.getPort()).putBoolean("v2", device.isV2());
        }
        // `apply` writes to disk in the background, but the in-memory preferences change at once,
        // so an immediate `getSelectedDevice` sees the new device.
        editor.apply();
    }

    /** The stored device, or null when none is selected. */
    public static RemoteDevice getSelectedDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String host = preferences.getString("host", null);
        // A missing name falls back to the host, a missing port to 0 and a missing flag to true.
        return host == null ? null : new RemoteDevice(preferences.getString("name", host), host,
                preferences.getInt("port", 0), preferences.getBoolean("v2", true));
    }
}
