/*
 * Reads the whole stream into memory, decodes it as UTF-8 and keeps only the object entries of the
 * top-level array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a JSON array of objects from a stream.
 */
public final class JsonArrayReader {
    private JsonArrayReader() {
    }

    /** The objects of the array the stream holds (other entries are skipped). */
    public static ArrayList<JSONObject> parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // The stream is read to its end but never closed here, so the caller keeps ownership of
        // it.
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            // Text that is not a JSON array, an empty stream included, raises JSONException, which
            // is rethrown as IOException so callers handle one exception type.
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            throw new IOException("not a JSON array", e);
        }
        return list;
    }
}
