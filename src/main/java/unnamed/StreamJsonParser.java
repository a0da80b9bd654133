package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a JSON array of objects from a stream.
 */
public class StreamJsonParser {

    /** The objects of the array; entries that are not objects are skipped. */
    public static ArrayList<JSONObject> parseJsonObjects(InputStream in) throws IOException {
        try {
            JSONArray array = new JSONArray(StreamUtils.readString(in, "UTF-8"));
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
