package unnamed;

/**
 * A store of response bodies by key (BinaryCache keeps them in FileStorage).
 */
public interface Cache {
    /** Prepares the store before first use. */
    void a();

    Entry get(String key);

    void put(String key, Entry entry);

    /** A body with its time to live and its soft time to live (after which it is refreshed). */
    class Entry {
        public byte[] data;
        public long ttl;
        public long softTtl;
    }
}
