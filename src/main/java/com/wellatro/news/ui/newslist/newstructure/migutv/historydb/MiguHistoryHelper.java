/*
 * Keeps the channel and movie play histories, each capped at COUNT records, on top of the DAOs
 * from MiguHistoryDBHelper. Adding a record inserts or replaces it by key, then evicts the oldest
 * records until the table is back at the cap. Reads return every record sorted newest first, or
 * null when the table is empty. The channel and movie halves mirror each other and share only the
 * cap and the singleton instance.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.historydb;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DaoHolder;

public class MiguHistoryHelper {

    /**
     * Upper bound on records per history table; the add methods trim the table down to it after
     * each insert.
     */
    private static int COUNT = 50;
    private static MiguHistoryHelper INSTANCE;

    /**
     * Creates the single instance on the first call, taking the class lock only while INSTANCE is
     * still null.
     */
    public static MiguHistoryHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (MiguHistoryHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MiguHistoryHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Scans every channel record for the smallest timestamp and passes that record's getPrdCount
     * value to deleteByKey. The search starts from the current time, so only timestamps earlier
     * than now can win. If none does, or the winning key is empty, nothing is deleted.
     */
    private void removeOldestChannelRecord() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        List<MiguChannelHistory> all = dao.loadAll();
        long time = System.currentTimeMillis();
        String beRemovedChannelId = null;
        for (MiguChannelHistory h : all) {
            long historyTime = h.getTimestamp();
            if (historyTime < time) {
                time = historyTime;
                beRemovedChannelId = h.getPrdCount();
            }
        }
        if (TextUtils.isEmpty(beRemovedChannelId)) {
            return;
        }
        dao.deleteByKey(beRemovedChannelId);
    }

    /**
     * Same scan as removeOldestChannelRecord, but it deletes by document id.
     */
    private void removeOldestMovieRecord() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        List<MiguMovieHistory> all = dao.loadAll();
        long time = System.currentTimeMillis();
        String beRemovedDocId = null;
        for (MiguMovieHistory h : all) {
            long historyTime = h.getTimestamp();
            if (historyTime < time) {
                time = historyTime;
                beRemovedDocId = h.getDocId();
            }
        }
        if (TextUtils.isEmpty(beRemovedDocId)) {
            return;
        }
        dao.deleteByKey(beRemovedDocId);
    }

    /**
     * insertOrReplace overwrites a record with the same key, so re-adding a known channel only
     * refreshes it and leaves the count unchanged. Example: with 50 stored and a new key added,
     * size is 51 and excessSize is 1, so one pass removes the oldest record. At 50 or fewer the
     * loop does not run. Each pass reloads the whole table to find the oldest record.
     */
    public void addChannelHistory(MiguChannelHistory history) {
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        dao.insertOrReplace(history);
        int size = dao.loadAll().size();
        int excessSize = size - COUNT;
        while (excessSize-- > 0) {
            removeOldestChannelRecord();
        }
    }

    public void addMovieHistory(MiguMovieHistory history) {
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        dao.insertOrReplace(history);
        int size = dao.loadAll().size();
        int excessSize = size - COUNT;
        while (excessSize-- > 0) {
            removeOldestMovieRecord();
        }
    }

    public void clearChannelHistory() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        dao.deleteAll();
    }

    public void clearMovieHistory() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        dao.deleteAll();
    }

    /**
     * Example: timestamps 100, 300, 200 come back as 300, 200, 100; equal timestamps compare as 0
     * and keep their loaded order, because Collections.sort is stable.
     */
    public List<MiguChannelHistory> getChannelHistory() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        List<MiguChannelHistory> list = dao.loadAll();
        if (list == null || list.size() == 0) {
            return null;
        }
        Collections.sort(list, new Comparator<MiguChannelHistory>() {
            @Override
            public int compare(MiguChannelHistory o1, MiguChannelHistory o2) {
                // Returning 1 when o1 is older places newer records ahead of it.
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                }
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        });
        return list;
    }

    public List<MiguMovieHistory> getMovieHistory() {
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        List<MiguMovieHistory> list = dao.loadAll();
        if (list == null || list.size() == 0) {
            return null;
        }
        Collections.sort(list, new Comparator<MiguMovieHistory>() {
            @Override
            public int compare(MiguMovieHistory o1, MiguMovieHistory o2) {
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                }
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        });
        return list;
    }

    /**
     * Deletes one record per id, using each id as the key; a null or empty list returns before the
     * DAO is even fetched.
     */
    public void removeChannelHistory(List<String> channelIds) {
        if (channelIds == null || channelIds.size() == 0) {
            return;
        }
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        for (String id : channelIds) {
            dao.deleteByKey(id);
        }
    }

    public void removeMovieHistory(List<String> docIds) {
        if (docIds == null || docIds.size() == 0) {
            return;
        }
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        for (String docId : docIds) {
            dao.deleteByKey(docId);
        }
    }

    /**
     * Loads the record by id and writes it back only when the flag really changes, so repeating
     * the same value causes no update. An empty id or an unknown record is ignored.
     */
    public void updateChannelFavoriteStatus(String channelId, boolean isFavorite) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        DaoHolder dao = MiguHistoryDBHelper.getMiguChannelHistoryDao();
        MiguChannelHistory h = (MiguChannelHistory) dao.load(channelId);
        if (h == null) {
            return;
        }
        if (h.getFavorite() != isFavorite) {
            h.setFavorite(isFavorite);
            dao.update(h);
        }
    }

    /**
     * Movie counterpart of updateChannelFavoriteStatus, keyed by document id.
     */
    public void updateMovieFavoriteStatus(String docId, boolean isFavorite) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        DaoHolder dao = MiguHistoryDBHelper.getMiguMovieHistoryDao();
        MiguMovieHistory h = (MiguMovieHistory) dao.load(docId);
        if (h == null) {
            return;
        }
        if (h.getFavorite() != isFavorite) {
            h.setFavorite(isFavorite);
            dao.update(h);
        }
    }
}
