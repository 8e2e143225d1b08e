/*
 * Decides whether to show AppLovin MAX interstitial and banner ads from a count of ad clicks kept
 * in the "counter" shared preferences, and starts the next screen either after the interstitial or
 * in its place. The constructor clears that count once its stored expiry has passed, and
 * onAdClicked raises it and moves the expiry 720 minutes (12 hours) ahead.
 * showInterstitialAndStart builds the next activity's intent and shows the interstitial only when
 * it is loaded and fewer than 3 clicks are stored. Otherwise it starts the activity at once under
 * a progress dialog. This object listens to both ad kinds, so banner clicks count toward the same
 * limit.
 */
package app.remote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.safedk.android.utils.Logger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

public class AdManager2 extends Intent implements MaxAdListener, MaxAdViewAdListener{
    /**
     * Ad clicks recorded in the current window. Ads are offered only while this is below 3.
     */
    int clickCount;
    private final Context context;
    private Boolean pendingFlag = false;

    private MaxAdView bannerAd;
    private MaxInterstitialAd interstitialAd;
    /**
     * Built by showInterstitialAndStart and started later by onAdHidden. It stays null before that
     * call, and then startActivitySafely does nothing.
     */
    Intent nextIntent;

    public AdManager2(Context context) {
        this.context = context;

        // the stored click counter is reset once its expiry date has passed
        SharedPreferences pref = context.getSharedPreferences("counter", Context.MODE_PRIVATE);
        // A missing value reads as -1, which counts as expired, so on a first run the (empty) file
        // is cleared.
        long expiryDate = pref.getLong("Expireddate", -1);
        long now = System.currentTimeMillis();
        if (expiryDate > now) {
            context.getSharedPreferences("counter", 0).getInt("count", 0);
        } else {
            // Clearing drops both the count and the expiry, so the count read below becomes 0.
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();
        }

        clickCount = context.getSharedPreferences("counter", 0).getInt("count", 0);
        Log.v(">>>>>>","ApplovinMaxShowInterstitial"+clickCount);
    }

    public void loadInterstitial(Activity context) {
        // Each call replaces the earlier interstitial. Loading is asynchronous, so isReady can
        // still be false when showInterstitialAndStart runs, and then the activity starts
        // directly.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", context);
        interstitialAd.setListener(this);

        interstitialAd.loadAd();
    }

    /**
     * Requires loadInterstitial first, because the ad's isReady is checked. When the ad shows, the
     * next activity starts from onAdHidden instead of here, or from onAdDisplayFailed when it cannot.
     */
    public void showInterstitialAndStart(Class nextActivity, Boolean itemSelected, String label, String deviceType) {

        pendingFlag = itemSelected;
        nextIntent =new  Intent(this.context, nextActivity);

        nextIntent.putExtra("STRING_I_NEED", label);
        nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceType);

        // Re-read from preferences because clicks may have been stored since the constructor ran.
        clickCount = context.getSharedPreferences("counter", 0).getInt("count", 0);

        Log.v(">>>>>>","ApplovinMaxShowInterstitial"+clickCount);

        // Example: with 2 stored clicks and a loaded ad, the ad shows and the activity waits for
        // onAdHidden. With 3 clicks, or an ad not yet loaded, the activity starts now.
        if (interstitialAd.isReady() && clickCount<3) {
            interstitialAd.showAd();
        } else {
            startActivitySafely(context, nextIntent);
            dismissOnStop(ProgressDialog.show(context, "", "Setting Up Your Remote...", true));
        }
    }

    /**
     * The dialog only covers the start of the next activity: it is dismissed when this screen
     * stops, so a return to the screen finds no dialog. The context is the AppCompat activity.
     */
    private void dismissOnStop(ProgressDialog dialog) {
        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                // The observer removes itself on the first stop, so each dialog is dismissed once
                // and no observers pile up.
                if (event == Lifecycle.Event.ON_STOP) {
                    dialog.dismiss();
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }



    public void loadBanner(View view) {
        Log.v(">>>>>>", "MaxBannerAds"+clickCount);
        // Uses the count read in the constructor, not a fresh read, so clicks made later in this
        // screen do not stop this banner load.
        if(clickCount<3){
            bannerAd = view.findViewById(ViewIds.bannerAdView);
            bannerAd.setListener(this);
            bannerAd.loadAd();
        }

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.v(">>>>>>", "onAdHidden");
        startActivitySafely(context, nextIntent);
        dismissOnStop(ProgressDialog.show(context, "", "Setting Up Your Remote...", true));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Increments the stored value rather than the field, so the preferences file stays the
        // count that every read uses.
        clickCount = context.getSharedPreferences("counter", 0).getInt("count", 0)+1;
        Log.v(">>>>>>","onCount"+clickCount);
        SharedPreferences pref = context.getSharedPreferences("counter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("count", clickCount);
        // Each click moves the expiry to 12 hours from now, so the count resets only 12 hours
        // after the latest click.
        editor.putLong("Expireddate", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(720));
        editor.apply();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // The ad could not show, so the next activity starts now, as it would once the ad closed.
        onAdHidden(ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    /**
     * Logs a fixed message, then starts the intent. A null intent is ignored rather than passed to
     * startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
