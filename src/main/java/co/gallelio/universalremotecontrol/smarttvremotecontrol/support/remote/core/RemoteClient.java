/*
 * `from()` builds the client, posts `onConnecting` and starts `AndroidTVManager` connecting. The
 * manager's connection callbacks set the volatile connected and pairing flags and forward events
 * to the listener through the handler, in posting order. Text, deletes, editor actions, voice and
 * trackpad gestures all end as down/up pairs sent through `sendKeyEvent`. `composingLength` links
 * `setComposingText` and `commitText`, so each call first deletes the composing characters typed
 * before.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.AndroidTVManager;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.TrackpadView;
import shared.remote.app.tv.client.hub.model.RemoteDevice;

/**
 * The hub's connection to one Android TV (ClientListenerService owns it), over the TV's remote
 * protocol of AndroidTVManager: TLS with this phone's certificate, pairing with the code the TV
 * shows, then RemoteProto messages. Its callbacks come on the handler it is given.
 * <p>
 * That protocol carries keys only. Text is typed as the keys that make it, a composing text is
 * typed and replaced with deletes, an editor action is Enter, voice opens the TV's own assistant
 * and a trackpad gesture becomes the d-pad key of its direction. Configure and interactive mode
 * have no message of their own: the configure exchange opens every connection, so
 * onConfigureSuccess follows onConnected, and the TV sends no input-method, completion or voice
 * events.
 */
public class RemoteClient {
    private static final String TAG = "RemoteClient";
    /** KeyInject directions. */
    private static final int KEY_DOWN = 1;
    private static final int KEY_UP = 2;

    private final AndroidTVManager tv;
    private final RemoteClientListener listener;
    private final Handler handler;
    private final int touchSlop;
    /**
     * Volatile, so a write made in a manager callback is visible to callers of `isConnected` on
     * other threads.
     */
    private volatile boolean connected;
    private volatile boolean pairing;
    /**
     * How many characters of the last composing text are on the TV; `commitText` resets it to 0,
     * so committed text is never deleted by a later compose.
     */
    private int composingLength;
    /**
     * Start point of the current trackpad gesture, set on `ACTION_DOWN` and read on `ACTION_UP`.
     */
    private float downX;
    private float downY;

    private RemoteClient(Context context, RemoteClientListener listener, Handler handler) {
        this.tv = new AndroidTVManager(context);
        this.listener = listener;
        this.handler = handler;
        // Scaled to pixels for this display, and handed to `TrackpadView.keyFor` with the
        // gesture's distance.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tv.setConnectionListener(new AndroidTVManager.ConnectionListener() {
            @Override
            public void onPairingRequired() {
                // Marks the pairing so `cancelPairing` can act until the connection succeeds or
                // fails.
                pairing = true;
                post(l -> l.onPairingRequired(RemoteClient.this));
            }

            @Override
            public void onConnected() {
                pairing = false;
                connected = true;
                // Both callbacks run in one posted task, so `onConfigureSuccess` always directly
                // follows `onConnected`.
                post(l -> {
                    l.onConnected(RemoteClient.this);
                    l.onConfigureSuccess(RemoteClient.this);
                });
            }

            @Override
            public void onConnectionFailed() {
                pairing = false;
                // A failure after connecting reports `onDisconnected`; one before connecting,
                // pairing included, reports `onConnectFailed`.
                if (connected) {
                    connected = false;
                    post(l -> l.onDisconnected(RemoteClient.this));
                } else {
                    post(l -> l.onConnectFailed(RemoteClient.this));
                }
            }
        });
    }

    /** A client that starts connecting to the device at once. */
    public static RemoteClient from(Context context, RemoteDevice device, RemoteClientListener listener, Handler handler) {
        RemoteClient client = new RemoteClient(context, listener, handler);
        // Posted before connect starts, so on the handler's queue `onConnecting` comes ahead of
        // any event the manager raises during the connection.
        client.post(l -> l.onConnecting(client));
        client.tv.connect(device.getHost(), device.getPort(), device.isV2());
        return client;
    }

    private interface Event {
        void deliver(RemoteClientListener listener);
    }

    private void post(Event event) {
        // The listener runs on the handler's thread, never directly on the thread that raised the
        // event.
        handler.post(() -> event.deliver(listener));
    }

    public boolean isConnected() {
        return connected;
    }

    /** Ends the connection; a connected client reports onDisconnected. */
    public void disconnect() {
        // The earlier value is taken before clearing, so only a client that was connected reports
        // `onDisconnected`.
        boolean wasConnected = connected;
        connected = false;
        pairing = false;
        tv.disconnect();
        if (wasConnected) {
            post(l -> l.onDisconnected(this));
        }
    }

    /** Ends a pairing in progress, which reports onConnectFailed. */
    public void cancelPairing() {
        // Has no effect unless a pairing is in progress.
        if (pairing) {
            pairing = false;
            tv.disconnect();
            post(l -> l.onConnectFailed(this));
        }
    }

    public void setPairingSecret(String secret) {
        // The code the TV shows is passed to the manager unchanged.
        tv.sendPairingCode(secret);
    }

    public boolean isVoiceRecording() {
        // Always false, because `startVoice` only presses the assistant key and records nothing
        // here.
        return false;
    }

    public void startVoice() {
        press(KeyEvent.KEYCODE_VOICE_ASSIST);
    }

    public void configure(int width, int height, float density) {
        // Only logs the values; nothing is sent to the TV.
        Log.i(TAG, "No configure message in this protocol: " + width + "x" + height + " " + density);
    }

    public void setInteractive(boolean interactive) {
        Log.i(TAG, "No interactive message in this protocol: " + interactive);
    }

    /** A gesture on the trackpad: at its end, the key of its direction. */
    public void sendMotionEvent(MotionEvent event) {
        // Move events are ignored, so only the start and end points count. Down at (100,100) and
        // up at (180,110) pass dx 80 and dy 10 to `keyFor`, together with the slop.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            press(TrackpadView.keyFor(event.getX() - downX, event.getY() - downY, touchSlop));
        }
    }

    public void performEditorAction(int actionCode) {
        press(KeyEvent.KEYCODE_ENTER);
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        // Example: `setComposingText("he")` types h and e and sets the length to 2.
        // `setComposingText("hel")` then sends two deletes, types h, e, l and sets 3.
        // `commitText("hello")` sends three deletes, types "hello" and resets the length to 0.
        replaceComposing(text);
        composingLength = 0;
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        replaceComposing(text);
        // Counted in chars of the text, one per character even when typing it needs a modifier
        // key.
        composingLength = text.length();
    }

    public void deleteSurroundingText(int beforeLength, int afterLength) {
        // Sends `beforeLength` backspaces, then `afterLength` forward deletes; a zero or negative
        // count sends none.
        for (int i = 0; i < beforeLength; i++) {
            press(KeyEvent.KEYCODE_DEL);
        }
        for (int i = 0; i < afterLength; i++) {
            press(KeyEvent.KEYCODE_FORWARD_DEL);
        }
    }

    /** Sends a KeyEvent action (ACTION_DOWN or ACTION_UP) of a key code. */
    public void sendKeyEvent(int keyCode, int action) {
        // `ACTION_DOWN` maps to `KEY_DOWN`, and every other action maps to `KEY_UP`.
        tv.sendKey(keyCode, action == KeyEvent.ACTION_DOWN ? KEY_DOWN : KEY_UP);
    }

    private void press(int keyCode) {
        // Each press is a down immediately followed by an up of the same code.
        sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
        sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
    }

    /** Deletes the composing text typed last, then types the text. */
    private void replaceComposing(CharSequence text) {
        deleteSurroundingText(composingLength, 0);
        // `getEvents` returns the down and up events that type the characters on the virtual
        // keyboard, including modifier presses such as shift for capitals; it returns null when
        // some character cannot be typed.
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toString().toCharArray());
        if (events == null) {
            Log.w(TAG, "No keys type \"" + text + "\"");
            return;
        }
        for (KeyEvent event : events) {
            // Each event keeps its own action, so a modifier's down and up enclose the key it
            // modifies.
            sendKeyEvent(event.getKeyCode(), event.getAction());
        }
    }

    /** The client's callbacks; each does nothing unless overridden. */
    public abstract static class RemoteClientListener {
        public void onConnecting(RemoteClient client) {
        }

        public void onConnected(RemoteClient client) {
        }

        public void onConnectFailed(RemoteClient client) {
        }

        public void onDisconnected(RemoteClient client) {
        }

        public void onPairingRequired(RemoteClient client) {
        }

        public void onConfigureSuccess(RemoteClient client) {
        }

        public void onConfigureFailure(RemoteClient client, int errorCode) {
        }

        public void onShowIme(RemoteClient client, EditorInfo info, boolean show) {
        }

        public void onHideIme(RemoteClient client) {
        }

        public void onCompletionInfo(RemoteClient client, CompletionInfo[] completions) {
        }

        public void onStartVoice(RemoteClient client) {
        }

        public void onStopVoice(RemoteClient client) {
        }

        public void onVoiceSoundLevel(RemoteClient client, int level) {
        }

        public void onAttached(RemoteClient client) {
        }

        public void onKeyDown(RemoteClient client, int keyCode) {
        }

        public void onKeyUp(RemoteClient client, int keyCode) {
        }

        public void onException(RemoteClient client, Exception e) {
        }
    }
}
