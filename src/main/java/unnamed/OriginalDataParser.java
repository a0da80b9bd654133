package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * The data a template is bound to: a JSON object's or array's text as the object or array, other text as it is.
 */
public class OriginalDataParser implements ValueParser<Object> {

    @Override
    public boolean canAppliedTo(String value) {
        return value != null && !AttrValue.TAG.equals(value);
    }

    @Override
    public Object apply(String value) {
        String trimmed = value.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return value;
        }
        try {
            return new JSONTokener(value).nextValue();
        } catch (JSONException e) {
            return value;
        }
    }
}
