package unnamed;

import android.os.Bundle;

/**
 * Wraps a Bundle; the no-argument constructor starts with an empty one.
 */
public class e54 implements d54<Bundle> {
    public Bundle a;

    public e54() {
        a = new Bundle();
    }

    public e54(Bundle bundle) {
        this.a = bundle;
    }

    /**
     * A missing key gives 0, boxed, not null.
     */
    @Override
    public Long b(String key) {
        return a.getLong(key);
    }

    @Override
    public String c(String key) {
        return a.getString(key);
    }

    @Override
    public boolean d(String key) {
        return a.containsKey(key);
    }

    @Override
    public void a(String key, String value) {
        a.putString(key, value);
    }

    @Override
    public void a(String key, Long value) {
        a.putLong(key, value);
    }

    /**
     * A missing key gives 0.
     */
    @Override
    public Integer a(String key) {
        return a.getInt(key);
    }

    /**
     * Returns the wrapped Bundle itself, so changes to it affect this wrapper.
     */
    @Override
    public Bundle a() {
        return a;
    }

    @Override
    public boolean a(String key, boolean defaultValue) {
        return a.getBoolean(key, defaultValue);
    }
}
