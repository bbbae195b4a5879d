package unnamed;

/** Stand-in for the push-message SDK's key-value bundle of type T. */
public interface d54<T> {
    Long b(String key);

    String c(String key);

    boolean d(String key);

    void a(String key, String value);

    void a(String key, Long value);

    Integer a(String key);

    T a();

    boolean a(String key, boolean defaultValue);
}
