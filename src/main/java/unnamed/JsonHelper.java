/*
 * Wraps org.json and one shared Gson instance. The get* readers return the given default for a
 * null object or a missing or mistyped key, while the fromJson paths return null on empty input or
 * a parse error. The short-named methods only forward to these readers.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Null-safe reads from org.json objects, and Gson conversion between JSON text and models.
 * Reads of a missing key give the default; failed conversions give null.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    /** The string at {@code key}, or "" when the object or key is missing. */
    public static String getString(JSONObject json, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // gives "" and never the word null.
        return json == null || json.isNull(key) ? "" : json.optString(key, "");
    }

    public static String i(JSONObject json, String key) { return getString(json, key); }
    public static String surface(JSONObject json, String key) { return getString(json, key); }

    public static int getInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }

    public static int optInt(JSONObject json, String key, int def) { return getInt(json, key, def); }
    public static int g(JSONObject json, String key, int def) { return getInt(json, key, def); }

    public static long getLong(JSONObject json, String key, long def) {
        return json == null ? def : json.optLong(key, def);
    }

    public static float getFloat(JSONObject json, String key, float def) {
        // The value is read as a double and then narrowed to float, so it can lose precision.
        return json == null ? def : (float) json.optDouble(key, def);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean def) {
        return json == null ? def : json.optBoolean(key, def);
    }

    public static boolean e(JSONObject json, String key, boolean def) { return getBoolean(json, key, def); }
    public static boolean defaultDirection(JSONObject json, String key, boolean def) { return getBoolean(json, key, def); }

    /** The strings of {@code array}, or null when there is no array. */
    public static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            // Each entry is turned into text, so a number such as 3 becomes "3".
            strings[i] = array.optString(i);
        }
        return strings;
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // When a JSONObject is asked for by class, org.json builds it; Gson handles every
            // other class.
            if (clazz == JSONObject.class) {
                return (T) new JSONObject(json);
            }
            return GSON.fromJson(json, clazz);
        } catch (JSONException | JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // A Type, unlike a Class, can name generic types such as a list of models.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Same as fromJson(String, Type); the name does not change the behaviour.
     */
    public static <T> T fromJsonList(String json, Type type) { return fromJson(json, type); }

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : fromJson(json.toString(), clazz);
    }

    /** JSON text of {@code value}; org.json values are written as they are. */
    public static String toJson(Object value) {
        // org.json values are written with their own toString, which is their JSON text;
        // everything else goes through Gson, so a null value gives "null".
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return GSON.toJson(value);
    }

    public static String toJsonString(Object value) { return toJson(value); }
}
