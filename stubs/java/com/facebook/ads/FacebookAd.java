package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for what Facebook's ads share: no ad service is reached, so every load ends, posted to
 * the main thread, in the listener's onError with the no-fill error.
 */
public class FacebookAd implements Ad {
    public AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made, whereas real ads fetch from the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(FacebookAd.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
    }
}
