package unnamed;

import org.json.JSONObject;

/** Stand-in for the push-message SDK's received message: its payload's data. */
public class ContentSource {
    public Payload payload;

    public static class Payload {
        public JSONObject data;
    }
}
