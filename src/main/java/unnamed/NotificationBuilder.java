/*
 * Collects the parts of one notification: explicit overrides, a JSON payload that the title and
 * alert fall back to, and a lazily made id holder whose id, once set, setNotificationId never
 * replaces.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Random;

import org.json.JSONObject;

public class NotificationBuilder {

    public Context context;

    public NotificationData.NotificationIdHolder idHolder;

    public JSONObject json;

    public Uri bigPictureUri;

    public Uri soundUri;
    public Integer smallIconRes;
    public Integer largeIconRes;
    public CharSequence titleText;
    public CharSequence alertText;
    public boolean isSilent;
    public boolean isPriority;
    public Long ttl;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the holder and a random id on the first call, so later calls return the same id; the
     * random int can be negative.
     */
    public Integer getNotificationId() {
        if (idHolder == null)
            idHolder = new NotificationData.NotificationIdHolder();
        if (idHolder.notificationId == null)
            idHolder.notificationId = new Random().nextInt();
        return idHolder.notificationId;
    }

    /**
     * Reads without creating anything and returns -1 while no id has been chosen.
     */
    public int getNotificationIdOrDefault() {
        if (idHolder != null && idHolder.notificationId != null)
            return idHolder.notificationId;
        return -1;
    }

    /**
     * An explicit alertText wins; otherwise json's "alert" is used, or null when the key is
     * absent. json must be set whenever alertText is null.
     */
    public CharSequence getAlertText() {
        if (alertText != null)
            return alertText;
        return json.optString("alert", null);
    }

    public CharSequence getTitleText() {
        if (titleText != null)
            return titleText;
        return json.optString("title", null);
    }

    public boolean hasGroupKey() {
        return idHolder != null && idHolder.groupKey != null;
    }

    /**
     * Ignores null and keeps any id already present, so the first id chosen, random or given,
     * wins.
     */
    public void setNotificationId(Integer newNotificationId) {
        if(newNotificationId == null)
            return;
        if(idHolder != null && idHolder.notificationId != null)
            return;

        if (idHolder == null)
            idHolder = new NotificationData.NotificationIdHolder();
        idHolder.notificationId  = newNotificationId;
    }
}
