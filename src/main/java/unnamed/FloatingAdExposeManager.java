/*
 * Records when floating ads were last exposed, in two tables: one keyed by ad id and tid, one by
 * channel id and group id. Each update method is an upsert that stamps the current time on every
 * matching row or inserts a new row. Each getter reads the first matching row's time, or -1 when
 * there is none. The singleton, with type 17, also removes advertisement cards through the
 * inherited condition-based delete and replace helpers.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;

import java.util.ArrayList;
import java.util.List;

public class FloatingAdExposeManager extends AdvertisementCardHelper {

    private FloatingAdExposeManager() {
        super();
    }

    /**
     * The instance is created when getInstance first touches this holder.
     */
    static class InstanceHolder {
        public static FloatingAdExposeManager instance = new FloatingAdExposeManager();
    }

    public static FloatingAdExposeManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getType() {
        return 17;
    }

    /**
     * Passes a single condition on the card Aid property, holding all the given ids, to the
     * inherited delete.
     */
    public void deleteByIds(List<Object> ids) {
        List<PropertyValuePair> conditions = new ArrayList<PropertyValuePair>();
        conditions.add(new PropertyValuePair(AdvertisementCardDao.Properties.Aid, ids));
        deleteByConditions(conditions);
    }

    /**
     * Collects every card's aid, and each non-empty tid, into two conditions on Aid and Tid. It
     * then hands the cards and the conditions to replaceCards. showedCards must not be null.
     */
    public void deleteCards(List<AdCard> showedCards) {
        List<PropertyValuePair> conditions = new ArrayList<PropertyValuePair>();
        List<Object> ids = new ArrayList<Object>();
        List<Object> keywords = new ArrayList<Object>();
        for (AdCard card : showedCards) {
            ids.add(card.getAid());
            if (!TextUtils.isEmpty(card.getTid())) {
                keywords.add(card.getTid());
            }
        }
        conditions.add(new PropertyValuePair(AdvertisementCardDao.Properties.Aid, ids));
        conditions.add(new PropertyValuePair(AdvertisementCardDao.Properties.Tid, keywords));
        replaceCards(showedCards, conditions);
    }

    /**
     * Returns false only when no DAO exists. Otherwise it returns true, whether rows were updated
     * or a record was inserted.
     */
    public static boolean updateExposeTime(Long aid, String tid) {
        FloatingAdExposeRecordDao exposeRecordDao = DaoProvider.getFloatingAdExposeRecordDao();
        if (exposeRecordDao == null) {
            return false;
        }
        Log.d("FloatingAdvertisementLog", "Update Ad expose floating ad time - Aid " + aid + ", Tid " + tid);
        List<FloatingAdExposeRecord> records = exposeRecordDao.queryBuilder()
                .where(FloatingAdExposeRecordDao.Properties.Aid.eq(aid))
                .where(FloatingAdExposeRecordDao.Properties.Tid.eq(tid))
                .list();
        // Taken once so that every matching row gets the same timestamp.
        long current = System.currentTimeMillis();
        if (records != null && records.size() > 0) {
            for (FloatingAdExposeRecord record : records) {
                record.setExposeTime(current);
            }
            exposeRecordDao.updateInTx(records);
        } else {
            FloatingAdExposeRecord newRecord = new FloatingAdExposeRecord();
            newRecord.setAid(aid);
            newRecord.setTid(tid);
            newRecord.setExposeTime(current);
            exposeRecordDao.insert(newRecord);
        }
        return true;
    }

    /**
     * With duplicate rows for one pair, only the first returned row is read. -1 means no record or
     * no DAO.
     */
    public static long getExposeTime(Long aid, String tid) {
        FloatingAdExposeRecordDao exposeRecordDao = DaoProvider.getFloatingAdExposeRecordDao();
        long exposeTime = -1;
        if (exposeRecordDao != null) {
            Log.d("FloatingAdvertisementLog", "Get Ad expose floating ad time : Aid " + aid + ", Tid " + tid);
            List<FloatingAdExposeRecord> records = exposeRecordDao.queryBuilder()
                    .where(FloatingAdExposeRecordDao.Properties.Aid.eq(aid))
                    .where(FloatingAdExposeRecordDao.Properties.Tid.eq(tid))
                    .list();
            if (records != null && records.size() > 0) {
                exposeTime = records.get(0).getExposeTime();
            }
        }
        return exposeTime;
    }

    /**
     * An empty channel or group id returns false before any database access, so such pairs are
     * never recorded.
     */
    public static boolean updateChannelExposeTime(String channelId, String groupId) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(groupId)) {
            return false;
        }

        ChannelFloatingAdExposeRecordDao exposeRecordDao = DaoProvider.getChannelFloatingAdExposeRecordDao();
        if (exposeRecordDao == null) {
            return false;
        }
        Log.d("FloatingAdvertisementLog", "Update channel expose floating ad time - channelId " + channelId + ", GroupId " + groupId);
        List<ChannelFloatingAdExposeRecord> records = exposeRecordDao.queryBuilder()
                .where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(channelId))
                .where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(groupId))
                .list();
        // Taken once so that every matching row gets the same timestamp.
        long current = System.currentTimeMillis();
        if (records != null && records.size() > 0) {
            for (ChannelFloatingAdExposeRecord record : records) {
                record.setExposeTime(current);
            }
            exposeRecordDao.updateInTx(records);
        } else {
            ChannelFloatingAdExposeRecord newRecord = new ChannelFloatingAdExposeRecord();
            newRecord.setChannelId(channelId);
            newRecord.setGroupId(groupId);
            newRecord.setExposeTime(current);
            exposeRecordDao.insert(newRecord);
        }
        return true;
    }

    /**
     * Works like getExposeTime for the channel/group table. It returns -1 for empty ids, a missing
     * DAO or no record.
     */
    public static long getChannelExposeTime(String channelId, String groupId) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(groupId)) {
            return -1;
        }

        ChannelFloatingAdExposeRecordDao exposeRecordDao = DaoProvider.getChannelFloatingAdExposeRecordDao();
        long exposeTime = -1;
        if (exposeRecordDao != null) {
            Log.d("FloatingAdvertisementLog", "Get channel expose floating ad time : channelId " + channelId + ", groupId " + groupId);
            List<ChannelFloatingAdExposeRecord> records = exposeRecordDao.queryBuilder()
                    .where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(channelId))
                    .where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(groupId))
                    .list();
            if (records != null && records.size() > 0) {
                exposeTime = records.get(0).getExposeTime();
            }
        }
        return exposeTime;
    }


}
