package unnamed;

/** Stand-in for the AdMob SDK's start status; it carries nothing. */
public class AdMobAdStatus {
}
