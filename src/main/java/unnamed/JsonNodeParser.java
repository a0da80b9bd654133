/*
 * Parses JSON text with Gson's JsonParser and wraps the result in a JsonNode.
 */
package unnamed;

import com.google.gson.JsonParser;

public class JsonNodeParser {

    public JsonNode parse(String json) {
        return new JsonNode(JsonParser.parseString(json));
    }
}
