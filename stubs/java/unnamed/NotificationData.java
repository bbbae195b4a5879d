package unnamed;

/** Stand-in for the push-message SDK's notification data. */
public class NotificationData {
    public static class NotificationIdHolder {
        public Integer notificationId;
        public String groupKey;
    }
}
