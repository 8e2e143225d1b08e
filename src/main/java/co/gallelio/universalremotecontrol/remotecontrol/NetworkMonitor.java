/*
 * Relays changes in the default network to a NetworkListener. On API 24 and later, the constructor
 * builds a NetworkCallback that forwards onAvailable and onLost to the listener and registers it
 * with ConnectivityManager. unregister later removes that same callback. The callback field is the
 * only state the two share, so unregister does nothing when no callback was built.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class NetworkMonitor {

    /**
     * Stays null below API 24. unregister checks for null before removing it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(@NonNull Context context, final NetworkListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    listener.onNetworkAvailable();
                }
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    listener.onNetworkLost();
                }
            };
            // getSystemService can return null. The callback is then built but never registered.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // The listener sets views, so from API 26 its callbacks are delivered on the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.registerDefaultNetworkCallback(networkCallback, new Handler(Looper.getMainLooper()));
                } else {
                    manager.registerDefaultNetworkCallback(networkCallback);
                }
            }
        }
    }

    public void unregister(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null && networkCallback != null) {
                manager.unregisterNetworkCallback(networkCallback);
            }
        }
    }

    /**
     * Each method runs once per onLost or onAvailable. Below API 26 no Handler is given, so these
     * calls are not routed to the main thread.
     */
    public interface NetworkListener {
        void onNetworkLost();
        void onNetworkAvailable();
    }
}
