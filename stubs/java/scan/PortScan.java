package scan;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Stand-in for the port scan of the AndroidNetworkTools library (PortScan), the members RemoteInput
 * calls: a TCP connect with a timeout to each port, on a background thread; the listener is
 * called there.
 */
public class PortScan {
    private final InetAddress address;
    private final ArrayList<Integer> ports = new ArrayList<>();
    private int timeOutMillis = 1000;

    private PortScan(InetAddress address) {
        this.address = address;
    }

    public static PortScan onAddress(String address) throws UnknownHostException {
        return new PortScan(InetAddress.getByName(address));
    }

    public PortScan setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public PortScan setPort(int port) {
        ports.clear();
        ports.add(port);
        return this;
    }

    /** TCP is the only method here. */
    public PortScan setMethodTCP() {
        return this;
    }

    /**
     * Ports are tried one after another on a single new thread; the library spreads them over a
     * pool of threads and lets a scan be cancelled.
     */
    public PortScan doScan(final PortListener listener) {
        new Thread(() -> {
            ArrayList<Integer> open = new ArrayList<>();
            for (int port : ports) {
                boolean isOpen;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), timeOutMillis);
                    isOpen = true;
                } catch (IOException e) {
                    isOpen = false;
                }
                if (isOpen) {
                    open.add(port);
                }
                listener.onResult(port, isOpen);
            }
            listener.onFinished(open);
        }, "PortScan").start();
        return this;
    }

    public interface PortListener {
        void onResult(int portNo, boolean open);

        void onFinished(ArrayList<Integer> openPorts);
    }
}
