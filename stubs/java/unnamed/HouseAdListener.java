package unnamed;

/** Stand-in for the native house-ad listener. */
public interface HouseAdListener {
    void onAdLoaded();

    void onAdFailed(Exception e);
}
