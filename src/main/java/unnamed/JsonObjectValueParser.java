/*
 * Turns a string into a JSONObject, or gives null when it does not parse; canAppliedTo tests by
 * parsing, and apply then parses again.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object's text, as the object.
 */
public class JsonObjectValueParser implements ValueParser<JSONObject> {

    @Override
    public boolean canAppliedTo(String value) {
        return apply(value) != null;
    }

    @Override
    public JSONObject apply(String value) {
        try {
            return new JSONObject(value);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
