package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.AdRequest;

/**
 * Stand-in for the AdMob native ad loader: no ad is ever delivered; every load ends in the
 * listener's no-fill failure.
 */
public class AdLoader {
    public final AdController loader;

    public AdLoader(AdController loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public static class Builder {
        public final AdController loader;

        /**
         * The ad unit id is dropped; AdMob's builder loads from it.
         */
        public Builder(Context context, String adUnitId) {
            loader = new AdController(context);
        }

        /** Sets who gets a loaded native ad; none is delivered here. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdEventListener listener) {
            loader.setAdListener(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loader);
        }
    }
}
