/*
 * Building one starts loading the shared interstitial for the activity. `handleBackPress` records
 * that activity in `AdManager` and asks it to show the ad; it does not itself finish the activity.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.Activity;

import app.remote.AdManager;

/**
 * The first back press of a remote screen shows the interstitial, which is loaded when the screen
 * opens.
 */
public class BackPressHelper {

    public BackPressHelper(Activity activity) {
        AdManager.getInstance().requestInterstitial(activity);
    }

    public void handleBackPress(Activity activity) {
        AdManager.getInstance().setActivity(activity);
        AdManager.getInstance().showAd();
    }
}
