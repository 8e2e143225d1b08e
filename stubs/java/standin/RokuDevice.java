package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for a Roku streaming player, running on this machine and answering from its own state:
 * <ul>
 * <li>the ECP HTTP API on 127.0.0.1 (port 8060, the port the app asks): GET /query/device-info
 * (name, serial number, power mode), POST /keypress/&lt;key&gt; (recorded in {@link #keypresses}
 * and printed; PowerOn, PowerOff and Power change the power mode), GET /query/icon/&lt;id&gt; (a
 * PNG in a colour of its own for each id);</li>
 * <li>DIAL discovery: an SSDP M-SEARCH sent to its UDP port on 127.0.0.1 is answered with a
 * LOCATION on its ECP address. The app searches the address in the system property
 * roku.discovery.address, e.g. -Droku.discovery.address=127.0.0.1:1900.</li>
 * </ul>
 * From the command line: {@code java -cp target/classes standin.RokuDevice [ssdpPort]}; in tests:
 * {@link #start(int, int)} and {@link #stop()}.
 */
public class RokuDevice {
    public static final int ECP_PORT = 8060;

    /** Every key pressed, decoded ("Select", "Lit_a", ...), in order of arrival. */
    public final List<String> keypresses = Collections.synchronizedList(new ArrayList<>());

    private final String name;
    private final String serial;
    private volatile String powerMode = "PowerOn";
    private HttpServer server;
    private DatagramSocket ssdp;

    public RokuDevice(String name, String serial) {
        this.name = name;
        this.serial = serial;
    }

    public String powerMode() {
        return powerMode;
    }

    /** The UDP port on 127.0.0.1 that answers discovery. */
    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    /** Starts the ECP server and the discovery answer; a port of 0 takes a free one. */
    public void start(int ecpPort, int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, ecpPort), 0);
        server.createContext("/", this::answerEcp);
        server.start();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        Thread discovery = new Thread(this::answerDiscovery, "RokuDevice-ssdp");
        discovery.setDaemon(true);
        discovery.start();
    }

    public void stop() {
        if (ssdp != null) {
            ssdp.close();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    private String ecpAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
            } catch (IOException e) {
                return;
            }
            String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
            String target = header(search, "ST");
            if (!search.startsWith("M-SEARCH") || target == null || !(target.equals("ssdp:all")
                    || target.equals("roku:ecp") || target.equals("urn:dial-multiscreen-org:service:dial:1"))) {
                continue;
            }
            byte[] answer = ("HTTP/1.1 200 OK\r\n"
                    + "Cache-Control: max-age=3600\r\n"
                    + "ST: " + target + "\r\n"
                    + "USN: uuid:roku:ecp:" + serial + "\r\n"
                    + "EXT:\r\n"
                    + "Server: Roku/12.0.0 UPnP/1.0 Roku/12.0.0\r\n"
                    + "LOCATION: " + ecpAddress() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            try {
                ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                System.out.println("Roku stand-in: answered discovery from " + packet.getSocketAddress());
            } catch (IOException e) {
                System.out.println("Roku stand-in: discovery answer failed: " + e);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void answerEcp(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/keypress/")) {
            if (!method.equals("POST")) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            String key = URLDecoder.decode(path.substring("/keypress/".length()).replace("+", "%2B"), "UTF-8");
            keypresses.add(key);
            if (key.equals("PowerOn") || key.equals("PowerOff") || key.equals("Power")) {
                powerMode = key.equals("PowerOn") || (key.equals("Power") && !powerMode.equals("PowerOn"))
                        ? "PowerOn" : "DisplayOff";
            }
            System.out.println("Roku stand-in: keypress " + key + " (power mode " + powerMode + ")");
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && path.equals("/query/device-info")) {
            // The device-info reply carries only serial number, vendor, model, friendly name and
            // power mode, while a Roku returns many more fields, such as its software version and
            // network details.
            String info = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n"
                    + "<serial-number>" + serial + "</serial-number>\n"
                    + "<vendor-name>Roku</vendor-name>\n"
                    + "<model-name>Roku Express</model-name>\n"
                    + "<friendly-device-name>" + name + "</friendly-device-name>\n"
                    + "<power-mode>" + powerMode + "</power-mode>\n"
                    + "</device-info>\n";
            send(exchange, 200, "text/xml; charset=\"utf-8\"", info.getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/query/icon/")) {
            String id = path.substring("/query/icon/".length());
            // Every id, whatever it is, gets a plain 48x48 square in one colour taken from the
            // id's hash, whereas a Roku returns the app's own artwork.
            BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.7f, 0.9f);
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 48; x++) {
                    icon.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int ssdpPort = args.length > 0 ? Integer.parseInt(args[0]) : 1900;
        RokuDevice device = new RokuDevice("Living Room Roku", "YH00AA000001");
        device.start(ECP_PORT, ssdpPort);
        System.out.println("Roku stand-in: ECP on " + device.ecpAddress() + ", discovery on 127.0.0.1:"
                + device.ssdpPort() + " (run the app with -Droku.discovery.address=127.0.0.1:"
                + device.ssdpPort() + "); Ctrl-C stops it");
    }
}
