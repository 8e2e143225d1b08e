/*
 * Result of one discovery answer; the search tells devices apart only by host.
 */
package dial;

/**
 * A device that answered the DIAL discovery search; host is its IP address.
 */
public class DialDevice {
    public String host;

    public DialDevice(String host) {
        this.host = host;
    }
}
