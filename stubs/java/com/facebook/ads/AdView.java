package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook's banner: stays empty; every load ends in the no-fill error. */
public class AdView extends FrameLayout implements Ad {
    public final FacebookAd loader = new FacebookAd();

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    /**
     * No request is made. A real banner fetches an ad from the network.
     */
    public void loadAd() {
        loader.loadAd();
    }

    /**
     * Does nothing, unlike the real banner's cleanup.
     */
    public void destroy() {
    }
}
