package nsd;

import java.net.InetAddress;

/**
 * Stand-in for the service value of the NsdHelper library (its NsdService): a found or resolved
 * service as Android's NsdManager reports it.
 */
public class NsdServiceInfo {
    private final android.net.nsd.NsdServiceInfo info;

    NsdServiceInfo(android.net.nsd.NsdServiceInfo info) {
        this.info = info;
    }

    public String getName() {
        return info.getServiceName();
    }

    public String getServiceName() {
        return info.getServiceName();
    }

    public String getType() {
        return info.getServiceType();
    }

    public int getPort() {
        return info.getPort();
    }

    public String getHostAddress() {
        InetAddress host = info.getHost();
        return host == null ? null : host.getHostAddress();
    }

    public String getHostname() {
        InetAddress host = info.getHost();
        return host == null ? null : host.getHostName();
    }
}
