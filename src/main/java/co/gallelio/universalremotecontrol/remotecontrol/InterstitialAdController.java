/*
 * Keeps the context it was built with. Each `loadAd` creates a new `MaxInterstitialAd` for that
 * context, replaces the held one and starts loading; nothing here shows it.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Loads an AppLovin MAX interstitial for DvdRemote.
 */
class InterstitialAdController {
    private final Context context;
    private MaxInterstitialAd interstitialAd;

    InterstitialAdController(Context context) {
        this.context = context;
    }

    void loadAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", context);
        interstitialAd.loadAd();
    }
}
