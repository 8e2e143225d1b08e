/*
 * Runs one SSDP search per start call, on a new thread. It sends a single M-SEARCH and collects
 * answers until a fixed window ends, reporting each new LOCATION host as a DialDevice. The found
 * list is local to each search and the shared instance has no fields, so overlapping searches do
 * not mix.
 */
package discovery;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import dial.DialDevice;

/**
 * DIAL discovery: sends an SSDP M-SEARCH for DIAL devices and reports each device that answers
 * once, by the host of its LOCATION header. The address searched is the setting
 * "roku.discovery.address" (system property, "host:port"); without it, SSDP's multicast group.
 * Callbacks run on the search thread.
 */
public class DeviceDiscovery {
    public static final String ADDRESS_PROPERTY = "roku.discovery.address";
    static final String SSDP_ADDRESS = "239.255.255.250:1900";
    static final String SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    /**
     * Length of the listening window. It is also sent as the MX header in whole seconds: 3000 /
     * 1000 gives MX: 3.
     */
    static final int SEARCH_MILLIS = 3000;

    private static final DeviceDiscovery instance = new DeviceDiscovery();

    public interface Listener {
        void onFinished(ArrayList devices);

        void onDeviceFound(DialDevice device);
    }

    public static DeviceDiscovery getInstance() {
        return instance;
    }

    public void start(final Listener listener, Context context) {
        new Thread(() -> search(listener), "DeviceDiscovery").start();
    }

    private void search(Listener listener) {
        ArrayList<DialDevice> devices = new ArrayList<>();
        String address = System.getProperty(ADDRESS_PROPERTY, SSDP_ADDRESS);
        try (DatagramSocket socket = new DatagramSocket()) {
            // Splitting at the last colon turns SSDP_ADDRESS into its group address and port 1900.
            // A value without a colon makes substring throw, and a bad port makes parseInt or
            // InetSocketAddress throw; the catch below takes all of these.
            int colon = address.lastIndexOf(':');
            String message = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + address + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: " + SEARCH_MILLIS / 1000 + "\r\n"
                    + "ST: " + SEARCH_TARGET + "\r\n\r\n";
            byte[] data = message.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(data, data.length, new InetSocketAddress(
                    address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))));
            // The deadline is fixed here, so however many answers arrive, the search lasts about
            // SEARCH_MILLIS.
            long end = System.currentTimeMillis() + SEARCH_MILLIS;
            byte[] buffer = new byte[2048];
            for (long left = SEARCH_MILLIS; left > 0; left = end - System.currentTimeMillis()) {
                // The timeout is only the time still left, so a trickle of answers cannot stretch
                // the window. The loop test keeps it above 0, which setSoTimeout would treat as
                // waiting forever.
                socket.setSoTimeout((int) left);
                // A fresh packet each round restores the full 2048-byte length, because receiving
                // shrinks a packet's length to the last answer. Longer answers are cut at 2048
                // bytes.
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String host = locationHost(new String(answer.getData(), 0, answer.getLength(),
                        StandardCharsets.US_ASCII));
                // Answers without a usable LOCATION are skipped. A host already listed is reported
                // only once, however often it answers.
                if (host != null && !contains(devices, host)) {
                    DialDevice device = new DialDevice(host);
                    devices.add(device);
                    listener.onDeviceFound(device);
                }
            }
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            Log.w("DeviceDiscovery", "Search failed", e);
        }
        // Reached after success and after any caught failure, with whatever was found so far,
        // possibly nothing.
        listener.onFinished(devices);
    }

    private static boolean contains(ArrayList<DialDevice> devices, String host) {
        for (DialDevice device : devices) {
            if (device.host.equals(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The host of the LOCATION header of an SSDP answer, or null if it has none.
     */
    private static String locationHost(String answer) {
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            // colon > 0 skips lines with no header name, such as the status line. The name match
            // ignores case and surrounding spaces. Only the first LOCATION line is used, and a
            // malformed URL there gives null.
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("LOCATION")) {
                try {
                    return new URL(line.substring(colon + 1).trim()).getHost();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
