package unnamed;

import org.json.JSONObject;

/**
 * A column of a book banner: a navigation tab (type, value and its display name) shown under the
 * banner.
 */
public class BookColumn extends NewsChannel {
    private static final long serialVersionUID = 1L;

    public BookColumn(String type, String value, String extra) {
        super(type, value, extra);
    }

    /** Null for null JSON or a column without a type. */
    public static BookColumn fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String type = json.optString("type");
        if (type.length() == 0) {
            return null;
        }
        return new BookColumn(type, json.optString("value"), json.optString("name"));
    }
}
