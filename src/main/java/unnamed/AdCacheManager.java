/*
 * Keeps a local table of BlossomAd entries and picks the cached ad that matches a keyword right
 * now. Entries are keyed by the triple aid, template and tid. saveOrUpdate and updateShowTime both
 * look up that triple and either update every match or insert the given ad. findByKeyword uses the
 * show time written by updateShowTime to hide an ad already shown today. Every method returns
 * false or null, or does nothing, when DaoProvider yields no DAO.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdCacheManager {
    public static String className = AdCacheManager.class.getSimpleName();

    /**
     * Returns false only when no DAO is available.
     */
    public static boolean dropAllData() {
        Log.i("AdvertisementLog" + className, "dropAllData");
        BlosoomConfigDao dao = DaoProvider.getBlosoomConfigDao();
        if (dao == null) {
            return false;
        } else {
            dao.deleteAll();
            return true;
        }
    }

    /**
     * Upserts by the aid/template/tid triple. On a match only the data payload is copied over, so
     * the stored show time and other fields of existing rows stay unchanged.
     */
    public static boolean saveOrUpdate(BlossomAd blossomAd) {
        if (blossomAd == null) return false;
        BlosoomConfigDao dao = DaoProvider.getBlosoomConfigDao();
        if (dao == null) {
            return false;
        } else {
            // aid, template and tid together identify a stored entry
            List<BlossomAd> availableItemList = dao.queryBuilder()
                    .where(BlosoomConfigDao.Properties.Aid.eq(blossomAd.getAid()))
                    .where(BlosoomConfigDao.Properties.Template.eq(blossomAd.getTemplate()))
                    .where(BlosoomConfigDao.Properties.Tid.eq(blossomAd.getTid()))
                    .list();
            if (availableItemList != null && availableItemList.size() > 0) {
                for (BlossomAd item : availableItemList) {
                    item.setData(blossomAd.getData());
                }
                dao.updateInTx(availableItemList);
            } else {
                dao.insert(blossomAd);
            }
            return true;
        }
    }

    public static BlossomAd findByKeyword(String keyword) {
        BlosoomConfigDao dao = DaoProvider.getBlosoomConfigDao();
        if (dao == null) {
            return null;
        } else {
            long currentTime = System.currentTimeMillis();
            // An ad qualifies if it started before now, ends after now and was last shown before
            // 00:00:01 today. So an ad shown at 09:00 today is excluded until tomorrow, while one
            // shown yesterday still qualifies.
            List<BlossomAd> availableItemList = dao.queryBuilder()
                    .where(BlosoomConfigDao.Properties.StartTime.lt(currentTime))
                    .where(BlosoomConfigDao.Properties.EndTime.gt(currentTime))
                    .where(BlosoomConfigDao.Properties.ShowTime.lt(getTodayStartMillis()))
                    .list();
            if (availableItemList != null && availableItemList.size() > 0) {
                for (BlossomAd item : availableItemList) {
                    if (item != null) {
                        try {
                            if (TextUtils.isEmpty(item.getKeyword())) {
                                continue;
                            }

                            // Substring match: a stored "summer sale" matches the argument "sale".
                            // The first match in query order wins, and its monitor URL lists are
                            // parsed from JSON before it is returned.
                            if (item.getKeyword().contains(keyword)) {
                                item.clickMonitorUrls = AdCard.parseJsonStringArray(item.getClickMonitorJson());
                                item.viewMonitorUrls = AdCard.parseJsonStringArray(item.getViewMonitorJson());
                                return item;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            return null;
        }
    }

    /**
     * Gives 00:00:01.000 today in the default time zone, because the seconds field is set to 1.
     */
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

    public static boolean dropOutdatedData() {
        LogUtils.logDebug("AdvertisementLog", "dropOutdatedBlossomCacheData");
        BlosoomConfigDao dao = DaoProvider.getBlosoomConfigDao();
        if (dao == null) {
            return false;
        } else {
            // Rows whose end time is below the TimeUtil-converted current time are deleted in one
            // transaction. Returns true only if at least one row was removed.
            long currentTime = TimeUtil.convertTime(System.currentTimeMillis());
            List<BlossomAd> dataList = dao.queryBuilder().where(BlosoomConfigDao.Properties.EndTime.lt(currentTime)).list();
            if (dataList != null && dataList.size() > 0) {
                dao.deleteInTx(dataList);
                return true;
            }
            return false;
        }
    }

    /**
     * Stamps the current time on every row matching the triple, or inserts the ad with that stamp.
     * findByKeyword then skips the ad for the rest of the day.
     */
    public static void updateShowTime(BlossomAd blossomAd) {
        if (blossomAd != null) {
            BlosoomConfigDao dao = DaoProvider.getBlosoomConfigDao();
            if (dao != null) {
                List<BlossomAd> dataList = dao.queryBuilder()
                        .where(BlosoomConfigDao.Properties.Aid.eq(blossomAd.getAid()))
                        .where(BlosoomConfigDao.Properties.Template.eq(blossomAd.getTemplate()))
                        .where(BlosoomConfigDao.Properties.Tid.eq(blossomAd.getTid()))
                        .list();
                if (dataList != null && dataList.size() > 0) {
                    for (BlossomAd item : dataList) {
                        item.setShowTime(System.currentTimeMillis());
                    }
                    dao.updateInTx(dataList);
                } else {
                    blossomAd.setShowTime(System.currentTimeMillis());
                    dao.insert(blossomAd);
                }
            }
        }
    }


}
