/*
 * Keeps one manager per ad position in a static map, created on the first get. Each manager holds
 * the config last set for its position, and getConfig returns null until setConfig is called.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The request settings last given for each ad position.
 */
public class AdRequestConfigManager {
    private static final SparseArray<AdRequestConfigManager> MANAGERS = new SparseArray<>();

    private AdRequestConfig config;

    /**
     * Synchronized on the class, so two threads asking for a new position get the same manager.
     */
    public static synchronized AdRequestConfigManager get(int position) {
        AdRequestConfigManager manager = MANAGERS.get(position);
        if (manager == null) {
            manager = new AdRequestConfigManager();
            MANAGERS.put(position, manager);
        }
        return manager;
    }

    public synchronized void setConfig(AdRequestConfig config) {
        this.config = config;
    }

    public synchronized AdRequestConfig getConfig() {
        return config;
    }
}
