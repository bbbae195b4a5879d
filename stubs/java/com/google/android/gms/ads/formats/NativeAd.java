package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for what AdMob's native ads share: only the icon's image is read. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
