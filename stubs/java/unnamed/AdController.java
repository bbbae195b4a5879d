package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob interstitial: no ad service is reached. Every load ends, posted to the
 * main thread, in onAdFailedToLoad with the no-fill code; it is never loaded and show does nothing.
 */
public class AdController {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdEventListener listener;

    public AdController(Context context) {
    }

    /**
     * The id is dropped; AdMob's keeps it and throws on a load without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
