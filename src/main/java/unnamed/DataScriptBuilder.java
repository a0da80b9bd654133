package unnamed;

import org.json.JSONObject;

/**
 * The script that hands new data to a running local page: window.onContainerData(data), when the
 * page has that function.
 */
public class DataScriptBuilder {
    private final Object data;

    public DataScriptBuilder(Object data) {
        this.data = data;
    }

    protected String json(Object data) {
        Object wrapped = JSONObject.wrap(data);
        if (wrapped instanceof String || wrapped instanceof Character) {
            return JSONObject.quote(wrapped.toString());
        }
        return String.valueOf(wrapped);
    }

    public String build() {
        return "window.onContainerData && window.onContainerData(" + json(data) + ")";
    }
}
