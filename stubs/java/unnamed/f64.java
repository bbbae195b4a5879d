package unnamed;

/** Stand-in for the push-message SDK's cached values, in plain static state. */
public class f64 {
    public static long lastTime;
    public static String emailId;
    public static String userId;

    public static void c(long time) {
        lastTime = time;
    }

    public static void d(String id) {
        emailId = id;
    }

    public static void e(String id) {
        userId = id;
    }
}
