/*
 * A static facade over two stores, a primary c74 and a secondary a74, each created on first use by
 * its getter and kept in a static field so all callers share one instance of each. Most methods
 * forward to one store or to both, with the primary always called first.
 */
package unnamed;

import org.json.JSONObject;

public class SettingsHelper {

    public static c74 primaryStore;
    public static a74 secondaryStore;

    // Getters
    public static a74 getSecondaryStore() {
        if (secondaryStore == null) {
            secondaryStore = new a74();
        }
        return secondaryStore;
    }

    public static c74 getPrimaryStore() {
        if (primaryStore == null) {
            primaryStore = new c74();
        }
        return primaryStore;
    }

    /**
     * Gives both stores the same flag.
     */
    public static void setTracking(boolean state) {
        getPrimaryStore().b(state);
        getSecondaryStore().b(state);
    }

    public static boolean isOptedIn() {
        return getPrimaryStore().o();
    }

    public static boolean isOnlineEnabled() {
        return getPrimaryStore().p();
    }

    public static void resetStores() {
        getPrimaryStore().g();
        getSecondaryStore().g();
    }

    /**
     * True when the primary's j() is true, or when the secondary's j() is true and its b() is also
     * non-null.
     */
    public static boolean hasPendingState() {
        boolean states = getPrimaryStore().j();
        boolean secondaryState = getSecondaryStore().j();
        if (secondaryState) {
            // the secondary store only counts when it holds a value
            secondaryState = getSecondaryStore().b() != null;
        }
        return states || secondaryState;
    }

    public static void flushSecondary() {
        getSecondaryStore().o();
    }

    /**
     * Clears both stores first, then makes the three f64 calls: two with null and one with -3660.
     */
    public static void clearAll() {
        getPrimaryStore().k();
        getSecondaryStore().k();
        // Clear cached values as well

        f64.e(null);
        f64.d(null);
        f64.c(-3660L);
    }

    public static void refreshStores() {
        getPrimaryStore().m();
        getSecondaryStore().m();
    }

    public static void resetSecondary() {
        getSecondaryStore().m();
    }

    public static String getPrimaryLabel() {
        return getPrimaryStore().b();
    }

    /**
     * The same listener object is registered with both stores.
     */
    public static void registerListener(m54.h listener) {
        getPrimaryStore().a(listener);
        getSecondaryStore().a(listener);
    }

    public static void setPrimaryTracking(boolean isEnabled) {
        getPrimaryStore().d(isEnabled);
    }

    public static void applyPrimaryConfig(JSONObject respJson) {
        getPrimaryStore().e(respJson);
    }

    public static d74.f fetchPrimaryFeature(boolean fetchWinner) {
        return getPrimaryStore().c(fetchWinner);
    }

    /**
     * Both stores receive the same JSON object.
     */
    public static void applyConfig(JSONObject respJson) {
        getPrimaryStore().d(respJson);
        getSecondaryStore().d(respJson);
    }
}
