package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for what the push-message SDK's state stores share, in plain state. */
public class StateStore {
    public boolean tracking;
    public boolean pending;
    public String label;
    public JSONObject config;
    public final List<m54.h> listeners = new ArrayList<>();

    public void b(boolean state) {
        tracking = state;
    }

    public boolean j() {
        return pending;
    }

    public String b() {
        return label;
    }

    public void g() {
        tracking = false;
        pending = false;
    }

    public void k() {
        label = null;
        config = null;
    }

    public void m() {
        pending = true;
    }

    public void a(m54.h listener) {
        listeners.add(listener);
    }

    public void d(JSONObject respJson) {
        config = respJson;
    }
}
