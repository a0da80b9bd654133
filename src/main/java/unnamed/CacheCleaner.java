package unnamed;

import android.content.Context;

/**
 * Empties the app's system cache folders (internal and external); the folders themselves stay.
 */
public class CacheCleaner {

    private static final CacheCleaner INSTANCE = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        Context context = AppContext.getContext();
        StorageUtils.clearDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            StorageUtils.clearDir(context.getExternalCacheDir());
        }
    }
}
