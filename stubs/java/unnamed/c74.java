package unnamed;

import org.json.JSONObject;

/** Stand-in for the push-message SDK's primary state store, in plain state. */
public class c74 extends StateStore {
    public boolean optedIn;
    public boolean online;
    public JSONObject primaryConfig;

    public boolean o() {
        return optedIn;
    }

    public boolean p() {
        return online;
    }

    public void d(boolean isEnabled) {
        optedIn = isEnabled;
    }

    public void e(JSONObject respJson) {
        primaryConfig = respJson;
    }

    public d74.f c(boolean fetchWinner) {
        return new d74.f(fetchWinner);
    }
}
