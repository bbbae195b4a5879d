package unnamed;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    /*
     * Collects into mergedData the entries of json that differ from base.
     * Nested objects are compared recursively, arrays are split into added (key_a)
     * and removed (key_d) entries, keys in keepList are always copied and
     * keys missing from base are copied as they are.
     */
    public static JSONObject merge(JSONObject base, JSONObject json, JSONObject mergedData, Set<String> keepList) {
        // A null base yields null. A null json returns mergedData unchanged, which may itself be
        // null.
        if (base == null) {
            return null;
        }
        if (json == null) {
            return mergedData;
        }

        Iterator<String> keyArray = json.keys();
        // The caller's object is kept apart so that nested lookups see only entries that existed
        // before this pass, not ones added during it.
        JSONObject originalMergedData = mergedData;
        mergedData = mergedData != null ? mergedData : new JSONObject();
        while (keyArray.hasNext()) {
            try {
                String key = keyArray.next();
                Object tmpObject = json.get(key);
                if (base.has(key)) {
                    if (tmpObject instanceof JSONObject) {
                        // A base value that is no object counts as an empty one, so the new
                        // object is written whole.
                        JSONObject tmpBase = base.optJSONObject(key) != null ? base.getJSONObject(key) : new JSONObject();
                        JSONObject tmpMergedData = null;
                        if (originalMergedData != null && originalMergedData.has(key)) {
                            tmpMergedData = originalMergedData.getJSONObject(key);
                        }
                        // The nested result is checked through its text. An empty "{}" means the
                        // subtree did not change, so no key is written for it.
                        String tmp = merge(tmpBase, (JSONObject) tmpObject, tmpMergedData, keepList).toString();
                        if (!tmp.equals("{}")) {
                            mergedData.put(key, new JSONObject(tmp));
                        }
                    } else if (tmpObject instanceof JSONArray) {
                        // A base value that is no array counts as absent, so every element is added.
                        JSONArray tmpBase = base.optJSONArray(key);
                        JSONArray newTmpObj = (JSONArray) tmpObject;
                        mergeArrayField(key, newTmpObj, tmpBase, mergedData);
                    } else if (keepList!=null && keepList.contains(key)) {
                        mergedData.put(key, tmpObject);
                    }
                    else {
                        Object originalData = base.get(key);
                        if (!tmpObject.equals(originalData)) {
                            // Integer base values are compared numerically, so base 5 and json 5.0
                            // count as unchanged; any other new type counts as changed. An empty
                            // string against an integer is never recorded.
                            if (originalData instanceof Integer && !"".equals(tmpObject)) {
                                if (!(tmpObject instanceof Number) || ((Number) originalData).doubleValue() != ((Number) tmpObject).doubleValue()) {
                                    mergedData.put(key, tmpObject);
                                }
                            }
                            else {
                                mergedData.put(key, tmpObject);
                            }
                        }
                    }
                } else if (tmpObject instanceof JSONObject) {
                    // Push to new data
                    mergedData.put(key, new JSONObject(tmpObject.toString()));
                } else if (tmpObject instanceof JSONArray) {
                    // Push to new data
                    mergeArrayField(key, (JSONArray) tmpObject, null, mergedData);
                } else {
                    // Push to new data
                    mergedData.put(key, tmpObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mergedData;
    }

    /**
     * Splits an array into key_a (added) and key_d (removed). Example: base ["a","b"] and new
     * ["b","c"] give key_a ["c"] and key_d ["a"]. With no base, every element is added.
     */
    public static void mergeArrayField(String key, JSONArray newTmpObj, JSONArray tmpBase, JSONObject mergedData) throws JSONException {
        // Keys that already carry a suffix hold a computed diff, so they are copied whole instead
        // of being diffed again.
        if ( key.endsWith("_a") || key.endsWith("_d") ){
            mergedData.put(key, newTmpObj);
        } else {
            JSONArray addedArray = new JSONArray();
            JSONArray deletedArray = new JSONArray();

            for (int j = 0; j < newTmpObj.length(); j++) {
                // Elements are compared whole, by their text, so a number compares as its digits.
                String newStrJ = newTmpObj.getString(j);
                if (tmpBase == null || !contains(tmpBase, newStrJ)) {
                    addedArray.put(newStrJ);
                }
            }
            if (tmpBase != null) {
                for (int j = 0; j < tmpBase.length(); j++) {
                    String origStrJ = tmpBase.getString(j);
                    if (!contains(newTmpObj, origStrJ)) {
                        deletedArray.put(origStrJ);
                    }
                }
            }
            // Empty lists are not written, so an unchanged array adds no keys.
            if (!addedArray.toString().equals("[]")) mergedData.put(key + "_a", addedArray);
            if (!deletedArray.toString().equals("[]")) mergedData.put(key + "_d", deletedArray);
        }

    }


    /** Whether one element of the array has this text. */
    public static boolean contains(JSONArray array, String text) throws JSONException {
        for (int j = 0; j < array.length(); j++) {
            if (array.getString(j).equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Quotes the elements with no separator, so ["x","y"] becomes ["x""y"]. If an element fails,
     * appending stops and the bracket is still closed.
     */
    public static String arrayToString(JSONArray updateArr) {
        String retStr = "[";
        try {
            for (int j = 0; j < updateArr.length(); j++) {
                retStr += "\"" + updateArr.getString(j) + "\"";
            }
        } catch (Throwable e) {
        }
        retStr += "]";

        return retStr;
    }


    /**
     * Returns null when key is absent or holds no object. Otherwise returns a copy of the nested
     * object with empty-string values dropped.
     */
    public static JSONObject extractObject(JSONObject json, String key) {
        if (json.optJSONObject(key) == null) return null;
        JSONObject retObj = new JSONObject();
        JSONObject sessionHeader = json.optJSONObject(key);
        Iterator<String> sessionKeys = sessionHeader.keys();
        while (sessionKeys.hasNext()) {
            String sKey = sessionKeys.next();
            try {
                Object objKey = sessionHeader.get(sKey);
                if (!"".equals(objKey)) retObj.put(sKey, objKey);
            } catch (Throwable e) {
            }
        }
        return retObj;
    }
}
