package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the native house-ad loader, whose ad server can't be had here: every load ends,
 * posted to the main thread, in onAdFailed, and the ad view stays as it is.
 */
public class HouseAdLoader {
    public HouseAdListener listener;

    public HouseAdLoader(Context context, String url) {
    }

    public void setAdView(View adView) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    public void setAdListener(HouseAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(new Exception("No fill"));
            }
        });
    }
}
