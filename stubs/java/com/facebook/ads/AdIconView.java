package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Facebook's AdIconView: an empty frame in the layouts. */
public class AdIconView extends FrameLayout {
    /**
     * Stays empty, where the real view shows the ad's icon.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
