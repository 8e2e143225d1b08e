/*
 * Returns true only when `ConnectivityManager` has an active `NetworkInfo` that reports connected;
 * with no active network it returns false.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** Whether the phone has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
