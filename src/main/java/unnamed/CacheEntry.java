/*
 * Immutable cache record holding a key built from the request method and URL, a string value, and
 * the insertion time in epoch milliseconds.
 */
package unnamed;

import java.util.Date;

public final class CacheEntry {

    public final String key;

    public final String value;

    public final long timestamp;

    public CacheEntry(int method, String url, String value) {
        // The timestamp is the wall clock at construction.
        this(buildKey(method, url), value, System.currentTimeMillis());
    }

    public CacheEntry(String key, String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public String toString() {
        return this.key + " " + "inserted at " + new Date(this.timestamp) +", value = " + this.value;
    }

    // method 0 is GET, anything else is treated as POST
    public static String buildKey(int method, String url) {
        // Example: method 0 with url a/b gives GET_a/b, while method 1 or 2 gives POST_a/b.
        if(method == 0){
            return "GET_"+url;
        }else{
            return "POST_"+url;
        }
    }
}
