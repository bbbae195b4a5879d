/*
 * Interface for a badge setter: executeBadge applies badgeCount to componentName and may throw
 * ShortcutBadgeException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface Badger {
    void executeBadge(Context context, ComponentName componentName, int
            badgeCount) throws ShortcutBadgeException;
    List<String> getSupportLaunchers();
}
