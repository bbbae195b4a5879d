package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook's ad choices view: empty. */
public class AdOptionsView extends FrameLayout {
    /**
     * Ignores both ad arguments and shows no AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
