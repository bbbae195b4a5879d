package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for StartApp's ads: no ad service is reached, so showAd shows nothing. */
public class StartAppAd {
    public static void showAd(Context context) {
    }
}
