package unnamed;

import android.content.Context;

/**
 * Stand-in for the AdMob native ad loader (hu, built by hu.a): no ad is ever delivered; every load
 * ends in the listener's no-fill failure.
 */
public class hu {
    public final AdController loader;

    public hu(AdController loader) {
        this.loader = loader;
    }

    /** Starts a load. */
    public void a(AdRequest request) {
        loader.loadAd(request);
    }

    public static class a {
        public final AdController loader;

        public a(Context context, String adUnitId) {
            loader = new AdController(context);
        }

        /** Sets who gets a loaded native ad; none is delivered here. */
        public a a(iv.b listener) {
            return this;
        }

        public a a(AdEventListener listener) {
            loader.setAdListener(listener);
            return this;
        }

        /** Builds the loader. */
        public hu a() {
            return new hu(loader);
        }
    }
}
