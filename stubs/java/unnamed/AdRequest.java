package unnamed;

/** Stand-in for the AdMob ad request: carries nothing, as no ad service is reached. */
public class AdRequest {

    public static class Builder {
        /** Adds a test device id; the stand-in has no use for it. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
