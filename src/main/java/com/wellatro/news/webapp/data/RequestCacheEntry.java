package com.wellatro.news.webapp.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public final class RequestCacheEntry {
    public final String key;
    public final String value;
    /**
     * Time stamp of when this entry was created.
     */
    public final long insertTime;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }

    /**
     * Representation of one cache entry.
     *
     * @param method 0 for GET, otherwise POST.
     * @param url    Request url.
     * @param value  Any text response.
     */
    public RequestCacheEntry(@Method int method, String url, String value) {
        // The insert time is the current wall-clock time in milliseconds.
        this(buildKey(method, url), value, System.currentTimeMillis());
    }

    /**
     * This constructor takes the key as already built and keeps publishDate as the insert time
     * without checking either.
     */
    public RequestCacheEntry(String key, String value, long publishDate) {
        this.value = value;
        this.insertTime = publishDate;
        this.key = key;
    }

    /**
     * Method 0 gives a "GET_" prefix and any other value gives "POST_". For example, (0, "a/b")
     * gives "GET_a/b" and (1, "a/b") gives "POST_a/b". A GET and a POST to the same url therefore
     * never share a key.
     */
    public static String buildKey(@Method int method, String url) {
        return (method == 0 ? "GET_" : "POST_") + url;
    }

    @Override
    public String toString() {
        return key + " inserted at " + new Date(insertTime) + ", value = " + value;
    }
}
