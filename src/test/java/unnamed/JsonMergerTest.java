/*
 * Tests JsonMerger.merge on two JSON objects, with null for its last two arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMergerTest {

    @Test
    public void aNumberThatBecomesTextOrABooleanIsRecorded() throws Exception {
        // When a value's type changes, the second object's value is kept, so text and booleans
        // replace numbers.
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"runs\":5,\"out\":1}"),
                new JSONObject("{\"runs\":\"5*\",\"out\":true}"), null, null);
        assertEquals("5*", merged.get("runs"));
        assertEquals(true, merged.get("out"));
    }

    @Test
    public void arraysAreComparedElementByElementWhateverTheirElements() throws Exception {
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"tags\":[\"batting\"],\"ids\":[1,2]}"),
                new JSONObject("{\"tags\":[\"bat\"],\"ids\":[2,3]}"), null, null);
        // A changed array yields key_a with the entries only in the second and key_d with those
        // only in the first. Here 2 is in both and so appears in neither, and numbers come out as
        // text.
        assertEquals("[\"bat\"]", merged.getJSONArray("tags_a").toString());
        assertEquals("[\"batting\"]", merged.getJSONArray("tags_d").toString());
        assertEquals("[\"3\"]", merged.getJSONArray("ids_a").toString());
        assertEquals("[\"1\"]", merged.getJSONArray("ids_d").toString());
    }
}
