/*
 * Adapts an Android Bundle to the BundleCompat interface by passing each get, put and containsKey
 * call straight to the wrapped Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * Wraps a Bundle; the no-argument constructor starts with an empty one.
 */
public class BundleCompatBundle implements BundleCompat<Bundle> {
    public Bundle bundle;

    public BundleCompatBundle() {
        bundle = new Bundle();
    }

    /**
     * Keeps the given Bundle itself, so writes through this wrapper land in the caller's Bundle.
     */
    public BundleCompatBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A missing key gives 0, boxed, not null.
     */
    @Override
    public Long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public void putLong(String key, Long value) {
        // The Long is unboxed for Bundle.putLong, so a null value throws NullPointerException.
        bundle.putLong(key, value);
    }

    /**
     * A missing key gives 0.
     */
    @Override
    public Integer getInt(String key) {
        return bundle.getInt(key);
    }

    /**
     * Returns the wrapped Bundle itself, so changes to it affect this wrapper.
     */
    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent or holds a value of another type.
        return bundle.getBoolean(key, defaultValue);
    }
}
