package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook's interstitial: never loads (see FacebookAd); show does nothing. */
public class InterstitialAd extends FacebookAd {
    /**
     * Both arguments are dropped; Facebook's keeps them.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
