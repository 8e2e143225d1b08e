/*
 * Turns the phone into a remote for an Android TV device whose host, port and service name come
 * from the launching intent's extras. Each button and trackpad event sends a KeyEvent code through
 * the AndroidTVManager singleton, and most button taps also run countButtonClick and
 * vibrateFeedback. While the activity is resumed, wifiReceiver listens for Wi-Fi state changes,
 * probes the saved host and port, and opens RemoteControlForAndroidTv when the TV or Wi-Fi is
 * lost. Toggle buttons switch which of the control, extra, secondary and trackpad views is
 * visible, and about ten seconds after onCreate an in-app review flow is launched.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol;

import com.google.android.gms.tasks.Task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.gallelio.universalremotecontrol.remotecontrol.MainActivity;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.remote.RemoteControlForAndroidTv;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.AndroidTVManager;
import co.gallelio.universalremotecontrol.smarttvremotecontrol.vtdiordna.TrackpadView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;

import app.remote.AdManager;
import app.remote.PreferenceStore;
import app.remote.SettingsPrefs;

import java.net.UnknownHostException;
import java.util.ArrayList;

import com.google.android.play.core.review.ReviewManager;
import scan.PortScan;

/**
 * The activity's own state is a few fields filled in onCreate: connection details and the
 * vibrator, the panel flags used by the toggle buttons, and the review objects.
 */
public class RemoteInput extends AppCompatActivity {

    /**
     * Filled from the "ip", "port" and "service" extras in onCreate. Without extras host stays
     * null and port stays 0, and wifiReceiver probes whatever values are held here.
     */
    String host;
    int port;
    String serviceName;
    /**
     * Looked up once in onCreate, and vibrateFeedback uses it for every tap.
     */
    public Vibrator vibrator;

    private TrackpadView trackpad;
    private final int[] panelState = new int[]{1}; // 0 = touchpad, 1 = normal
    /**
     * Flipped by the secondary panel toggle. It starts false, so the first tap sets it true and
     * shows the control panel, and the second tap sets it false and shows the secondary panel.
     */
    Boolean panelOpen = false;

    /**
     * Created in onCreate. reviewInfo is assigned only when the requested review flow task
     * succeeds, and requestReview passes it to launchReviewFlow.
     */
    ReviewManager reviewManager;
    private ReviewInfo reviewInfo;

    /**
     * Each key code the trackpad reports goes unchanged to the same AndroidTVManager instance that
     * the buttons use.
     */
    private TrackpadView.KeyListener trackpadListener() {
        return new TrackpadView.KeyListener() {
            @Override 
            public void onKey(int keyCode) {
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(keyCode);
            }
        };
    }

    /**
     * Registered in onResume and unregistered in onPause, so Wi-Fi changes are handled only while
     * this screen is in the foreground.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(">>>broadcastReceiver", "change");
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Check for connectivity here
                @SuppressWarnings("deprecation") NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Read once per broadcast and captured by the scan callback below, so the callback
                // acts on the Wi-Fi state at the moment the probe began.
                boolean isConnected = netInfo.isConnected();
                Log.v(">>>broadcastReceiver1", "change");
                try {
                    // Probes the saved host and port with a 1 s TCP timeout on every Wi-Fi state
                    // change. If the result reports it unreachable while Wi-Fi is connected, the
                    // RemoteControlForAndroidTv screen opens.
                    PortScan.onAddress(host).setTimeOutMillis(1000)
                            .setPort(port)
                            .setMethodTCP()
                            .doScan(new PortScan.PortListener() {

                                @Override
                                public void onFinished(ArrayList openPorts) {

                                }

                                @Override
                                public void onResult(int portNo, boolean open) {
                                    // A reachable port only produces a log line, and the user
                                    // stays on this screen.
                                    if (open) {
                                        Log.v(">>>open", host + ">>>" + portNo);

                                    } else if (isConnected) {
                                        Intent intent = new Intent(RemoteInput.this, RemoteControlForAndroidTv.class);
                                        // putExtras copies the "ip", "port" and "service" extras
                                        // of this activity's intent, so the next screen gets the
                                        // same connection details.
                                        intent.putExtras(getIntent());
                                        startActivitySafely(RemoteInput.this, intent);
                                    }
                                }
                            });
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                // A disconnect opens RemoteControlForAndroidTv here; the scan callback above opens it
                // only while Wi-Fi is connected, so it opens once.
                if (!isConnected) {
                    // Handle the case where WiFi is not connected
                    AndroidTVManager manager = AndroidTVManager.getInstance(RemoteInput.this);
                    // The manager is disconnected before RemoteControlForAndroidTv opens, so that
                    // screen starts without this activity's connection.
                    manager.disconnect();
                    AndroidTVManager.getInstance(null);

                    Intent intent1 = new Intent(RemoteInput.this, RemoteControlForAndroidTv.class);
                    intent1.putExtras(getIntent());
                    startActivitySafely(RemoteInput.this, intent1);
                }
            }
        }
    };
    private boolean skipVibration = false;

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this activity by default. MainActivity is then started
        // explicitly, so Back leads there.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivitySafely(RemoteInput.this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(app.remote.ViewResourceIds.remoteInput);

        // Get the Intent that started this activity and extract its extras
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Reading the extras inside this check avoids a NullPointerException when the activity is
        // started without extras.
        if (extras != null) {
            host = extras.getString("ip");
            port = extras.getInt("port");
            serviceName = extras.getString("service");
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        SettingsPrefs settingsPrefs = new SettingsPrefs(this, this);
        settingsPrefs.markDeviceConnected();

        trackpad = findViewById(app.remote.ViewIds.trackpad);
        // Trackpad events are wired here, but the trackpad view stays hidden until the trackpad
        // toggle shows it.
        trackpad.setListener(trackpadListener());
        ReviewManager manager = ReviewManagerFactory.create(this);
        this.reviewManager = manager;
        // The review request runs asynchronously. onReviewInfoReady stores the result whenever the
        // task completes, which may be before or after the timer below fires.
        manager.requestReviewFlow().addOnCompleteListener(task -> this.onReviewInfoReady(task));

        // The total time is 10000 ms and the tick interval is 20000 ms, so onFinish runs about ten
        // seconds after onCreate. onTick does nothing.
        new CountDownTimer(10000, 20000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try{
                    requestReview();
                }
                catch(Exception ignored){

                }
            }
        }.start();

        // The D-pad, back, home and volume-up buttons use method references to the private send
        // methods below. The other buttons use inline listeners with the same count, send and
        // vibrate steps.
        findViewById(app.remote.ViewIds.dpadRightSecondary).setOnClickListener(this::sendDpadRightSecondary);
        findViewById(app.remote.ViewIds.dpadRight).setOnClickListener(this::sendDpadRight);
        findViewById(app.remote.ViewIds.center).setOnClickListener(this::sendCenterPrimary);
        findViewById(app.remote.ViewIds.centerSecondary).setOnClickListener(this::sendCenterSecondary);
        findViewById(app.remote.ViewIds.dpadUp).setOnClickListener(this::sendDpadUp);
        findViewById(app.remote.ViewIds.dpadUpSecondary).setOnClickListener(this::sendDpadUpSecondary);
        findViewById(app.remote.ViewIds.dpadLeft).setOnClickListener(this::sendDpadLeft);
        findViewById(app.remote.ViewIds.dpadLeftSecondary).setOnClickListener(this::sendDpadLeftSecondary);
        findViewById(app.remote.ViewIds.dpadDown).setOnClickListener(this::sendDpadDown);
        findViewById(app.remote.ViewIds.dpadDownSecondary).setOnClickListener(this::sendDpadDownSecondary);
        findViewById(app.remote.ViewIds.back).setOnClickListener(this::sendBack);
        findViewById(app.remote.ViewIds.home).setOnClickListener(this::sendHome);
        findViewById(app.remote.ViewIds.volumeUp).setOnClickListener(this::sendVolumeUp);
        // Like the other inline handlers, volume down counts the tap first, so an interstitial can
        // be requested and shown before the key is sent.
        findViewById(app.remote.ViewIds.volumeDown).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_VOLUME_DOWN);
                vibrateFeedback();
            }
        });

        // The power key is sent like any other key code. The screen stays open after it.
        findViewById(app.remote.ViewIds.power).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_POWER);
                vibrateFeedback();
            }
        });
        findViewById(app.remote.ViewIds.channelUp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_CHANNEL_UP);
                vibrateFeedback();
            }
        });

        findViewById(app.remote.ViewIds.channelDown).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_CHANNEL_DOWN);
                vibrateFeedback();
            }
        });
        findViewById(app.remote.ViewIds.mute).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MUTE);
                vibrateFeedback();
            }
        });
        // Each digit button from 1 to 9 and then 0 sends the matching KEYCODE_0 to KEYCODE_9
        // value, with the same click counting and vibration.
        findViewById(app.remote.ViewIds.digit1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_1);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_2);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_3);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_4);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_5);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit6).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_6);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit7).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_7);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit8).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_8);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit9).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_9);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.digit0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_0);
                vibrateFeedback();

            }
        });
        // The menu and TV buttons send KEYCODE_MENU and KEYCODE_TV.
        findViewById(app.remote.ViewIds.menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MENU);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_TV);
                vibrateFeedback();

            }
        });
        // Previous, rewind, play/pause, fast-forward and next map to the matching KEYCODE_MEDIA_*
        // codes.
        findViewById(app.remote.ViewIds.previous).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.rewind).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MEDIA_REWIND);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.playPause).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.fastForward).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                vibrateFeedback();

            }
        });
        findViewById(app.remote.ViewIds.next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                vibrateFeedback();

            }
        });
        // This replaces the method-reference listener set on the same view at the top of onCreate,
        // since a View keeps only its last click listener. Both send KEYCODE_DPAD_RIGHT.
        findViewById(app.remote.ViewIds.dpadRightSecondary).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countButtonClick();
                AndroidTVManager.getInstance(RemoteInput.this).sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                vibrateFeedback();

            }
        });
        // show extra
        findViewById(app.remote.ViewIds.extraToggle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrateFeedback();
                // The control panel's current visibility picks the branch. If it is visible, it is
                // replaced by the extra panel. Otherwise the control panel is shown and the extra
                // panel is hidden.
                if ((RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).getVisibility() == View.VISIBLE)) {
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.extraPanel).setVisibility(View.VISIBLE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.GONE);
                    panelState[0] = 1;
                } else {
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.VISIBLE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.extraPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.GONE);
                    panelState[0] = 1;
                }


            }
        });
        // Unlike the other toggles, this one vibrates after changing visibility. It reads and
        // writes only panelOpen, not panelState.
        findViewById(app.remote.ViewIds.secondaryPanelToggle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (panelOpen) {
                    panelOpen = false;
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.extraPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.VISIBLE);
                } else {
                    panelOpen = true;
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.VISIBLE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.extraPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.GONE);

                }
                vibrateFeedback();

            }
        });
        // panelState decides the branch. Value 0 means the trackpad is showing and goes back to
        // the control panel, and any other value hides the panels and shows the trackpad.
        findViewById(app.remote.ViewIds.trackpadToggle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: panelState starts at 1, so the first tap takes the else branch, shows
                // the trackpad and stores 0. The next tap restores the control panel and stores 1.
                if (panelState[0] == 0) {
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.VISIBLE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.GONE);

                    panelState[0] = 1;
                } else {
                    RemoteInput.this.findViewById(app.remote.ViewIds.controlPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.extraPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.secondaryPanel).setVisibility(View.GONE);
                    RemoteInput.this.findViewById(app.remote.ViewIds.trackpad).setVisibility(View.VISIBLE);


                    panelState[0] = 0;
                }
                vibrateFeedback();
            }
        });
    }

    @Override
    protected void onResume() {
        // The receiver is registered before super.onResume for each resume. Because
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, the current Wi-Fi state is usually
        // delivered right away, which triggers a probe each time the screen returns.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // This unregisters the receiver that onResume registered. The two must stay paired,
        // because unregisterReceiver throws if the receiver is not registered.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }


    /**
     * Each call vibrates for 100 ms when skipVibration is false.
     */
    private void vibrateFeedback() {
        if(!skipVibration){
            vibrator.vibrate(100);
            skipVibration = false;}
    }

    /**
     * Back, home and volume up share one pattern: count the tap, send the key, vibrate.
     */
    private void sendBack(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_BACK);
        vibrateFeedback();
    }

    private void sendHome(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_HOME);
        vibrateFeedback();
    }

    private void sendVolumeUp(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_VOLUME_UP);
        vibrateFeedback();
    }

    /**
     * Here the key is sent and the vibration runs before the tap is counted, so any interstitial
     * triggered by this tap appears after the key has gone out.
     */
    private void sendDpadRight(View v) {
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        vibrateFeedback();
        countButtonClick();
    }

    private void sendCenterPrimary(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_CENTER);
        vibrateFeedback();
    }

    /**
     * The secondary D-pad buttons send the same codes as their primary counterparts.
     */
    private void sendCenterSecondary(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_CENTER);
        vibrateFeedback();
    }

    private void sendDpadUp(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_UP);
        vibrateFeedback();
    }

    private void sendDpadUpSecondary(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_UP);
        vibrateFeedback();
    }

    private void sendDpadLeft(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
        vibrateFeedback();
    }

    private void sendDpadLeftSecondary(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
        vibrateFeedback();
    }

    /**
     * Its order matches sendDpadRight. onCreate later replaces this listener on dpadRightSecondary
     * with an inline one that counts first.
     */
    private void sendDpadRightSecondary(View v) {
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        vibrateFeedback();
        countButtonClick();
    }

    private void sendDpadDown(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
        vibrateFeedback();
    }

    private void sendDpadDownSecondary(View v) {
        countButtonClick();
        AndroidTVManager.getInstance(this).sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
        vibrateFeedback();
    }

    /**
     * Only a successful task stores its result. On failure reviewInfo keeps its previous value.
     */
    private void onReviewInfoReady(Task task) {
        if (task.isSuccessful()) {
            Log.v(">>>>>>myTag", "Review can be requested");
            // We can get the ReviewInfo object
            this.reviewInfo = (ReviewInfo) task.getResult();
        }
    }


    /**
     * This logs completion and ignores the task's outcome.
     */
    private static void onReviewFlowComplete(Task task) {
        Log.v(">>>>>>myTag", "Review process completed");
    }

    /**
     * This passes the current reviewInfo to launchReviewFlow. It is called from the timer in
     * onCreate, where any exception is caught.
     */
    public void requestReview(){
        this.reviewManager.launchReviewFlow(RemoteInput.this, reviewInfo).addOnCompleteListener(task -> onReviewFlowComplete(task));
    }
    /**
     * Every counted tap increments a persisted counter. When the new value is a multiple of the
     * stored interval, an interstitial is requested and shown.
     */
    public void countButtonClick(){

        int count = PreferenceStore.getInstance(getApplicationContext()).getInt("buttonClicksCount", 0);
        // When no interval is stored, the default of 5 is used. The stored interval must not be 0,
        // because the modulo below divides by it.
        int interval = PreferenceStore.getInstance(getApplicationContext()).getInt("clicksAdsInterval", 5);
        int newCount = count+1;
        PreferenceStore.getInstance(getBaseContext()).putInt("buttonClicksCount", newCount);

        Log.v("value=i", ">>>"+count);
        Log.v("value=i2", ">>>"+interval);
        Log.v("value=i3", ">>>"+newCount);
        // Worked example: a stored count of 4 with the default interval of 5 gives newCount = 5 and
        // 5 % 5 = 0, so the interstitial shows on the 5th, 10th, 15th tap and so on. The count is
        // saved before this check, so it keeps growing across launches.
        int remainder = newCount%interval;
        Log.v("value=i(percentage)", ">>>"+remainder);
        // Only an exact multiple triggers an ad. For example, with an interval of 3, taps 3, 6 and
        // 9 give a remainder of 0, and taps 4 and 5 give 1 and 2.
        if(remainder==0){

            // The interstitial is requested and then shown at once on the same AdManager instance.
            AdManager.getInstance().requestInterstitial(getApplicationContext());

            AdManager.getInstance().showInterstitial();
        }

    }

    /**
     * This is used for every screen change in this activity. The log line is written even when the
     * intent is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything, so callers need no null check of their
        // own.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
