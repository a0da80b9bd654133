/*
 * Keeps splash ad configs and their downloaded images in two greenDAO tables: SplashAd rows
 * through SplashScreenConfigDao and SplashLocalImage rows through SplashLocalImageDao. The image
 * URLs that have a local path are mirrored in the static cachedImageUrls set.
 * insertSplashScreenConfig stores configs and updateSplashScreenLocalImage records each downloaded
 * image, while readers pick configs by time window and, in getValidSplashScreens, by whether their
 * URLs are in the set. That set drives both the queries and the local-path lookups, so
 * loadImageCache or fillImageCache must fill it before it is read. Cleanup methods remove expired
 * or named image rows together with their files, and each method skips its database work when
 * DaoProvider returns no DAO.
 */
package unnamed;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.greendao.query.QueryBuilder;

public class SplashAdManager {

    /**
     * Rows deleted by deleteAllCachedImages or deleteImageByPath stay in this set until
     * loadImageCache runs again.
     */
    public static Set<String> cachedImageUrls = new HashSet<>();

    /**
     * Zero-length array shared by every read method as the no-result value, so callers can loop
     * over the result without a null check.
     */
    private static SplashAd[] emptySplashScreens = new SplashAd[0];

    public static void loadImageCache() {
        // A fresh set is assigned before the DAO check, so with no DAO the cache ends up empty
        // rather than stale.
        cachedImageUrls = new HashSet<>();
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao == null) {
            return;
        }
        List<SplashLocalImage> caches = cacheDao.queryBuilder()
                .where(SplashLocalImageDao.Properties.LocalPath.isNotNull())
                .list();
        // With no matching rows the new set simply stays empty.
        if (caches != null && caches.size() > 0) {
            cachedImageUrls.clear();
            for (SplashLocalImage item : caches) {
                cachedImageUrls.add(item.getImageUrl());
            }
            LogUtils.logDebug("AdvertisementLog", "Load Image Cache : " + cachedImageUrls.toString());
        }
    }

    /**
     * Fills the caller's map with image URL to local path for every row that has a path, and
     * rebuilds the URL set from the same rows. When no row has a path, neither the map nor the set
     * changes.
     */
    public static void fillImageCache(Map<String, String> imageCache) {
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao == null) {
            return;
        }
        List<SplashLocalImage> caches = cacheDao.queryBuilder()
                .where(SplashLocalImageDao.Properties.LocalPath.isNotNull())
                .list();
        if (caches != null && caches.size() > 0) {
            cachedImageUrls.clear();
            for (SplashLocalImage item : caches) {
                imageCache.put(item.getImageUrl(), item.getLocalPath());
                cachedImageUrls.add(item.getImageUrl());
            }
        }
    }

    public static void deleteAllSplashConfigs() {
        SplashScreenConfigDao configDao = DaoProvider.getSplashScreenConfigDao();
        if (configDao == null) {
            return;
        }
        // Removes only config rows; image rows, files and the URL set are left as they are.
        configDao.deleteAll();
    }

    public static void deleteAllCachedImages() {
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao == null) {
            return;
        }
        List<SplashLocalImage> caches = cacheDao.loadAll();
        // Files are deleted before the rows, skipping empty paths and files that do not exist.
        for (SplashLocalImage cache : caches) {
            if (!TextUtils.isEmpty(cache.getLocalPath()) && new File(cache.getLocalPath()).exists()) {
                new File(cache.getLocalPath()).delete();
            }
        }
        cacheDao.deleteAll();
    }

    /**
     * Returns true only when the config is inserted, carries a local image path and the image-row
     * update runs; an inserted config without a local path still returns false. A full database
     * clears every config row and returns false.
     */
    public static boolean insertSplashScreenConfig(SplashAd config) {
        boolean result = false;
        SplashScreenConfigDao configDao = DaoProvider.getSplashScreenConfigDao();
        if (configDao != null && config != null) {
            try {
                configDao.insert(config);

                SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
                if (cacheDao != null && !TextUtils.isEmpty(config.getLocalImagePath())) {
                    // Extends the life of image rows for this URL, moving forward only rows that
                    // end before this config. Example: a row ending on day 5 with a config ending
                    // on day 9 becomes day 9, while a row ending on day 12 stays as it is.
                    // dropOutdatedCacheData therefore keeps the image at least until this config's
                    // end time.
                    long endTime = config.getEndTime();
                    List<SplashLocalImage> images = cacheDao.queryBuilder()
                            .where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getImageUrl()))
                            .where(SplashLocalImageDao.Properties.EndTime.lt(endTime))
                            .list();
                    if (images != null) {
                        for (SplashLocalImage image : images) {
                            image.setEndTime(endTime);
                        }
                        cacheDao.updateInTx(images);
                        LogUtils.logDebug("AdvertisementLog", "insertSplashScreenConfigs - update end time : " + String.valueOf(config.getEndTime()));
                        return true;
                    }
                }
            } catch (SQLiteFullException e) {
                configDao.deleteAll();
            }
        }
        return result;
    }

    /**
     * config must not be null. isSecondImage picks the second URL and path instead of the first
     * pair. The result is false only when there is no DAO, a query returns null or an insert hits
     * a full database.
     */
    public static boolean updateSplashScreenLocalImage(SplashAd config, boolean isSecondImage) {
        boolean result = true;
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao == null) {
            return false;
        }

        String localImagePath = config.getLocalImagePath();
        if (isSecondImage) {
            localImagePath = config.getLocalImagePath2();
        }
        String imageUrl = config.getImageUrl();
        if (isSecondImage) {
            imageUrl = config.getImageUrl2();
        }

        // An empty local path means the image is gone, so every row for that URL is deleted and
        // the URL is removed from the set.
        if (TextUtils.isEmpty(localImagePath)) {
            // file is null on disk
            List<SplashLocalImage> caches = cacheDao.queryBuilder()
                    .where(SplashLocalImageDao.Properties.ImageUrl.eq(imageUrl))
                    .list();
            if (caches == null) {
                return false;
            }
            cacheDao.deleteInTx(caches);
            cachedImageUrls.remove(imageUrl);
            LogUtils.logDebug("AdvertisementLog", "updateSplashScreenLocalImage : " + imageUrl + " file is null on disk");
        } else {
            // The set, not the table, decides between insert and update, so a URL missing from the
            // set gets a new row even if the table already holds one for it.
            if (!cachedImageUrls.contains(imageUrl)) {
                // create a brand new cache item
                try {
                    // The URL is marked cached before the insert. If the insert then fails with a
                    // full database, the whole table is cleared and the set is cleared with it.
                    cachedImageUrls.add(imageUrl);
                    SplashLocalImage cache = new SplashLocalImage();
                    cache.setEndTime(config.getEndTime());
                    cache.setImageUrl(imageUrl);
                    cache.setLocalPath(localImagePath);
                    cacheDao.insert(cache);
                    LogUtils.logDebug("AdvertisementLog", "updateSplashScreenLocalImage : " + imageUrl + " new cache file added " + localImagePath);
                } catch (SQLiteFullException e) {
                    cacheDao.deleteAll();
                    cachedImageUrls.clear();
                    // False tells the caller that this image is not recorded.
                    result = false;
                }
            } else {
                // update cached item to the DB
                List<SplashLocalImage> caches = cacheDao.queryBuilder()
                        .where(SplashLocalImageDao.Properties.ImageUrl.eq(imageUrl))
                        .list();
                if (caches == null) {
                    return false;
                }
                // Every row for the URL gets the new path; end times are left alone.
                if (caches.size() > 0) {
                    for (SplashLocalImage image : caches) {
                        image.setLocalPath(localImagePath);
                    }
                    cacheDao.updateInTx(caches);
                }
                LogUtils.logDebug("AdvertisementLog", "updateSplashScreenLocalImage : " + imageUrl + " update cache file" + localImagePath);
            }
        }
        return result;
    }

    /**
     * Keeps configs whose end time passes the day-start check and whose image URL is cached.
     * Template 36 configs also need their second image URL cached, while any other template is
     * let through on the first image alone.
     */
    public static SplashAd[] getValidSplashScreens() {
        SplashAd[] configs = emptySplashScreens;
        SplashScreenConfigDao configDao = DaoProvider.getSplashScreenConfigDao();
        if (configDao != null) {
            long today = TimeUtil.getDayStartMillis(System.currentTimeMillis());
            QueryBuilder<SplashAd> queryBuilder = configDao.queryBuilder();
            // The conditions are ANDed, and EndTime must be strictly after today's start, so a
            // config ending exactly at that instant is dropped. Example: a template-36 config with
            // only its first image cached is left out, while a template-5 config with the same
            // cache is kept.
            queryBuilder.where(SplashScreenConfigDao.Properties.EndTime.gt(today),
                    queryBuilder.and(SplashScreenConfigDao.Properties.ImageUrl.in(cachedImageUrls),
                            queryBuilder.or(SplashScreenConfigDao.Properties.Template.notEq(36),
                                    SplashScreenConfigDao.Properties.ImageUrl2.in(cachedImageUrls))));

            List<SplashAd> validConfigs = queryBuilder.list();
            if (validConfigs != null && validConfigs.size() > 0) {
                configs = new SplashAd[validConfigs.size()];
                for (int index = 0; index < validConfigs.size(); index++) {
                    SplashAd config = validConfigs.get(index);
                    // Card JSON is parsed into the entity fields here, but unlike
                    // getActiveSplashScreens, local image paths are not filled in.
                    config.primaryCards = AdCard.parseJsonStringArray(config.getPrimaryCardJson());
                    config.secondaryCards = AdCard.parseJsonStringArray(config.getSecondaryCardJson());
                    configs[index] = config;
                }
            }
        }
        return configs;
    }

    /**
     * Returns the local path of the first row matching the chosen URL, or null when there is no
     * DAO or no matching row.
     */
    private static String findLocalImagePath(SplashAd config, boolean isSecondImage) {
        String localImage = null;
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao != null) {
            QueryBuilder<SplashLocalImage> queryBuilder = cacheDao.queryBuilder();
            if (isSecondImage) {
                queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getImageUrl2()));
            } else {
                queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getImageUrl()));
            }
            List<SplashLocalImage> images = queryBuilder.list();
            if (images != null && images.size() > 0) {
                localImage = images.get(0).getLocalPath();
            }
        }
        return localImage;
    }

    /**
     * Returns configs whose time window contains the start of today, in ascending priority order,
     * with card JSON parsed and local paths filled in from the cache.
     */
    public static SplashAd[] getActiveSplashScreens() {
        SplashAd[] configs = emptySplashScreens;
        SplashScreenConfigDao configDao = DaoProvider.getSplashScreenConfigDao();
        if (configDao != null) {
            long today = TimeUtil.getDayStartMillis(System.currentTimeMillis());
            // Both bounds are inclusive: a config whose start and end both equal today's start is
            // active, while one starting later today is not yet active.
            List<SplashAd> activeConfigs = configDao.queryBuilder()
                    .where(SplashScreenConfigDao.Properties.StartTime.le(today))
                    .where(SplashScreenConfigDao.Properties.EndTime.ge(today))
                    .orderAsc(SplashScreenConfigDao.Properties.Priority)
                    .list();
            if (activeConfigs != null && activeConfigs.size() > 0) {
                configs = new SplashAd[activeConfigs.size()];
                for (int index = 0; index < activeConfigs.size(); index++) {
                    configs[index] = activeConfigs.get(index);
                    configs[index].primaryCards = AdCard.parseJsonStringArray(configs[index].getPrimaryCardJson());
                    configs[index].secondaryCards = AdCard.parseJsonStringArray(configs[index].getSecondaryCardJson());

                    // Paths are looked up only for URLs in the set; for any other URL the entity
                    // keeps the path value it was loaded with.
                    if (cachedImageUrls.contains(configs[index].getImageUrl())) {
                        configs[index].setLocalImagePath(findLocalImagePath(configs[index], false));
                    }
                    // The second image path is filled only for template 36.
                    if (configs[index].getTemplate() == 36 && cachedImageUrls.contains(configs[index].getImageUrl2())) {
                        configs[index].setLocalImagePath2(findLocalImagePath(configs[index], true));
                    }
                }
            }
        }
        return configs;
    }

    /**
     * Loads every config regardless of dates or cache state, fills cards and local paths the same
     * way as getActiveSplashScreens, and logs each config.
     */
    public static SplashAd[] getAllSplashScreens() {
        SplashAd[] configs = emptySplashScreens;
        SplashScreenConfigDao configDao = DaoProvider.getSplashScreenConfigDao();
        if (configDao != null) {
            List<SplashAd> allConfigs = configDao.loadAll();
            if (allConfigs != null && allConfigs.size() > 0) {
                configs = new SplashAd[allConfigs.size()];
                for (int index = 0; index < allConfigs.size(); index++) {
                    configs[index] = allConfigs.get(index);
                    configs[index].primaryCards = AdCard.parseJsonStringArray(configs[index].getPrimaryCardJson());
                    configs[index].secondaryCards = AdCard.parseJsonStringArray(configs[index].getSecondaryCardJson());

                    LogUtils.logVerbose("AdvertisementLog", "getAllSplashScreens config:" + configs[index].toString());

                    if (cachedImageUrls.contains(configs[index].getImageUrl())) {
                        configs[index].setLocalImagePath(findLocalImagePath(configs[index], false));
                    }
                    if (configs[index].getTemplate() == 36 && cachedImageUrls.contains(configs[index].getImageUrl2())) {
                        configs[index].setLocalImagePath2(findLocalImagePath(configs[index], true));
                    }
                }
            }
        }
        return configs;
    }

    public static boolean dropOutdatedCacheData() {
        boolean needToReloadCachedImageUrls = false;
        LogUtils.logDebug("AdvertisementLog", "dropOutdatedCacheData");
        SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
        if (cacheDao != null) {
            /*first, check the EndTime of the local caches, delete the outdated ones*/
            long today = TimeUtil.getDayStartMillis(System.currentTimeMillis());
            List<SplashLocalImage> caches = cacheDao.queryBuilder()
                    .where(SplashLocalImageDao.Properties.EndTime.lt(today))
                    .list();
            if (caches != null && caches.size() > 0) {
                for (int index = 0; index < caches.size(); index++) {
                    String localPath = caches.get(index).getLocalPath();
                    // The file for each expired row is deleted before the rows are removed in one
                    // transaction.
                    File file = new File(localPath);
                    file.delete();
                }
                cacheDao.deleteInTx(caches);
                needToReloadCachedImageUrls = true;
            }
            if (needToReloadCachedImageUrls) {
                /*we have deleted data from the DB, need to load the image cache map again*/
                LogUtils.logDebug("AdvertisementLog", "Need to load splashImageCache again");
                // Reloading rebuilds the set from the remaining rows, so expired URLs stop
                // counting as cached.
                SplashAdManager.loadImageCache();
            }
        }
        return needToReloadCachedImageUrls;
    }


    /**
     * Deletes the file first, then every row with exactly this path. The URL set is left as it is,
     * and an empty path skips both steps.
     */
    public static void deleteImageByPath(String deletedImagePath) {
        if (!TextUtils.isEmpty(deletedImagePath)) {
            new File(deletedImagePath).delete();
            SplashLocalImageDao cacheDao = DaoProvider.getSplashLocalImageDao();
            if (cacheDao != null) {
                List<SplashLocalImage> caches = cacheDao.queryBuilder()
                        .where(SplashLocalImageDao.Properties.LocalPath.eq(deletedImagePath))
                        .list();
                if (caches != null && caches.size() > 0) {
                    cacheDao.deleteInTx(caches);
                }
            }
        }
    }
}
