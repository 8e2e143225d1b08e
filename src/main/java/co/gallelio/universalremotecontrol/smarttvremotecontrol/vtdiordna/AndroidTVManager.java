/*
 * Keeps one connection at a time to a TV's remote service. A single worker thread runs the
 * connect, pairing and key tasks in the order they are submitted. Every attempt captures a session
 * number, and closeAll increments it, so open and fire drop the late results of an earlier
 * attempt. The sockets of the current session are listed so that disconnect can close them, which
 * ends blocked reads on the worker or the listen thread. State shared between the caller, the
 * worker and the listen thread is guarded by the instance lock, and writes to the remote stream
 * are serialized on the stream itself.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.polo.wire.protobuf.RemoteProto.Configure;
import com.google.polo.wire.protobuf.RemoteProto.DeviceInfo;
import com.google.polo.wire.protobuf.RemoteProto.KeyInject;
import com.google.polo.wire.protobuf.RemoteProto.PingResponse;
import com.google.polo.wire.protobuf.RemoteProto.RemoteMessage;
import com.google.polo.wire.protobuf.RemoteProto.SetActive;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The connection to an Android TV's remote service (found by mDNS in SearchTv, used by RemoteInput).
 * <p>
 * connect() works in the background. It first opens the TV's remote port over TLS with this
 * phone's client certificate (ClientKeys). A TV that does not know the certificate refuses it;
 * then the pairing exchange (PoloPairing) runs on the next port up to the point where the TV shows
 * a code, and onPairingRequired is called. The code typed by the user goes to sendPairingCode; once
 * the TV accepts it the remote port is opened again and onConnected is called. A TV that cannot be
 * reached, a wrong code or a connection lost later give onConnectionFailed.
 * <p>
 * The remote channel carries RemoteProto messages, each preceded by its varint length: the TV's
 * configure and set-active are answered (connected after set-active), its pings are returned and
 * sendKey injects key presses. v2 (service _androidtvremote2) and v1 (_androidtvremote) differ in
 * the framing of the pairing messages only.
 * <p>
 * Callbacks come on background threads. A callback that comes while no listener is set is kept and
 * delivered by setConnectionListener; disconnect() ends the connection without a callback.
 */
public class AndroidTVManager {
    private static final String TAG = "AndroidTVManager";
    private static final String KEY_FILE = "androidtv_client.p12";
    /** The code public remote clients send in configure and set-active. */
    private static final int CLIENT_CODE = 622;
    /** KeyInject direction of a short press (1 is a key down and 2 a key up). */
    private static final int SHORT_PRESS = 3;
    /**
     * Bounds the TCP connect and each read during the handshakes. It is set to 0 (no timeout) once
     * the remote channel is active, and while the user reads the pairing code.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Event codes passed from fire to deliver. NO_EVENT means nothing is waiting for a listener
     * that is set later.
     */
    private static final int NO_EVENT = 0;
    private static final int PAIRING_REQUIRED = 1;
    private static final int CONNECTED = 2;
    private static final int FAILED = 3;

    private static final TrustManager ANY_TV = new X509TrustManager() {
        // A TV's certificate is self-signed; the pairing secret binds both certificates instead.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Shared by getInstance; the context of the first call is the one kept.
     */
    private static AndroidTVManager instance;

    private final Context context;
    /**
     * One daemon thread runs all tasks in order, so a key sent right after connect waits until the
     * connect task has finished. Being a daemon, it does not keep the process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AndroidTV");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Sockets opened in the current session; closeAll closes them and clears the list.
     */
    private final List<Socket> sockets = new ArrayList<>();
    private SSLContext sslContext;
    private Certificate clientCertificate;
    private ConnectionListener listener;
    /**
     * Only the latest undelivered event is kept: a newer fire overwrites it.
     */
    private int pendingEvent = NO_EVENT;
    /**
     * Incremented by every closeAll. A task compares the value it captured against this field to
     * notice a newer connect or a disconnect.
     */
    private int session;
    private String host;
    private int port;
    private boolean v2;
    /**
     * The pairing socket left open by startPairing while the user reads the code. sendPairingCode
     * uses it and closeAll clears it.
     */
    private SSLSocket pairing;
    /**
     * Set as soon as the TLS handshake ends, so answer can reply during the handshake. sendKey
     * also needs connected, which only becomes true after set-active.
     */
    private OutputStream remoteOut;
    private boolean connected;

    public AndroidTVManager() {
        this(null);
    }

    /** The context (may be null) gives the file that keeps this phone's key; without it the key lives in memory. */
    public AndroidTVManager(Context context) {
        // Keeps the application context, which outlives any single screen.
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls build one instance; the contexts of later calls
     * are ignored.
     */
    public static synchronized AndroidTVManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidTVManager(context);
        }
        return instance;
    }

    public interface ConnectionListener {
        void onPairingRequired();

        void onConnected();

        void onConnectionFailed();
    }

    /**
     * The pending event is read and cleared under the lock, then delivered outside it, so a
     * callback may call back into the manager. For example, a FAILED fired while no listener was
     * set reaches the next listener once as onConnectionFailed. Passing null discards the pending
     * event.
     */
    public void setConnectionListener(ConnectionListener listener) {
        int event;
        synchronized (this) {
            this.listener = listener;
            event = pendingEvent;
            pendingEvent = NO_EVENT;
        }
        if (listener != null) {
            deliver(listener, event);
        }
    }

    /** Connects to the TV's remote port (the one mDNS gives); an earlier connection is ended first. */
    public void connect(String host, int port, boolean v2) {
        final int session;
        synchronized (this) {
            // closeAll increments the session before it is captured, so every task of the earlier
            // connection sees a mismatch from then on.
            closeAll();
            session = this.session;
            pendingEvent = NO_EVENT;
            this.host = host;
            this.port = port;
            this.v2 = v2;
        }
        worker.execute(() -> {
            try {
                // true means the TV already knows this phone's certificate. false means it refused
                // the certificate, so pairing starts on the next port.
                if (openRemote(session)) {
                    fire(session, CONNECTED);
                } else {
                    startPairing(session);
                    // Fired only after startPairing has stored the socket, so a code sent from the
                    // callback finds it.
                    fire(session, PAIRING_REQUIRED);
                }
            } catch (IOException | GeneralSecurityException e) {
                Log.w(TAG, "Connecting to " + host + ":" + port + " failed: " + e);
                fire(session, FAILED);
            }
        });
    }

    /** Sends the code the TV shows (6 hex digits); the TV checks it and the remote channel opens. */
    public void sendPairingCode(final String code) {
        final int session;
        synchronized (this) {
            // Captured at call time. After a later connect or disconnect, open throws and fire
            // drops the result.
            session = this.session;
        }
        worker.execute(() -> {
            try {
                SSLSocket socket;
                synchronized (this) {
                    socket = pairing;
                }
                if (socket == null) {
                    throw new IOException("No pairing in progress");
                }
                // clientCertificate was set by sslContext during connect. The TV's certificate
                // comes from the pairing TLS session. A malformed code throws
                // IllegalArgumentException, which the catch below handles.
                byte[] secret = PoloPairing.secret(clientCertificate, socket.getSession().getPeerCertificates()[0], code);
                // Rejects a mistyped code locally, before anything is sent to the TV.
                if (!PoloPairing.checks(secret, code)) {
                    throw new GeneralSecurityException("Wrong pairing code " + code);
                }
                // Restores a read timeout, because startPairing set it to 0.
                socket.setSoTimeout(TIMEOUT_MILLIS);
                exchange(socket, PoloPairing.SECRET, PoloPairing.message(1, secret), PoloPairing.SECRET_ACK);
                socket.close();
                // Reconnects to the remote port. After a successful secret exchange, the TV is
                // expected to accept the certificate.
                if (!openRemote(session)) {
                    throw new IOException("The TV refused this phone after pairing");
                }
                fire(session, CONNECTED);
            } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
                Log.w(TAG, "Pairing failed: " + e);
                fire(session, FAILED);
            }
        });
    }

    /** Sends a short press of an Android KeyEvent key code; ignored while not connected. */
    public void sendKey(final int keyCode) {
        sendKey(keyCode, SHORT_PRESS);
    }

    /** Sends a key code with its KeyInject direction: 1 key down, 2 key up, 3 a short press. */
    public void sendKey(final int keyCode, final int direction) {
        // Queued on the worker, so keys go out in order and wait behind a connect that is still
        // running.
        worker.execute(() -> {
            OutputStream out;
            synchronized (this) {
                out = connected ? remoteOut : null;
            }
            if (out == null) {
                Log.w(TAG, "Not connected, key " + keyCode + " dropped");
                return;
            }
            try {
                // send locks the stream, so this write cannot interleave with the listen thread's
                // ping replies.
                send(out, RemoteMessage.newBuilder().setKeyInject(KeyInject.newBuilder()
                        .setKeyCode(keyCode).setDirection(direction)).build());
            } catch (IOException e) {
                Log.w(TAG, "Key " + keyCode + " not sent: " + e);
            }
        });
    }

    /** Ends the connection or pairing, without a callback. */
    public void disconnect() {
        synchronized (this) {
            // The session increment makes fire drop the results of tasks still running, so no
            // callback follows.
            closeAll();
        }
    }

    /**
     * The caller must hold the lock. Closing the sockets makes blocked reads throw; the failing
     * tasks then see an old session in fire and return.
     */
    private void closeAll() {
        session++;
        connected = false;
        remoteOut = null;
        pairing = null;
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        sockets.clear();
    }

    /** A TCP connection of this session, closed by disconnect. */
    private Socket open(int session, int port) throws IOException {
        Socket socket = new Socket();
        synchronized (this) {
            if (session != this.session) {
                throw new IOException("Disconnected");
            }
            // The socket is registered before its connect of up to 10 s, so disconnect can close
            // it during that wait. A stale task never registers its socket.
            sockets.add(socket);
        }
        socket.connect(new InetSocketAddress(host, port), TIMEOUT_MILLIS);
        return socket;
    }

    private SSLSocket tls(Socket socket, int port) throws IOException, GeneralSecurityException {
        // Layers TLS over the connected socket. With autoClose true, closing the TLS socket also
        // closes the TCP one. The handshake runs here, so a refused certificate surfaces as an
        // IOException.
        SSLSocket tls = (SSLSocket) sslContext().getSocketFactory().createSocket(socket, host, port, true);
        tls.setSoTimeout(TIMEOUT_MILLIS);
        tls.startHandshake();
        return tls;
    }

    /**
     * Loads or makes the key only once. It sets clientCertificate together with the context;
     * sendPairingCode needs it for the secret.
     */
    private synchronized SSLContext sslContext() throws IOException, GeneralSecurityException {
        if (sslContext == null) {
            // Without a context the file is null, so ClientKeys makes a new key on every start and
            // the TV must be paired again.
            File file = context == null ? null : new File(context.getFilesDir(), KEY_FILE);
            KeyStore keys = ClientKeys.load(file, "Android TV remote " + Build.MODEL);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, ClientKeys.PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), new TrustManager[]{ANY_TV}, null);
            clientCertificate = keys.getCertificate(ClientKeys.ALIAS);
            sslContext = ssl;
        }
        return sslContext;
    }

    /**
     * Opens the remote channel and answers the TV up to its set-active. Returns false when the TV
     * was reached but did not accept this phone (TLS refused or closed); throws when it could not
     * be reached.
     */
    private boolean openRemote(int session) throws IOException, GeneralSecurityException {
        // Called before the try, so a key-store error fails connect instead of being read as a
        // refusal.
        sslContext();
        Socket socket = open(session, port);
        SSLSocket tls;
        try {
            tls = tls(socket, port);
            synchronized (this) {
                // Published before reading, because answer replies to the TV's configure through
                // this stream.
                remoteOut = tls.getOutputStream();
            }
            RemoteMessage message;
            // The TV leads the handshake and answer replies to each message until set-active. Any
            // IOException in this phase (handshake, timeout, end of stream) counts as a refusal.
            do {
                message = read(tls.getInputStream());
                answer(message);
            } while (!message.hasSetActive());
            // Removes the timeout, since the TV may stay silent between messages.
            tls.setSoTimeout(0);
        } catch (IOException e) {
            Log.i(TAG, "The TV did not accept this phone: " + e);
            socket.close();
            return false;
        }
        synchronized (this) {
            // A disconnect during the handshake throws, and connect's FAILED is then dropped as
            // stale.
            if (session != this.session) {
                throw new IOException("Disconnected");
            }
            connected = true;
        }
        // A separate thread keeps the worker free for key tasks while pings are answered.
        Thread listenThread = new Thread(() -> listen(session, tls), "AndroidTV remote");
        listenThread.setDaemon(true);
        listenThread.start();
        return true;
    }

    /** Answers the TV's pings until the channel closes. */
    private void listen(int session, SSLSocket tls) {
        // Ends only on an IOException, including a socket closed by disconnect. The FAILED that
        // follows counts only if the session is still current.
        try {
            while (true) {
                answer(read(tls.getInputStream()));
            }
        } catch (IOException e) {
            Log.w(TAG, "Remote channel closed: " + e);
        }
        fire(session, FAILED);
    }

    private static RemoteMessage read(InputStream in) throws IOException {
        // Partial: a TV may leave out fields that RemoteProto marks required.
        RemoteMessage message = RemoteMessage.parser().parsePartialDelimitedFrom(in);
        // A null result means the stream ended before the first byte of a message.
        if (message == null) {
            throw new EOFException("The TV closed the connection");
        }
        return message;
    }

    /**
     * Message kinds other than these three are read and ignored. A null remoteOut means the
     * session was closed.
     */
    private void answer(RemoteMessage message) throws IOException {
        OutputStream out;
        synchronized (this) {
            out = remoteOut;
        }
        if (out == null) {
            throw new IOException("Disconnected");
        }
        if (message.hasConfigure()) {
            // Without a context, the class name stands in for the package name.
            String packageName = context == null ? getClass().getName() : context.getPackageName();
            send(out, RemoteMessage.newBuilder().setConfigure(Configure.newBuilder().setCode(CLIENT_CODE)
                    .setDeviceInfo(DeviceInfo.newBuilder().setModel(String.valueOf(Build.MODEL))
                            .setVendor(String.valueOf(Build.MANUFACTURER)).setUnknown1(1).setUnknown2("1")
                            .setPackageName(packageName).setAppVersion("1"))).build());
        } else if (message.hasSetActive()) {
            send(out, RemoteMessage.newBuilder().setSetActive(SetActive.newBuilder().setActive(CLIENT_CODE)).build());
        } else if (message.hasPingRequest()) {
            // The response echoes the request's val1.
            send(out, RemoteMessage.newBuilder().setPingResponse(PingResponse.newBuilder()
                    .setVal1(message.getPingRequest().getVal1())).build());
        }
    }

    private static void send(OutputStream out, RemoteMessage message) throws IOException {
        // Locking the stream keeps the length prefix and the message together when two threads
        // send.
        synchronized (out) {
            message.writeDelimitedTo(out);
            out.flush();
        }
    }

    /** Runs the pairing exchange up to the TV's configuration ack, when the TV shows the code. */
    private void startPairing(int session) throws IOException, GeneralSecurityException {
        // Pairing uses the TLS port one above the remote port. The three steps must run in this
        // order, and each one expects a specific reply type; OPTIONS is answered with OPTIONS.
        SSLSocket socket = tls(open(session, port + 1), port + 1);
        String packageName = context == null ? getClass().getName() : context.getPackageName();
        exchange(socket, PoloPairing.PAIRING_REQUEST, PoloPairing.message(1, packageName, 2, String.valueOf(Build.MODEL)),
                PoloPairing.PAIRING_REQUEST_ACK);
        exchange(socket, PoloPairing.OPTIONS, PoloPairing.message(1, PoloPairing.ENCODING_HEX_6, 3, PoloPairing.ROLE_INPUT),
                PoloPairing.OPTIONS);
        exchange(socket, PoloPairing.CONFIGURATION, PoloPairing.message(1, PoloPairing.ENCODING_HEX_6, 2, PoloPairing.ROLE_INPUT),
                PoloPairing.CONFIGURATION_ACK);
        // The user takes his time to read the code.
        socket.setSoTimeout(0);
        // Published only after all three steps succeed, so sendPairingCode never sees a
        // half-opened pairing.
        synchronized (this) {
            pairing = socket;
        }
    }

    /**
     * Each request carries STATUS_OK. Any other reply status, or a reply type other than expected,
     * throws. For example, a reply with status 402 to SECRET fails here.
     */
    private void exchange(SSLSocket socket, int type, byte[] payload, int expected) throws IOException {
        new PoloPairing(PoloPairing.STATUS_OK, type, payload).writeTo(socket.getOutputStream(), v2);
        PoloPairing reply = PoloPairing.readFrom(socket.getInputStream(), v2);
        if (reply.status != PoloPairing.STATUS_OK || reply.type != expected) {
            throw new IOException("The TV refused pairing message " + type + " (status " + reply.status + ")");
        }
    }

    /**
     * Results of an old session are dropped. FAILED closes everything under the lock before
     * delivery, so the listener already sees the manager disconnected. With no listener, the event
     * is kept for setConnectionListener.
     */
    private void fire(int session, int event) {
        ConnectionListener current;
        synchronized (this) {
            if (session != this.session) {
                return;
            }
            if (event == FAILED) {
                closeAll();
            }
            current = listener;
            if (current == null) {
                pendingEvent = event;
                return;
            }
        }
        deliver(current, event);
    }

    /**
     * NO_EVENT calls nothing, so a listener set with nothing pending gets no callback.
     */
    private static void deliver(ConnectionListener listener, int event) {
        if (event == PAIRING_REQUIRED) {
            listener.onPairingRequired();
        } else if (event == CONNECTED) {
            listener.onConnected();
        } else if (event == FAILED) {
            listener.onConnectionFailed();
        }
    }
}
