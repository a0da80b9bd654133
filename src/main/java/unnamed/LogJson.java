package unnamed;

import org.json.JSONObject;

/**
 * The fields of an interest log entry.
 */
public class LogJson extends JSONObject {
}
