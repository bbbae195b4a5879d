/*
 * Passes a permission request, unchanged, to PermissionRequester.requestPermissions.
 */
package unnamed;

import android.app.Activity;

public class PermissionUtils {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionRequester.requestPermissions(activity, permissions, requestCode);
    }
}
