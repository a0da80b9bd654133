/*
 * Manages pull-to-refresh ad configs stored through DaoProvider and mirrored in a static map from
 * channel id to a list of PtrAdInfo. insertPtrData stores a copy per source channel and caches the
 * copies that have already started. reloadCache rebuilds the map from stored rows, and both drop
 * methods clear it first. Exposure times live in a separate table keyed by tid: recordExposure
 * writes them and getLastExposeTime reads back the latest.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRExposeRecordDao;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PtrAdCacheManager {
    private static final String className = PtrAdCacheManager.class.getSimpleName();
    /**
     * Maps a channel id to its ads, in the order they were added or loaded.
     */
    static HashMap<String, LinkedList<PtrAdInfo>> cache = new HashMap<String, LinkedList<PtrAdInfo>>();

    public static boolean dropAllData() {
        Log.i("AdvertisementLog" + className, "dropAllData");
        clearCache();
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        if (dao == null) {
            return false;
        } else {
            dao.deleteAll();
            return true;
        }
    }

    /**
     * Deletes configs expiring at or before now, with their local image files. It then deletes
     * exposure records whose tid belongs to one of those configs. The map is left empty, not
     * reloaded.
     */
    public static void dropOutdatedData() {
        Log.i("AdvertisementLog" + className, "dropAllOutDateData");
        clearCache();
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        if (dao != null) {
            long currentTime = System.currentTimeMillis();
            List<PTRConfig> configs = dao.queryBuilder().where(PTRConfigDao.Properties.ExpireTime.le(currentTime)).list();
            Set<String> tids = new HashSet<String>();
            if (configs != null && configs.size() > 0) {
                for (PTRConfig config : configs) {
                    tids.add(config.getTid());

                    // getLocalImageFilePath must be non-null here, since new File rejects a null
                    // path.
                    File file = new File(config.getLocalImageFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                dao.deleteInTx(configs);
            }
            PTRExposeRecordDao exposeRecordDao = DaoProvider.getPTRExposeRecordDao();
            if (exposeRecordDao != null) {
                List<PtrExposeRecord> records = exposeRecordDao.queryBuilder().where(PTRExposeRecordDao.Properties.Tid.in(tids)).list();
                if (records != null && records.size() > 0) {
                    exposeRecordDao.deleteInTx(records);
                }
            }
        }
    }

   /**
    * Returns the live list from the map, not a copy, so changes by the caller show in the cache.
    * Null for an empty id or an unknown channel.
    */
   public static LinkedList<PtrAdInfo> getCachedList(String channelId) {
       if (cache == null || TextUtils.isEmpty(channelId)) {
           return null;
       } else {
           return cache.get(channelId);
       }
   }

    /**
     * Returns true for any non-null config and non-empty channel, even when recordExposeAndSave
     * finds no DAO.
     */
    public static boolean saveData(PTRConfig adItem, String channelId) {
        if (adItem == null || TextUtils.isEmpty(channelId)) {
            return false;
        } else {
            recordExposeAndSave(adItem, channelId);
            return true;
        }
    }

    /**
     * Needs a config DAO, then records an exposure under the config's tid. channelId is only
     * checked for emptiness.
     */
    public static void recordExposeAndSave(PTRConfig adItem, String channelId) {
        if (adItem == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        if (dao == null) return;

        recordExposure(adItem.getTid());
    }

    public static void clearCache() {
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The image path comes from reqId and is set on adItem only if that file exists. Each fromIds
     * entry gets its own copied entry. Returns false, storing nothing, when fromIds is null or
     * empty.
     */
    public static boolean insertPtrData(String reqId, PTRConfig adItem) {
        Log.d("AdvertisementLogptr", "insertPTRData");
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        if (dao == null) {
            return false;
        } else {
            String imagePath = getPtrImagePath(reqId);
            File file = new File(imagePath);
            if (file.exists()) {
                adItem.setLocalImageFilePath(imagePath);
            }
            if (adItem.fromIds != null && adItem.fromIds.size() > 0) {
                for (int i = 0; i < adItem.fromIds.size(); i++) {
                    cacheEntry(adItem, adItem.fromIds.get(i), reqId, imagePath);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    private static boolean saveConfig(PTRConfig adItem, String channelId) {
        if (adItem == null || TextUtils.isEmpty(channelId)) {
            return false;
        } else {
            PTRConfigDao dao = DaoProvider.getPTRConfigDao();
            if (dao == null) {
                return false;
            } else {
                adItem.setTid(channelId);
                dao.insertOrReplace(adItem);
                return true;
            }
        }
    }

    /**
     * Creates the channel's list even if the copy is not added to it. The copy gets the image path
     * whether or not the file exists, reqId as source and the channel as tid, and is written with
     * insertOrReplace. It joins the map only if the original started by 00:00:01 today, so an ad
     * starting tomorrow is stored but waits for reloadCache.
     */
    private static void cacheEntry(PTRConfig adItem, String channelId, String reqId, String imagePath) {
        if (!cache.containsKey(channelId)) {
            LinkedList<PtrAdInfo> items = new LinkedList<PtrAdInfo>();
            cache.put(channelId, items);
        }
        PtrAdInfo item = PtrAdInfo.of(PTRConfig.copyToNewConig(adItem));
        item.setLocalImageFilePath(imagePath);
        item.setSource(reqId);
        item.setTid(channelId);
        saveConfig(item, channelId);
        long current = getTodayStartMillis();
        if (adItem.getStartTime() <= current) {
            cache.get(channelId).add(item);
        }
    }

    /**
     * Loads rows expiring after now and starting before 00:00:01 today, grouped by ad channel id.
     * Returns true only if any row loaded.
     */
    public static boolean reloadCache() {
        boolean result = false;
        if (cache == null) {
            cache = new HashMap<String, LinkedList<PtrAdInfo>>();
        }
        cache.clear();
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        if (dao == null) {
            return false;
        } else {
            long current = getTodayStartMillis();
            current = System.currentTimeMillis();
            List<PTRConfig> configs = dao.queryBuilder()
                    .where(PTRConfigDao.Properties.ExpireTime.gt(current))
                    .where(PTRConfigDao.Properties.StartTime.lt(getTodayStartMillis()))
                    .list();
            if (configs != null && configs.size() > 0) {
                for (PTRConfig config : configs) {
                    if (!cache.containsKey(config.getAdChannelId())) {
                        LinkedList<PtrAdInfo> items = new LinkedList<PtrAdInfo>();
                        cache.put(config.getAdChannelId(), items);
                    }
                    cache.get(config.getAdChannelId()).add(PtrAdInfo.of(config));
                }
                result = true;
            }
            return result;
        }
    }

    public static long getTodayStartMillis() {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Builds a path under the storage root's ptr folder and creates that folder if it is missing.
     * A failed mkdir is only logged. Empty input gives null.
     */
    public static String getPtrImagePath(String imageUrl) {
        String imagePath = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            String fileName = StorageUtil.getFileName(imageUrl, 0);
            String tempFolder = StorageUtil.getRootDir() + "/ptr";
            File file = new File(tempFolder);
            if (!file.exists()) {
                boolean result = file.mkdir();
                if (!result) {
                    LogUtils.logError("AdvertisementLog", "Create splash image temp folder failed.");
                }
            }
            imagePath = tempFolder + "/" + fileName;
        }
        return imagePath;
    }

    /**
     * Upsert: every row with this tid gets the current time, or a new row is inserted. Empty ids
     * are ignored.
     */
    public static void recordExposure(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            PTRExposeRecordDao dao = DaoProvider.getPTRExposeRecordDao();
            if (dao != null) {
                List<PtrExposeRecord> records = dao.queryBuilder()
                        .where(PTRExposeRecordDao.Properties.Tid.eq(channelId))
                        .list();
                if (records != null && records.size() > 0) {
                    for (PtrExposeRecord record : records) {
                        record.setExposeTime(System.currentTimeMillis());
                    }
                    dao.updateInTx(records);
                } else {
                    PtrExposeRecord record = new PtrExposeRecord();
                    record.setExposeTime(System.currentTimeMillis());
                    record.setTid(channelId);
                    dao.insert(record);
                }
            }
        }
    }

    /**
     * Returns the latest time among the channel's rows, so rows at 100 and 250 give 250. Returns
     * -1 when there are none.
     */
    public static long getLastExposeTime(String channelId) {
        long exposeTime = -1;
        if (!TextUtils.isEmpty(channelId)) {
            PTRExposeRecordDao dao = DaoProvider.getPTRExposeRecordDao();
            if (dao != null) {
                List<PtrExposeRecord> records = dao.queryBuilder().where(PTRExposeRecordDao.Properties.Tid.eq(channelId)).list();
                if (records != null && records.size() > 0) {
                    for (PtrExposeRecord record : records) {
                        exposeTime = exposeTime < record.getExposeTime() ? record.getExposeTime() : exposeTime;
                    }
                }
            }
        }
        return exposeTime;
    }
}
