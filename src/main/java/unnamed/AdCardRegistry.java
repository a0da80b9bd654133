/*
 * All three maps are static and guarded by the class lock. register records the download id on the
 * ad before mapping it, and remove later finds the entries through that id. Install paths are
 * keyed by package name and are not cleared by remove.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads whose apps are being downloaded, by download id, with their download status and the
 * path of the downloaded package (by package name).
 */
public class AdCardRegistry {
    private static final Map<Long, AdCard> ads = new HashMap<>();
    /**
     * Each value is a pair {status, progress}.
     */
    private static final Map<Long, int[]> statuses = new HashMap<>();
    private static final Map<String, String> installPaths = new HashMap<>();

    public static synchronized void register(long downloadId, AdCard ad) {
        ad.setDownloadId(downloadId);
        ads.put(downloadId, ad);
    }

    public static synchronized AdCard find(long downloadId) {
        return ads.get(downloadId);
    }

    /**
     * Returns a copy, so callers such as checkInstalledApps can call remove while iterating.
     */
    public static synchronized List<AdCard> all() {
        return new ArrayList<>(ads.values());
    }

    public static synchronized void remove(AdCard ad) {
        ads.remove(ad.getDownloadId());
        statuses.remove(ad.getDownloadId());
    }

    /**
     * Unlike register, this does not set the ad's download id.
     */
    public static synchronized void updateStatus(AdCard ad, long downloadId, int status, int progress) {
        ads.put(downloadId, ad);
        statuses.put(downloadId, new int[]{status, progress});
    }

    public static synchronized void saveInstallPath(String packageName, String path) {
        installPaths.put(packageName, path);
    }

    public static synchronized String getInstallPath(String packageName) {
        return installPaths.get(packageName);
    }
}
