package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * A JSON value. get() of a missing key gives a null node instead of null.
 */
public class JsonNode {

    final JsonElement element;

    public JsonNode() {
        this(new JsonObject());
    }

    JsonNode(JsonElement element) {
        this.element = element == null ? JsonNull.INSTANCE : element;
    }

    public JsonNode get(String key) {
        return new JsonNode(element.isJsonObject() ? element.getAsJsonObject().get(key) : null);
    }

    public boolean has(String key) {
        return element.isJsonObject() && element.getAsJsonObject().has(key);
    }

    public boolean isNull() {
        return element.isJsonNull();
    }

    public String asString() {
        return element.getAsString();
    }

    /** This node as an object; an empty object when it is none. */
    public JsonNode asNode() {
        return element.isJsonObject() ? this : new JsonNode();
    }

    /** This node as an array; an empty array when it is none. */
    public JsonNode asArray() {
        return element.isJsonArray() ? this : new JsonNode(new JsonArray());
    }

    @Override public String toString() {
        return element.toString();
    }
}
