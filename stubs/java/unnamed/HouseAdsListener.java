package unnamed;

/** Stand-in for the house-ads interstitial listener: each callback does nothing unless overridden. */
public abstract class HouseAdsListener {
    public void onAdLoaded() {
    }

    public void onAdLoadFailed(Exception e) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onApplicationLeft() {
    }

    public void onAdDismissed() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
