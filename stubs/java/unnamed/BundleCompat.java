package unnamed;

/** Stand-in for the push-message SDK's key-value bundle of type T. */
public interface BundleCompat<T> {
    Long getLong(String key);

    String getString(String key);

    boolean containsKey(String key);

    void putString(String key, String value);

    void putLong(String key, Long value);

    Integer getInt(String key);

    T getBundle();

    boolean getBoolean(String key, boolean defaultValue);
}
