/*
 * Lazily creates one shared holder of the last activity given and one MAX interstitial. `showAd`
 * loads an ad through that activity when none is held, then shows the held ad only if it reports
 * ready.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * App-wide interstitial that the remote screens show every N-th key press.
 */
public class AdManager {
    private static AdManager instance;
    private Activity activity;
    private MaxInterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void requestInterstitial(Context context) {
        // Each call replaces the held ad with a new one, dropping any earlier ad.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", context);
        interstitialAd.loadAd();
    }

    /** Shows the interstitial for the activity set last, loading one first if none is held. */
    public void showAd() {
        if (interstitialAd == null) {
            requestInterstitial(activity);
        }
        showInterstitial();
    }

    public void showInterstitial() {
        // An ad that is still loading is not shown and stays held, so a later call can show it
        // once it is ready.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
