package unnamed;

import android.app.Activity;

/** Stand-in for the push-message SDK's permission helper: asks Android for the permissions. */
public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
