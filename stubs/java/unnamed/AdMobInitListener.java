package unnamed;

/** Stand-in for the AdMob SDK's start listener. */
public interface AdMobInitListener {
    void onInitializationComplete(AdMobAdStatus status);
}
