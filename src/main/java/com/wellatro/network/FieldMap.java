/*
 * A string map with chainable puts that each return this.
 */
package com.wellatro.network;

import android.text.TextUtils;

import java.util.HashMap;

public class FieldMap extends HashMap<String, String> {
    /**
     * A null or empty value is skipped, so any existing entry for the key stays. putSafety("k",
     * "") leaves the map unchanged.
     */
    public FieldMap putSafety(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            put(key, value);
        }
        return this;
    }
    /**
     * Numbers and booleans are always stored as text, for example 0 becomes "0".
     */
    public FieldMap putSafety(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }
    public FieldMap putSafety(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }
    public FieldMap putSafety(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }
}
