package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's banner view: an empty frame; every load reports that no ad is
 * available.
 */
public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, on the caller's thread, under the unit id "banner"; the SDK loads
     * asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed("banner", new MaxError(MaxError.NO_FILL, "No ad to show"));
        }
    }
}
