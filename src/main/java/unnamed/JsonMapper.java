/*
 * Converts either a JsonNode's element or raw JSON text into objects of the requested type, using
 * one Gson instance per mapper.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Maps JSON onto beans by field name.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public <T> T fromJson(JsonNode node, Type type) {
        return gson.fromJson(node.element, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
