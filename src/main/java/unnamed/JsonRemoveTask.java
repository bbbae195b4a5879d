/*
 * Removes one element from a JSONArray off the UI thread, using the index and array given to the
 * constructor. The work builds a list of the array's object entries, drops the chosen one and
 * copies the rest into a new JSONArray.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonRemoveTask extends AsyncTask<JSONArray, JSONArray, JSONArray> {
    public final JSONArray array;
    public final int index;

    public JsonRemoveTask(int index, JSONArray array){
        this.array = array;
        this.index = index;
    }

    /**
     * The varargs passed to execute are ignored; only the constructor's index and array are used.
     */
    @Override
    public JSONArray doInBackground(JSONArray... jsonArrays) {
        return removeAt(index,array);
    }

    /**
     * The index counts only object entries, because non-objects are skipped first: for [{a}, 5,
     * {b}] index 1 removes {b}. An out-of-range index makes List.remove throw
     * IndexOutOfBoundsException, and the input array is left unchanged.
     */
    public final JSONArray removeAt(int removeIndex, JSONArray jsonArr) {
        List<JSONObject> jsonValues = toJsonObjectList(jsonArr);
        jsonValues.remove(removeIndex);
        JSONArray jsonArray = new JSONArray();
        for (JSONObject iteratorObj : jsonValues) {
            jsonArray.put(iteratorObj);
        }
        return jsonArray;
    }

    public final List<JSONObject> toJsonObjectList(JSONArray array) {
        int len = array.length();
        List<JSONObject> list = new ArrayList<JSONObject>(len);
        for (int i = 0; i < len; i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }


}
