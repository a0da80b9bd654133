package com.torbedor.net;

/**
 * DiskCache
 */
public interface DiskCache {
    /**
     * Get cache directory
     * @return cache directory
     */
    String getCacheDir();

    /**
     * Whether the cache contains the cache with the key
     * @param key cache key
     * @return true -- the cache contains the key, false -- otherwise
     */
    boolean contains(String key);

    /**
     * Whether the cache is ready
     * @return true -- the cache is ready, false -- otherwise
     */
    boolean isReady();

    /**
     * Whether the cache is locked
     * @return true -- the cache is locked, false -- otherwise
     */
    boolean isLocked();

    /**
     * Clear the cache
     */
    void clear();

    /**
     * Get the size of disk cache
     * @return the size of disk cache
     */
    long getCacheSize();
}
