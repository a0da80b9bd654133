package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * The script that hands new data to a running local page (see DataScriptBuilder); data other than
 * JSON objects and arrays is written with the given Gson.
 */
public class ScriptDataBuilder extends DataScriptBuilder {
    private final Gson gson;

    public ScriptDataBuilder(Object data, Gson gson) {
        super(data);
        this.gson = gson;
    }

    @Override
    protected String json(Object data) {
        return data instanceof JSONObject || data instanceof JSONArray || data instanceof String ? super.json(data) : gson.toJson(data);
    }
}
