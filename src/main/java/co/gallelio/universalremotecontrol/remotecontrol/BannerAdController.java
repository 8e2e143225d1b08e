/*
 * Casts the given context to an Activity when built, so only an activity context works. `loadAd`
 * finds the `MaxAdView` by `ViewIds.bannerAdView` and starts its load, so the content view must
 * already be set.
 */
package co.gallelio.universalremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;

import app.remote.ViewIds;

/**
 * Loads the AppLovin MAX banner (view bannerAdView) of the activity it is given.
 */
class BannerAdController {
    private final Activity activity;

    BannerAdController(Context context) {
        this.activity = (Activity) context;
    }

    void loadAd() {
        MaxAdView bannerAd = activity.findViewById(ViewIds.bannerAdView);
        bannerAd.loadAd();
    }
}
