package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Facebook's native ad: never loads (see FacebookAd), so it has no content. */
public class NativeAd extends FacebookAd {
    public NativeAd(Context context, String placementId) {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Registers no views, unlike Facebook's, which tracks clicks and impressions on them.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
    }
}
