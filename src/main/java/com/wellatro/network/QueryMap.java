/*
 * Builds a string-valued parameter map through chained putSafety calls. Text values are added only
 * when non-empty, while long, int and boolean values are always stored via String.valueOf.
 */
package com.wellatro.network;

import android.text.TextUtils;

import java.util.HashMap;

public class QueryMap extends HashMap<String, String> {

    public static QueryMap newInstance() {
        return new QueryMap();
    }

    /**
     * A null or empty value is skipped, so any earlier entry under the same key stays in place.
     */
    public QueryMap putSafety(String key, String value) {
        if (!TextUtils.isEmpty(value)) this.put(key, value);
        return this;
    }

    public QueryMap putSafety(String key, long value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public QueryMap putSafety(String key, int value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public QueryMap putSafety(String key, boolean value) {
        this.put(key, String.valueOf(value));
        return this;
    }
}
