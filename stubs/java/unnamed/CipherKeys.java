package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-message SDK's entry point: it keeps the app context and the callback that
 * the app gives it; nothing is sent or received, so the callback is never called.
 */
public class CipherKeys {
    public static Context appContext;
    public static ConfigCallback callback;
    public static boolean enabled;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public interface ConfigCallback {
        void onConfigReceived(ContentPair configInfo);
    }

    public static class Builder {
        public final Context context;
        public ConfigCallback callback;
        public boolean enabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(ConfigCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            CipherKeys.callback = callback;
            CipherKeys.enabled = enabled;
        }
    }
}
