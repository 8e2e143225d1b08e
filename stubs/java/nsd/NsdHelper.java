package nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the NsdHelper library (com.rafakob.nsdhelper.NsdHelper), the members SearchTv
 * calls, over Android's NsdManager: discovery of one service type that stops after the timeout,
 * found services resolved one at a time, and registration of a service on a free port.
 */
public class NsdHelper {
    private static final String TAG = "NsdHelper";

    private final NsdManager nsdManager;
    private final NsdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<android.net.nsd.NsdServiceInfo> toResolve = new ArrayDeque<>();
    private boolean logEnabled;
    private boolean autoResolveEnabled = true;
    private long discoveryTimeoutMillis = 15000;
    private boolean discovering;
    private boolean resolving;

    public NsdHelper(Context context, NsdListener listener) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.listener = listener;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoResolveEnabled(boolean autoResolveEnabled) {
        this.autoResolveEnabled = autoResolveEnabled;
    }

    public void setDiscoveryTimeout(int seconds) {
        this.discoveryTimeoutMillis = seconds * 1000L;
    }

    public void registerService(String serviceName, String serviceType) {
        android.net.nsd.NsdServiceInfo info = new android.net.nsd.NsdServiceInfo();
        info.setServiceName(serviceName);
        info.setServiceType(serviceType);
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            info.setPort(socket.getLocalPort());
        } catch (IOException e) {
            listener.onNsdError(e.getMessage(), 0, "registerService()");
            return;
        }
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    public void startDiscovery(String serviceType) {
        if (discovering) {
            return;
        }
        discovering = true;
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        handler.postDelayed(this::stopDiscovery, discoveryTimeoutMillis);
    }

    /**
     * The NsdHelper library offers stopDiscovery as a public call; in this stub it is private and
     * runs only from the timeout that startDiscovery posts, so discovery cannot be stopped early.
     */
    private void stopDiscovery() {
        if (discovering) {
            discovering = false;
            nsdManager.stopServiceDiscovery(discoveryListener);
            listener.onNsdDiscoveryFinished();
        }
    }

    private synchronized void resolveNext() {
        if (!resolving && !toResolve.isEmpty()) {
            resolving = true;
            nsdManager.resolveService(toResolve.poll(), new ResolveListener());
        }
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    private final NsdManager.RegistrationListener registrationListener = new NsdManager.RegistrationListener() {
        @Override
        public void onServiceRegistered(android.net.nsd.NsdServiceInfo serviceInfo) {
            log("Registered " + serviceInfo.getServiceName());
            listener.onNsdRegistered(new NsdServiceInfo(serviceInfo));
        }

        @Override
        public void onRegistrationFailed(android.net.nsd.NsdServiceInfo serviceInfo, int errorCode) {
            listener.onNsdError("Registration failed", errorCode, "registerService()");
        }

        @Override
        public void onServiceUnregistered(android.net.nsd.NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onUnregistrationFailed(android.net.nsd.NsdServiceInfo serviceInfo, int errorCode) {
        }
    };

    private final NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
        @Override
        public void onDiscoveryStarted(String serviceType) {
            log("Discovery started: " + serviceType);
        }

        @Override
        public void onServiceFound(android.net.nsd.NsdServiceInfo serviceInfo) {
            log("Found " + serviceInfo.getServiceName());
            listener.onNsdServiceFound(new NsdServiceInfo(serviceInfo));
            if (autoResolveEnabled) {
                synchronized (NsdHelper.this) {
                    toResolve.add(serviceInfo);
                }
                resolveNext();
            }
        }

        @Override
        public void onServiceLost(android.net.nsd.NsdServiceInfo serviceInfo) {
            listener.onNsdServiceLost(new NsdServiceInfo(serviceInfo));
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            log("Discovery stopped: " + serviceType);
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            discovering = false;
            listener.onNsdError("Starting discovery failed", errorCode, "startDiscovery()");
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            listener.onNsdError("Stopping discovery failed", errorCode, "stopDiscovery()");
        }
    };

    private class ResolveListener implements NsdManager.ResolveListener {
        @Override
        public void onServiceResolved(android.net.nsd.NsdServiceInfo serviceInfo) {
            log("Resolved " + serviceInfo.getServiceName());
            listener.onNsdServiceResolved(new NsdServiceInfo(serviceInfo));
            done();
        }

        @Override
        public void onResolveFailed(android.net.nsd.NsdServiceInfo serviceInfo, int errorCode) {
            listener.onNsdError("Resolve failed", errorCode, "resolveService()");
            done();
        }

        private void done() {
            synchronized (NsdHelper.this) {
                resolving = false;
            }
            resolveNext();
        }
    }
}
