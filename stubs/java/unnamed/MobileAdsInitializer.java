package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AdMob SDK start: nothing starts; the listener hears, later, that it is done. */
public class MobileAdsInitializer {
    public static void initialize(Context context, final AdMobInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new AdMobAdStatus()));
    }
}
