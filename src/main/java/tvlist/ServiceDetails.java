/*
 * Plain holder whose public final fields are set once by the constructor and read directly.
 */
package tvlist;

/**
 * A resolved network service: its name, host address, port and mDNS service type.
 */
public class ServiceDetails {
    public final String name;
    public final String host;
    public final int port;
    public final String serviceType;

    public ServiceDetails(String name, String host, int port, String serviceType) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.serviceType = serviceType;
    }
}
