package com.torbedor.net;

/**
 * Lets callers decide per key whether cached data may be used.
 */
public interface CacheChecker {
    /**
     * Get whether the cache is available
     * @param key cache key
     * @return true -- available, false -- not available
     */
    boolean isCacheAvailable(String key);
}
