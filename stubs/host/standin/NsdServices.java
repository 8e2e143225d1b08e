/*
 * Discovery here answers from the announced list, not the network. Each service announced before
 * discoverServices is called is reported once, shortly afterwards on the main looper. Services
 * announced after that call are never found by a discovery already running, and no service is ever
 * reported lost.
 */
package standin;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the network's mDNS, installed by Robolectric (@Config(shadows = NsdServices.class)):
 * NsdManager discovery finds the services announced with {@link #announce} (the stand-ins started
 * on this machine, e.g. an AndroidTv on its androidtv.host setting, 127.0.0.1 by default) and
 * resolve gives their host and port. Callbacks come on the main looper. The rest, and services not
 * announced, are Robolectric's ShadowNsdManager (shadowOf(nsdManager) still lists the listeners).
 */
@Implements(NsdManager.class)
public class NsdServices extends ShadowNsdManager {
    private static final List<NsdServiceInfo> announced = new ArrayList<>();

    /** Makes a service (type as in discoverServices, e.g. "_androidtvremote2._tcp.") findable. */
    public static void announce(String name, String type, String host, int port) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        try {
            info.setHost(InetAddress.getByName(host));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
        info.setPort(port);
        synchronized (announced) {
            announced.add(info);
        }
        System.out.println("mDNS announce: " + name + " " + type + " at " + host + ":" + port);
    }

    @Implementation
    @Override
    protected void discoverServices(String serviceType, int protocolType, NsdManager.DiscoveryListener listener) {
        super.discoverServices(serviceType, protocolType, listener);
        for (NsdServiceInfo service : find(null, serviceType)) {
            NsdServiceInfo found = new NsdServiceInfo();
            found.setServiceName(service.getServiceName());
            found.setServiceType(serviceType);
            post(() -> listener.onServiceFound(found));
        }
    }

    @Implementation
    @Override
    protected void resolveService(NsdServiceInfo serviceInfo, NsdManager.ResolveListener listener) {
        List<NsdServiceInfo> services = find(serviceInfo.getServiceName(), serviceInfo.getServiceType());
        if (services.isEmpty()) {
            // Not announced: kept for the test to answer, as ShadowNsdManager does.
            super.resolveService(serviceInfo, listener);
        } else {
            post(() -> listener.onServiceResolved(services.get(0)));
        }
    }

    private static List<NsdServiceInfo> find(String name, String type) {
        List<NsdServiceInfo> found = new ArrayList<>();
        synchronized (announced) {
            for (NsdServiceInfo service : announced) {
                if ((name == null || name.equals(service.getServiceName()))
                        && bare(type).equals(bare(service.getServiceType()))) {
                    found.add(service);
                }
            }
        }
        return found;
    }

    /** "_x._tcp.", "._x._tcp" and "_x._tcp" are the same type. */
    private static String bare(String type) {
        return type.replaceAll("^\\.+|\\.+$", "");
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Forgets the announced services; tests call it after each test (Robolectric runs @Resetter only for its own shadows). */
    public static void reset() {
        synchronized (announced) {
            announced.clear();
        }
    }
}
