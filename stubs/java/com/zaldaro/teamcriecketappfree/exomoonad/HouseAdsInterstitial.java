package com.zaldaro.teamcriecketappfree.exomoonad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.HouseAdsListener;

/**
 * Stand-in for the house-ads interstitial, whose ad server can't be had here: every load ends,
 * posted to the main thread, in onAdLoadFailed; it is never loaded and show does nothing.
 */
public class HouseAdsInterstitial {
    public HouseAdsListener listener;

    public HouseAdsInterstitial(Context context, String url) {
    }

    public void setAdListener(HouseAdsListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(new Exception("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
