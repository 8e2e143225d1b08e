/*
 * Wraps the private "lean" SharedPreferences file behind one process-wide instance, reading and
 * writing int and long values by key.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("lean", Context.MODE_PRIVATE);
    }

    /**
     * The instance is created lazily on the first call; later calls ignore their context argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * A missing key gives def here, while getLong always falls back to 0.
     */
    public int getInt(String key, int def) {
        return preferences != null ? preferences.getInt(key, def) : 0;
    }

    public long getLong(String key) {
        return preferences != null ? preferences.getLong(key, 0L) : 0L;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        // apply writes to disk in the background, but a read made right after it already sees the
        // new value.
        edit.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }
}
