package unnamed;

import android.util.SparseArray;

/**
 * The latest ad slot size of each ad position, read when the ad of that position is requested.
 */
public class AdParamsStore {
    private static final SparseArray<AdParamsStore> STORES = new SparseArray<>();

    private AdSizeParams params;

    public static synchronized AdParamsStore get(int position) {
        AdParamsStore store = STORES.get(position);
        if (store == null) {
            store = new AdParamsStore();
            STORES.put(position, store);
        }
        return store;
    }

    public synchronized void update(AdSizeParams params) {
        this.params = params;
    }

    public synchronized AdSizeParams getParams() {
        return params;
    }
}
