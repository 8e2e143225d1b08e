/*
 * Unlike a real Android TV, this one keeps the phones it has paired only in memory, so each new
 * instance starts with none. Its remote session sends nothing beyond configure, set-active and
 * pings, whereas a TV also reports its own state.
 */
package standin;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.ClientKeys;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.PoloPairing;

import com.google.polo.wire.protobuf.RemoteProto.Configure;
import com.google.polo.wire.protobuf.RemoteProto.DeviceInfo;
import com.google.polo.wire.protobuf.RemoteProto.PingRequest;
import com.google.polo.wire.protobuf.RemoteProto.RemoteMessage;
import com.google.polo.wire.protobuf.RemoteProto.SetActive;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for an Android TV: the TV's side of the Android TV remote protocol, on this machine.
 * <p>
 * Two TLS ports: remote (setting androidtv.port, default 6466) and pairing (remote + 1), on the
 * address of setting androidtv.host (default 127.0.0.1). Its certificate is made at start with the
 * JDK's RSA key generator and signature (ClientKeys, the app's own self-signed X.509 encoder), and
 * it asks every phone for its client certificate.
 * <p>
 * Pairing: request, options and configuration are acknowledged, then the TV shows (prints) a code
 * of 6 hex digits and checks the secret the phone sends against it: a phone whose secret matches
 * is paired for this run, any other gets status 402. Remote channel: only paired phones get past
 * TLS; the TV sends configure and set-active and waits for the phone's, pings every 5 s, and
 * records and prints every key inject. The pairing framing is version 2 (service
 * _androidtvremote2), or version 1 (service _androidtvremote) with setting androidtv.v1=true.
 * <p>
 * main() runs it until stopped; tests use start() and stop().
 */
public class AndroidTv {
    public static final String NAME = "Stand-in Android TV";
    private static final int CODE = 622;
    private static final long PING_MILLIS = 5000;

    public final String host;
    public final int port;
    public final boolean v2;
    /** Key codes injected by phones, in order. */
    public final List<Integer> keys = new CopyOnWriteArrayList<>();

    private final Set<PublicKey> paired = ConcurrentHashMap.newKeySet();
    private final List<ServerSocket> servers = new CopyOnWriteArrayList<>();
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String pairingCode;
    private Certificate certificate;

    public AndroidTv(String host, int port, boolean v2) {
        this.host = host;
        this.port = port;
        this.v2 = v2;
    }

    /** The TV of the settings androidtv.host, androidtv.port and androidtv.v1. */
    public static AndroidTv fromSettings() {
        return new AndroidTv(System.getProperty("androidtv.host", "127.0.0.1"),
                Integer.getInteger("androidtv.port", 6466), !Boolean.getBoolean("androidtv.v1"));
    }

    public static void main(String[] args) throws Exception {
        AndroidTv tv = fromSettings();
        tv.start();
        Runtime.getRuntime().addShutdownHook(new Thread(tv::stop));
        Thread.currentThread().join();
    }

    /** The mDNS service type this TV announces. */
    public String serviceType() {
        return v2 ? "_androidtvremote2._tcp." : "_androidtvremote._tcp.";
    }

    /** The code the TV shows while a phone pairs, or null. */
    public String pairingCode() {
        return pairingCode;
    }

    public synchronized void start() throws IOException, GeneralSecurityException {
        KeyStore keys = ClientKeys.load(null, NAME);
        certificate = keys.getCertificate(ClientKeys.ALIAS);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, ClientKeys.PASSWORD);
        InetAddress address = InetAddress.getByName(host);
        serve(listen(keyManagers, address, port, false), this::remote);
        serve(listen(keyManagers, address, port + 1, true), this::pair);
        print("on " + host + ":" + port + " (pairing " + (port + 1) + "), service " + serviceType());
    }

    public void stop() {
        for (Socket socket : open) {
            close(socket);
        }
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        servers.clear();
    }

    private ServerSocket listen(KeyManagerFactory keyManagers, InetAddress address, int port, boolean anyPhone)
            throws IOException, GeneralSecurityException {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (!anyPhone && !paired.contains(chain[0].getPublicKey())) {
                    print("refused a phone that is not paired");
                    throw new CertificateException("Not paired");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(port, 10, address);
        server.setNeedClientAuth(true);
        servers.add(server);
        return server;
    }

    private interface Session {
        void run(SSLSocket socket) throws IOException, GeneralSecurityException;
    }

    private void serve(ServerSocket server, Session session) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    open.add(socket);
                    daemon(() -> {
                        try {
                            socket.setSoTimeout(10000);
                            socket.startHandshake();
                            session.run(socket);
                        } catch (IOException | GeneralSecurityException e) {
                            // A phone that left, a refused certificate or a plain port probe.
                        } finally {
                            close(socket);
                        }
                    });
                } catch (IOException e) {
                    // Closed by stop().
                }
            }
        });
    }

    private void pair(SSLSocket socket) throws IOException, GeneralSecurityException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        expect(in, PoloPairing.PAIRING_REQUEST);
        reply(out, PoloPairing.STATUS_OK, PoloPairing.PAIRING_REQUEST_ACK, PoloPairing.message(1, NAME));
        expect(in, PoloPairing.OPTIONS);
        reply(out, PoloPairing.STATUS_OK, PoloPairing.OPTIONS,
                PoloPairing.message(1, PoloPairing.ENCODING_HEX_6, 3, PoloPairing.ROLE_INPUT));
        expect(in, PoloPairing.CONFIGURATION);
        reply(out, PoloPairing.STATUS_OK, PoloPairing.CONFIGURATION_ACK, new byte[0]);

        Certificate phone = socket.getSession().getPeerCertificates()[0];
        String nonce = String.format("%04X", random.nextInt(0x10000));
        byte[] expected = PoloPairing.secret(phone, certificate, "00" + nonce);
        String code = String.format("%02X", expected[0] & 0xff) + nonce;
        pairingCode = code;
        print("pairing code " + code);
        socket.setSoTimeout(0);
        byte[] secret = (byte[]) PoloPairing.fields(expect(in, PoloPairing.SECRET).payload).get(1);
        pairingCode = null;
        if (Arrays.equals(secret, expected)) {
            paired.add(phone.getPublicKey());
            reply(out, PoloPairing.STATUS_OK, PoloPairing.SECRET_ACK, PoloPairing.message(1, expected));
            print("paired");
        } else {
            reply(out, PoloPairing.STATUS_BAD_SECRET, PoloPairing.SECRET_ACK, null);
            print("wrong pairing secret");
        }
    }

    private PoloPairing expect(InputStream in, int type) throws IOException {
        PoloPairing message = PoloPairing.readFrom(in, v2);
        if (message.status != PoloPairing.STATUS_OK || message.type != type) {
            throw new IOException("Expected pairing message " + type + ", got " + message.type);
        }
        return message;
    }

    private void reply(OutputStream out, int status, int type, byte[] payload) throws IOException {
        new PoloPairing(status, type, payload).writeTo(out, v2);
    }

    private void remote(SSLSocket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        send(out, RemoteMessage.newBuilder().setConfigure(Configure.newBuilder().setCode(CODE)
                .setDeviceInfo(DeviceInfo.newBuilder().setModel(NAME).setVendor("standin").setUnknown1(1)
                        .setUnknown2("1").setPackageName("standin.androidtv").setAppVersion("1"))).build());
        DeviceInfo phone = read(in).getConfigure().getDeviceInfo();
        send(out, RemoteMessage.newBuilder().setSetActive(SetActive.newBuilder()).build());
        if (!read(in).hasSetActive()) {
            throw new IOException("No set-active from the phone");
        }
        print("remote connected: " + phone.getVendor() + " " + phone.getModel() + " (" + phone.getPackageName() + ")");
        socket.setSoTimeout(0);
        daemon(() -> {
            try {
                for (int ping = 1; !socket.isClosed(); ping++) {
                    Thread.sleep(PING_MILLIS);
                    send(out, RemoteMessage.newBuilder().setPingRequest(PingRequest.newBuilder().setVal1(ping)).build());
                }
            } catch (IOException | InterruptedException e) {
                // The phone left.
            }
        });
        // Every message except a key inject, ping replies included, is read and dropped; the
        // injected keys themselves are only recorded and never acted on.
        while (true) {
            RemoteMessage message = read(in);
            if (message.hasKeyInject()) {
                keys.add(message.getKeyInject().getKeyCode());
                print("key " + message.getKeyInject().getKeyCode() + " direction " + message.getKeyInject().getDirection());
            }
        }
    }

    private static RemoteMessage read(InputStream in) throws IOException {
        RemoteMessage message = RemoteMessage.parser().parsePartialDelimitedFrom(in);
        if (message == null) {
            throw new EOFException();
        }
        return message;
    }

    private static void send(OutputStream out, RemoteMessage message) throws IOException {
        synchronized (out) {
            message.writeDelimitedTo(out);
            out.flush();
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "Android TV stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void close(Socket socket) {
        open.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    private static void print(String line) {
        System.out.println("[Android TV] " + line);
    }
}
