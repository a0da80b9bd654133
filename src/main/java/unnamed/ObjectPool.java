package unnamed;

import java.util.ArrayList;

/**
 * Keeps recycled objects for reuse: obtain hands out a kept one or a new one from create, recycle
 * clears an object and keeps it (up to 16).
 */
public abstract class ObjectPool<T> {
    private static final int MAX_SIZE = 16;
    private final ArrayList<T> pool = new ArrayList<>();

    protected abstract T create();

    protected abstract void clear(T item);

    public synchronized T obtain() {
        return pool.isEmpty() ? create() : pool.remove(pool.size() - 1);
    }

    public synchronized void recycle(T item) {
        clear(item);
        if (pool.size() < MAX_SIZE && !pool.contains(item)) {
            pool.add(item);
        }
    }
}
