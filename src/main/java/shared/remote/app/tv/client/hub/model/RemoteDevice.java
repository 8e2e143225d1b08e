/*
 * Immutable record of one discovered TV, used directly as a list item. Two reports of one host and
 * port count as one device, even when their names or protocol flags differ.
 */
package shared.remote.app.tv.client.hub.model;

/**
 * An Android TV found on the network: its service name, address and remote port, and whether it
 * speaks version 2 of the remote protocol (service _androidtvremote2). Two devices are the same
 * when address and port are.
 */
public class RemoteDevice {
    private final String name;
    private final String host;
    private final int port;
    private final boolean v2;

    public RemoteDevice(String name, String host, int port, boolean v2) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.v2 = v2;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isV2() {
        return v2;
    }

    @Override
    public boolean equals(Object other) {
        // name and v2 play no part in equality.
        return other instanceof RemoteDevice && host.equals(((RemoteDevice) other).host) && port == ((RemoteDevice) other).port;
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal devices share host and port and so hash alike. A null host
        // makes both methods throw.
        return host.hashCode() * 31 + port;
    }

    /** The name, as the device list shows it. */
    @Override
    public String toString() {
        return name;
    }
}
