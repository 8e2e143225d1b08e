/*
 * Keeps at most one remote-control client, for the device currently selected in DevicePreferences,
 * and hands this service to bound callers through LocalBinder. onCreate starts a background
 * HandlerThread that first connects the Wearable API client, and each onStartCommand queues a
 * connect request on that same thread, so setup steps run one at a time and off the main thread.
 * Connection callbacks update the shared state field and the wearable notification, and every
 * callback reaches the single registered listener through a runnable posted to the main looper.
 * Most command methods forward to the client only while it reports connected. onDestroy calls
 * release, which tears down the client, the wearable link and the background thread.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;

import co.gallelio.universalremotecontrol.smarttvremotecontrol.support.remote.core.RemoteClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.nio.ByteBuffer;

import shared.remote.app.tv.client.hub.model.RemoteDevice;

/**
 * Service that owns at most one RemoteClient for the device held in DevicePreferences. It runs
 * connection setup on a background HandlerThread and relays every client callback to a single
 * listener on the main thread. It also turns wearable messages into key events.
 */
public class ClientListenerService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MessageApi.MessageListener {

    /**
     * Gates the verbose logs; while false, only the unconditional Log calls print.
     */
    private static boolean DEBUG = false;
    /**
     * The same binder is returned for every bind, so all bound callers share this one service
     * instance.
     */
    private Binder binder = new ClientListenerService.LocalBinder();
    /**
     * Bound to the background looper; release sets it to null after quitting that looper.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * The device the current client was built for; connectRemote compares it with the selected
     * device to decide whether the client can be kept.
     */
    private RemoteDevice device;
    /**
     * Written on the background thread by connectRemote and read by command methods on other
     * threads, hence volatile.
     */
    private volatile RemoteClient remote;
    /**
     * Starts as CONNECTING, so getState reports connecting before any client callback arrives.
     */
    private ConnectionState state = ConnectionState.CONNECTING;
    private GoogleApiClient apiClient = null;

    /**
     * MESSAGE_START is sent once from onCreate and MESSAGE_CONNECT from every onStartCommand; both
     * are handled on the background thread.
     */
    private static final int MESSAGE_START = 1;
    private static final int MESSAGE_CONNECT = 2;

    /**
     * Runs on the background thread. This service is registered for connection callbacks and
     * wearable messages before connect(), and the Bundle overload of onConnected later sends the
     * first notification to the wearables.
     */
    private void connectApiClient() {
        apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Wearable.API).build();
        Wearable.MessageApi.addListener(apiClient, this);
        apiClient.connect();
    }

    /**
     * Returns false only when no device is selected; otherwise it returns true, either keeping the
     * current client or creating a new one. Example: the same device is still selected but its
     * client is not connected, so the old client is disconnected and a new one is built for that
     * device.
     */
    private boolean connectRemote() {
        RemoteDevice selected = DevicePreferences.getSelectedDevice(getApplicationContext());
        if (remote != null && remote.isConnected() && device != null && device.equals(selected)) {
            return true; // Already connected
        }
        // Any other client, connected to some other device or still connecting or pairing, is
        // torn down before it is replaced below.
        if (remote != null) { // Different device or not connected - disconnect
            disconnectRemote();
        }
        // device is assigned even when the selection is null, so with nothing selected both device
        // and remote stay null.
        device = selected; // Now, try to connect to the device (if any)
        if (device == null) {
            return false; // No device
        }

        if (DEBUG) Log.d("ATVRemote.Service", "Connecting to " + device);
        // The client is handed remoteListener and the main-thread handler; the listener methods
        // below still post to mainHandler themselves before calling listener.
        remote = RemoteClient.from(getApplicationContext(), device, remoteListener, mainHandler);
        if (DEBUG) Log.d("ATVRemote.Service", "Client " + remote.isConnected() + " to " + device);
        return true;
    }

    /**
     * Relays each client callback to listener, but only if one is set when the callback arrives.
     * Arguments are captured as finals so the posted runnables can pass them on unchanged.
     */
    private RemoteClient.RemoteClientListener remoteListener = new RemoteClient.RemoteClientListener() {

        @Override
        public void onShowIme(final RemoteClient client, final EditorInfo info, final boolean show) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShowIme(client, info, show);
                    }
                });
            }
        }

        @Override
        public void onConnectFailed(final RemoteClient client) {
            Log.v(">>>>>>>>onConnection", "Connection to client failed!");
            // The wearables learn of the failure before the service stops.
            updateWearNotification(false);
            state = ConnectionState.NO_CONNECTION;

            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectFailed(client);
                    }
                });
            }
            // stopSelf ends the started service; while clients are still bound it stays alive
            // until they unbind, and onDestroy then runs release.
            stopSelf();
        }

        @Override
        public void onConnected(final RemoteClient client) {
            if (DEBUG) Log.d("ATVRemote.Service", "Client connected!");
            Log.v(">>>ClientListener", "check");
            // state is set before the runnable is posted, so getState already reports CONNECTED
            // when the listener runs.
            state = ConnectionState.CONNECTED;
            onConnectionChanged();

            updateWearNotification(true);

            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnected(client);
                    }
                });
            }
        }

        @Override
        public void onConnecting(final RemoteClient client) {
            if (DEBUG) Log.d("ATVRemote.Service", "Client connecting!");
            Log.v(">>>ClientListener", "check");
            state = ConnectionState.CONNECTING;
            onConnectionChanged();
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnecting(client);
                    }
                });
            }
        }

        @Override
        public void onDisconnected(final RemoteClient client) {
            Log.v(">>>>>>>>onConnection", "Client disconnect!");

            // The client object is kept; only disconnectRemote or a new connectRemote replaces it.
            state = ConnectionState.DISCONNECTED;
            onConnectionChanged();

            updateWearNotification(false);

            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisconnected(client);
                    }
                });
            }
        }

        @Override
        public void onConfigureSuccess(final RemoteClient client) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConfigureSuccess(client);
                    }
                });
            }
        }

        @Override
        public void onPairingRequired(final RemoteClient client) {
            Log.v(">>>>>>>>onConnection", "Client disconnect!");
            // With a listener, the UI is asked for the pairing secret, which comes back through
            // setPairingSecret.
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPairingRequired(client);
                    }
                });
            } else {
                // With no listener, no one can enter a secret, so the selection is cleared and
                // pairing cancelled; a later onStartCommand then finds no device and creates no
                // client.
                DevicePreferences.setSelectedDevice(ClientListenerService.this.getApplicationContext(), null);
                ClientListenerService.this.cancelPairing();
            }
        }

        @Override
        public void onStartVoice(final RemoteClient client) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStartVoice(client);
                    }
                });
            }
        }

        @Override
        public void onStopVoice(final RemoteClient client) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStopVoice(client);
                    }
                });
            }
        }

        @Override
        public void onHideIme(final RemoteClient client) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onHideIme(client);
                    }
                });
            }
        }

        @Override
        public void onVoiceSoundLevel(final RemoteClient client, final int level) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVoiceSoundLevel(client, level);
                    }
                });
            }
        }

        @Override
        public void onConfigureFailure(final RemoteClient client, final int errorCode) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConfigureFailure(client, errorCode);
                    }
                });
            }
        }

        @Override
        public void onCompletionInfo(final RemoteClient client, final CompletionInfo[] completions) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompletionInfo(client, completions);
                    }
                });
            }
        }

        @Override
        public void onAttached(final RemoteClient client) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAttached(client);
                    }
                });
            }
        }

        @Override
        public void onKeyDown(final RemoteClient client, final int keyCode) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onKeyDown(client, keyCode);
                    }
                });
            }
        }

        @Override
        public void onKeyUp(final RemoteClient client, final int keyCode) {
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onKeyUp(client, keyCode);
                    }
                });
            }
        }

        @Override
        public void onException(final RemoteClient client, final Exception ex) {
            Log.v("ATVRemote.Service", "Got an exception ", ex);
            if (listener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(client, ex);
                    }
                });
            }
        }
    };


    private RemoteListenerAdapter listener = null;
    /**
     * Bound to the main looper at construction, whatever thread the service is built on, so every
     * posted runnable runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * A broadcast with the KILL_SERVICE action stops the service and calls the onServiceKilled
     * hook.
     */
    private BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DEBUG) Log.v(">>>ClientListener", "check");
            Log.v(">>>ClientListener", "check");
            ClientListenerService.this.stopSelf();

            onServiceKilled();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) Log.d("ATVRemote.Service", "Service created! ");

        handlerThread = new HandlerThread("ATVRemote.Service.Background");
        handlerThread.start();

        // Messages are handled one at a time in queue order. MESSAGE_START is queued in onCreate
        // before any onStartCommand can run, so the API client is set up before the first
        // connectRemote.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_START: {
                        connectApiClient();
                        break;
                    }
                    case MESSAGE_CONNECT: {
                        connectRemote();
                        break;
                    }
                }
            }
        };
        handler.sendEmptyMessage(MESSAGE_START);
        IntentFilter filter = new IntentFilter();
        filter.addAction("co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.KILL_SERVICE");
        // On Android 13 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(killReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(killReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (DEBUG) Log.d("onDestroy>>>>>>>>", "onDestroy");
        release();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("flags>>", ">>>>>" + flags + ">>>>>" + ConnectionState.CONNECTING + ">>>>>>" + startId);
        // A failed or dropped state is reset to CONNECTING; CONNECTED and CONNECTING are left as
        // they are. connectRemote then keeps or replaces the client.
        if (state == ConnectionState.NO_CONNECTION || state == ConnectionState.DISCONNECTED) {
            state = ConnectionState.CONNECTING;
        }
        handler.sendEmptyMessage(MESSAGE_CONNECT);

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again and queues a new connect.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Runs once every bound client has gone. The client is recreated only by a later
        // onStartCommand, because a rebind alone never queues MESSAGE_CONNECT.
        disconnectRemote();
        if (DEBUG) Log.d("ATVRemote.Service", "onUnbind Service reports status: " + state);
        // Returning true makes the system call onRebind, not onBind, the next time a client binds.
        return true; // Always rebind
    }

    public void release() {
        Log.v("onDestroy>>>>>>>>", "The service has left the building...");
        // unregisterReceiver throws when the receiver is not registered; the catch branch then
        // registers a fresh receiver and unregisters it straight away.
        try {
            unregisterReceiver(killReceiver);
        } catch (Exception e) {
            killReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.v(">>>ClientListener", "check");
                    ClientListenerService.this.stopSelf();
                    onServiceKilled();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.KILL_SERVICE");
            registerReceiver(killReceiver, filter);
            unregisterReceiver(killReceiver);

        }



        onServiceKilled();
        if (listener != null) {
            postToMainThread(new Runnable() {
                @Override
                public void run() {


                }
            });
        }
        // disconnectRemote clears the remote field, so the posted runnable below gets this one
        final RemoteClient lastRemote = remote;
        // The client is dropped before the wearable link, so the notification below reports it as
        // disconnected.
        disconnectRemote();
        if ((apiClient != null) && (apiClient.isConnected())) {
            // The listener field is cleared below, before the posted runnable runs
            final RemoteListenerAdapter currentListener = listener;
            if (currentListener != null) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        currentListener.onDisconnected(lastRemote);
                    }
                });
            }

            // The wearables are told, and the message listener is removed, while apiClient is
            // still connected; updateWearNotification sends nothing once it has disconnected.
            updateWearNotification(false);

            Wearable.MessageApi.removeListener(apiClient, ClientListenerService.this);

            apiClient.disconnect();
        }

        // If apiClient was already disconnected above, the task's notification sends nothing and
        // its onPostExecute skips the disconnect.
        new WearCleanupTask().execute();

        // Stop background thread
        if (handler != null) {
            // Quitting the looper drops any START or CONNECT messages still queued, so no new
            // client is created after release.
            handler.getLooper().quit();
        }
        handlerThread.quit();
        // Free references
        handler = null;
        // Cleared after the disconnect runnable captured it, so that runnable still reaches the
        // old listener.
        listener = null;
    }

    /**
     * Hook called by killReceiver and by release; it does nothing here.
     */
    public void onServiceKilled() {
    }

    /**
     * Any client is disconnected and cleared along with its device, a connected one as well as one
     * still connecting or pairing.
     */
    public void disconnectRemote() {
        // device is cleared together with remote, so the next connectRemote always builds a new
        // client, even for the same device.
        if (remote != null) {
            remote.disconnect();
            remote.cancelPairing();
            Log.d(">>>>disconncect", ":" + remote.isConnected());
            device = null;
            remote = null;
        }
    }

    /**
     * Updated by the client callbacks and reset by onStartCommand.
     */
    public ConnectionState getState() {
        return state;
    }

    public boolean isVoiceRecording() {
        // Reports false whenever there is no connected client, instead of asking the client.
        if (remote != null && remote.isConnected()) {
            return remote.isVoiceRecording();
        }
        return false;
    }

    /**
     * The forwarding methods below share one pattern: forward only to a client that reports
     * connected, otherwise log a warning and drop the request.
     */
    public void startVoice() {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "startVoice");
            remote.startVoice();
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send start voice");
        }
    }

    public void configure(int width, int height, float density) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "configure " + width + " " + height + " " + density);
            remote.configure(width, height, density);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send configure");
        }
    }

    public void setInteractive(boolean interactive) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "interactive " + interactive);
            remote.setInteractive(interactive);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send interactive " + interactive);
        }
    }

    public void sendMotionEvent(MotionEvent e) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "sendMotionEvent " + e);
            remote.sendMotionEvent(e);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot motion event");
        }
    }

    public void performEditorAction(int actionCode) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "performEditorAction " + actionCode);
            remote.performEditorAction(actionCode);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send perform editor action");
        }
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "commitText " + text + " " + newCursorPosition);
            remote.commitText(text, newCursorPosition);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send commit text");
        }
    }

    /**
     * keyAction takes KeyEvent action values; onMessageReceived passes ACTION_DOWN and ACTION_UP.
     */
    public void sendKeyEvent(int keyCode, int keyAction) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "sendKeyEvent " + keyCode + " " + keyAction);
            remote.sendKeyEvent(keyCode, keyAction);
            Log.w("ATVRemote.Service", "Not connected, cannot send key event " + keyCode + " " + keyAction);

        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send key event " + keyCode + " " + keyAction);
        }
    }

    public void deleteSurroundingText(int leftLength, int rightLength) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "deleteSurroundingText " + leftLength + " " + rightLength);
            remote.deleteSurroundingText(leftLength, rightLength);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send delete surrounding text");
        }
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        if (remote != null && remote.isConnected()) {
            if (DEBUG) Log.i("ATVRemote.Service", "setComposingText " + text + " " + newCursorPosition);
            remote.setComposingText(text, newCursorPosition);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot send set composing text");
        }
    }

    /**
     * Pairing happens before the client is connected, so this method and cancelPairing require
     * only that a client exists.
     */
    public void setPairingSecret(String secret) {
        if (remote != null) {
            remote.setPairingSecret(secret);
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot set pairing secret");
        }
    }

    public void cancelPairing() {
        if (remote != null) {
            remote.cancelPairing();
        } else {
            Log.w("ATVRemote.Service", "Not connected, cannot cancel pairing");
        }
    }

    /**
     * Abstract subtype with no members of its own; setListener accepts only this type.
     */
    public abstract static class RemoteListenerAdapter extends RemoteClient.RemoteClientListener {

    }

    /**
     * Holds one listener at a time and replaces any earlier one; null stops the relaying, and
     * release also clears it.
     */
    public void setListener(ClientListenerService.RemoteListenerAdapter newListener) {
        listener = newListener;
    }


    private void onConnectionChanged() {
    }

    /**
     * Callback of the Google API client, separate from the RemoteClient onConnected above. Once
     * the wearable link is up, it sends the current client status.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if (DEBUG) Log.d("ATVRemote.Service", "Google API Client connected!");
        if (remote != null && remote.isConnected()) {
            updateWearNotification(true);
        } else {
            updateWearNotification(false);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (DEBUG) Log.d("ATVRemote.Service", "Google API Client failed to connect with error: " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (DEBUG) Log.d("ATVRemote.Service", "Google API Client connection suspended: " + cause);
    }

    // Tells each connected wearable whether the remote is connected (1) or not (2)
    private void updateWearNotification(final boolean connected) {
        // Does nothing while the API client is not connected; apiClient must already have been
        // built by connectApiClient.
        if (apiClient.isConnected()) {
            Wearable.NodeApi.getConnectedNodes(apiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
                @Override
                public void onResult(NodeApi.GetConnectedNodesResult nodes) {
                    for (Node node : nodes.getNodes()) {
                        // One message per connected node; each send result is only logged.
                        Wearable.MessageApi.sendMessage(apiClient, node.getId(), "/control-notification", connected ? new byte[]{1} : new byte[]{2}).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                            @Override
                            public void onResult(MessageApi.SendMessageResult result) {
                                if (DEBUG) Log.d("ATVRemote.Service", result.getStatus().toString());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Payload is a 4-byte int key code followed by one action byte, read in ByteBuffer's
        // default big-endian order. Example: bytes 00 00 00 13 03 give keyCode 19 and action 3, so
        // a down and an up event are sent. A payload shorter than five bytes throws
        // BufferUnderflowException.
        ByteBuffer bb = ByteBuffer.wrap(messageEvent.getData());
        int keyCode = bb.getInt();
        byte action = bb.get();
        if (DEBUG) Log.d("ATVRemote.Service", "Wear received: " + keyCode + " " + action);

        // 1 = key down, 2 = key up, 3 = full key press
        switch (action) {
            // Each path goes through sendKeyEvent, so wearable keys are dropped unless the client
            // is connected.
            case 1:
                sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
                break;
            case 2:
                sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
                break;
            case 3:
                sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
                sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
                break;
        }
    }

    // Sends the disconnected state to the wearable off the main thread, then disconnects the API client
    private class WearCleanupTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            updateWearNotification(false);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (apiClient != null && apiClient.isConnected()) {
                Wearable.MessageApi.removeListener(apiClient, ClientListenerService.this);
                apiClient.disconnect();
            }
        }
    }

    private void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * CONNECTED, CONNECTING and DISCONNECTED come from the client callbacks; NO_CONNECTION comes
     * from onConnectFailed.
     */
    public enum ConnectionState {
        CONNECTED,
        NO_CONNECTION,
        CONNECTING,
        DISCONNECTED
    }

    // Binder that hands out this service instance
    public class LocalBinder extends Binder {
        /**
         * Bound callers use the returned service directly, calling setListener and the command
         * methods on it.
         */
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

}
