package unnamed;

import android.content.Context;

/** Stand-in for the AdMob adaptive banner size: keeps the width in dp that it was made for. */
public class AdBannerSize {
    public final int width;

    public AdBannerSize(int width) {
        this.width = width;
    }

    public static AdBannerSize forWidth(Context context, int width) {
        return new AdBannerSize(width);
    }
}
