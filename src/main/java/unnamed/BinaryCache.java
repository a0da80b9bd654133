package unnamed;

import android.text.TextUtils;

/**
 * Cache backed by FileStorage with entries that never expire.
 */
public class BinaryCache implements Cache {
    private static final String TAG = BinaryCache.class.getSimpleName();

    private volatile static BinaryCache instance;
    private BinaryCache(){
    }

    public static BinaryCache getInstance() {
        if (instance == null) {
            synchronized (BinaryCache.class) {
                if (instance == null) {
                    instance = new BinaryCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void a() {
    }

    public void remove(String key) {
        if (FileStorage.exists(key)) {
            FileStorage.delete(key);
        }
    }

    /**
     * Retrieves an entry from the cache.
     * @param key Cache key
     * @return An {@link Entry} or null in the event of a cache miss
     */
    @Override
    public Entry get(String key) {
        if (TextUtils.isEmpty(key))
            return null;

        byte[] data = FileStorage.read(key);
        Entry entry = null;
        if (data != null) {
            entry = new Entry();
            entry.data = data;
            // Max TTLs mark every stored entry as always fresh.
            entry.ttl = Long.MAX_VALUE;
            entry.softTtl = Long.MAX_VALUE;
        }
        return entry;
    }

    /**
     * Adds or replaces an entry to the cache.
     * @param key Cache key
     * @param entry Data to store
     */
    @Override
    public void put(String key, Entry entry) {
        // A null entry throws here; empty keys are ignored.
        if (TextUtils.isEmpty(key) || entry.data == null)
            return;
        FileStorage.write(key, entry.data);
    }
}
