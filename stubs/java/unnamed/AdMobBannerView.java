package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the AdMob banner: stays empty; every load ends in the no-fill failure. */
public class AdMobBannerView extends FrameLayout {
    public final AdController loader;

    public AdMobBannerView(Context context) {
        super(context);
        loader = new AdController(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Dropped; AdMob's AdView needs a size before a load.
     */
    public void setAdSize(AdBannerSize size) {
    }

    public void setAdListener(AdEventListener listener) {
        loader.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public void destroy() {
    }
}
