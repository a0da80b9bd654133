/*
 * Keeps a local play history for Ximalaya tracks in three tables reached through
 * PlayHistoryDBHelper: albums, tracks and play records, the last two keyed by track id.
 * setPlayHistory writes one row to each table and posts a PlayHistoryChangedEvent. It then trims
 * play records beyond 100, removing the oldest record together with its track, and with its album
 * when no other record uses that album. The methods that return PlayHistory objects first find a
 * track id, then build the result in getPlayHistoryForTrack.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers;

import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.PlayHistoryDBHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Album;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DaoHolder;
import unnamed.PlayHistoryChangedEvent;
import unnamed.StringUtil;

public class XimaPlayHistoryHelper {

    /**
     * Created lazily by getInstance. The class lock is taken only while this is still null, and
     * the second check inside the lock stops two racing threads from both creating an instance.
     */
    private static XimaPlayHistoryHelper INSTANCE;

    private static final int NUM_OF_HISTORY = 100;

    public static XimaPlayHistoryHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (XimaPlayHistoryHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new XimaPlayHistoryHelper();
                }
            }
        }
        return INSTANCE;
    }

    //  determine if the album is paid or not
    public boolean isPaid(long albumId) {

        // An album id with no stored row counts as unpaid.
        Album album = (Album) PlayHistoryDBHelper.getAlbumDao().getById(albumId);
        if (album != null) {
            return album.getAlbum_Is_Paid();
        }
        return false;
    }

    // 获得特定某一arcticle 对应专辑的最后一次播放记录
    public com.ximalaya.ting.android.opensdk.model.history.PlayHistory getAlbumPlayHistory(String docId) {
        // A null or empty doc id returns null without reading the database.
        if (StringUtil.isEmpty(docId)) return null;

        List<Album> allAlbums = PlayHistoryDBHelper.getAlbumDao().getAll();
        if (allAlbums == null || allAlbums.size() == 0) return null;

        // Doc ids are compared case-insensitively. The first album that matches, in getAll()
        // order, decides the result, even when its last track has no play record.
        for (Album album : allAlbums) {
            if (docId.equalsIgnoreCase(album.getWellatro_DocId())) {
                return getPlayHistoryForTrack(album.getLastTrackId());
            }
        }

        return null;
    }

    public com.ximalaya.ting.android.opensdk.model.history.PlayHistory getAlbumPlayHistory(long albumId) {
        Album album = (Album) PlayHistoryDBHelper.getAlbumDao().getById(albumId);
        if (album == null) return null;

        return getPlayHistoryForTrack(album.getLastTrackId());
    }

    // 获得所有播放过的专辑 最后一次播放记录，按开始播放时间从新到旧排序
    public List<com.ximalaya.ting.android.opensdk.model.history.PlayHistory> getAllAlbumsPlayHistory() {
        List<Album> allAlbums = PlayHistoryDBHelper.getAlbumDao().getAll();
        // Returns null, not an empty list, when there are no albums. An album whose track, play or
        // album row is missing is left out, so the list can still come back empty.
        if (allAlbums == null || allAlbums.size() == 0) return null;

        List<com.ximalaya.ting.android.opensdk.model.history.PlayHistory> playHistories = new ArrayList<>();

        for (Album album : allAlbums) {
            com.ximalaya.ting.android.opensdk.model.history.PlayHistory playHistory = getPlayHistoryForTrack(album.getLastTrackId());
            if (playHistory != null) {
                playHistories.add(playHistory);
            }
        }
        // Sorts newest first: for begin times 100 and 200, compare(100, 200) returns 1, so 200
        // ends up ahead of 100.
        Collections.sort(playHistories, new Comparator<com.ximalaya.ting.android.opensdk.model.history.PlayHistory>() {
            @Override
            public int compare(com.ximalaya.ting.android.opensdk.model.history.PlayHistory o1,
                               com.ximalaya.ting.android.opensdk.model.history.PlayHistory o2) {
                if (o1.getPlayBeginAt() <  o2.getPlayBeginAt()) {
                    return 1;
                } else if (o1.getPlayBeginAt() == o2.getPlayBeginAt()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return playHistories;
    }

    // 获得最近播放的专辑 最后一次播放记录
    public com.ximalaya.ting.android.opensdk.model.history.PlayHistory getLatestPlayHistory() {
        List<PlayHistory> playHistories = PlayHistoryDBHelper.getPlayHistoryDao().getAll();
        if (playHistories == null || playHistories.size() == 0) return null;

        // The greatest playBeginAt wins, and on a tie the first record wins because the test is
        // strictly greater. If no begin time is above 0, the lookup uses track id 0.
        long latestTimeStamp = 0;
        long trackId = 0;
        for (PlayHistory playHistory : playHistories) {
            if (playHistory.getPlayBeginAt() > latestTimeStamp) {
                latestTimeStamp = playHistory.getPlayBeginAt();
                trackId = playHistory.getTrackId();
            }
        }

        return getPlayHistoryForTrack(trackId);
    }

    public com.ximalaya.ting.android.opensdk.model.history.PlayHistory getPlayHistoryForTrack(long trackId) {
        // Needs three rows: the track, its play record under the same id, and the album named by
        // the track's inAlbumId. If any of them is missing the result is null.
        Track track = (Track) PlayHistoryDBHelper.getTrackDao().getById(trackId);
        if (track == null) return null;

        PlayHistory trackPlayHistory = (PlayHistory) PlayHistoryDBHelper.getPlayHistoryDao().getById(trackId);
        if (trackPlayHistory == null) return null;

        long albumId = track.getInAlbumId();
        Album album = (Album) PlayHistoryDBHelper.getAlbumDao().getById(albumId);
        if (album == null) return null;

        PlayHistoryAlbum playHistoryAlbum = new PlayHistoryAlbum();
        playHistoryAlbum.setAlbumId(album.getAlbumId());
        playHistoryAlbum.setAlbumTitle(album.getTitle());
        playHistoryAlbum.setAlbumCoverUrlSmall(album.getImageUrl_Small());
        playHistoryAlbum.setAlbumCoverUrlMiddle(album.getImageUrl_Median());
        playHistoryAlbum.setAlbumCoverUrlLarge(album.getImageUrl_Large());
        playHistoryAlbum.setTrackId(track.getTrackId());
        playHistoryAlbum.setTrackTitle(track.getTitle());
        playHistoryAlbum.setTrackDuration(track.getTrackDuration().intValue());


        // Created with two null arguments, then filled through setters with the album data and the
        // play record's break second, begin time and end time.
        com.ximalaya.ting.android.opensdk.model.history.PlayHistory playHistory =
                new com.ximalaya.ting.android.opensdk.model.history.PlayHistory(null, null);
        playHistory.setHistoryAlbum(playHistoryAlbum);
        playHistory.setBreakSecond(trackPlayHistory.getBreakSecond());
        playHistory.setPlayBeginAt(trackPlayHistory.getPlayBeginAt());
        playHistory.setPlayEndAt(trackPlayHistory.getPlayEndAt());

        return playHistory;
    }

    public String getDocIdByAlbumId(long albumId) {
        Album album = (Album) PlayHistoryDBHelper.getAlbumDao().getById(albumId);
        return album != null ? album.getWellatro_DocId() : null;
    }

    public int getTrackPosInAlbum(long trackId) {
        Track track = (Track) PlayHistoryDBHelper.getTrackDao().getById(trackId);
        return track != null ? track.getOrderInAlbum() : -1;
    }

    /**
     * synchronized on the instance, so saves and the trimming they trigger run one at a time.
     * Nothing is written or posted when the track, its album or the doc id is missing.
     */
    public synchronized void setPlayHistory(com.ximalaya.ting.android.opensdk.model.track.Track track, String docId, boolean album_is_paid) {
        if (track == null || track.getAlbum() == null || StringUtil.isEmpty(docId)) return;

        EventBus.getDefault().post(new PlayHistoryChangedEvent());  // 通知播放历史有改动
        // Save Album
        SubordinatedAlbum subordinatedAlbum = track.getAlbum();
        Album album = new Album(subordinatedAlbum.getAlbumId(), subordinatedAlbum.getAlbumTitle(), track.getDataId(),
                subordinatedAlbum.getCoverUrlSmall(), subordinatedAlbum.getCoverUrlMiddle(), subordinatedAlbum.getCoverUrlLarge(), docId, album_is_paid, "extraInfo");
        DaoHolder albumDao = PlayHistoryDBHelper.getAlbumDao();
        albumDao.insert(album);

        // Save Track
        Track trackEntity = new Track(track.getDataId(), subordinatedAlbum.getAlbumId(), track.getTrackTitle(),
                track.getOrderNum(), track.getDuration(), "");
        DaoHolder trackDao = PlayHistoryDBHelper.getTrackDao();
        trackDao.insert(trackEntity);

        DaoHolder playHistoryDao = PlayHistoryDBHelper.getPlayHistoryDao();
        long currentTime = System.currentTimeMillis();
        // The break second is last played milliseconds divided by 1000, so 65400 gives 65. The
        // begin time is set 100 ms before the end time, and both come from the current clock.
        PlayHistory playHistory = new PlayHistory(track.getDataId(), subordinatedAlbum.getAlbumId(), track.getLastPlayedMills()/ 1000 , currentTime - 100, currentTime);

        playHistoryDao.insert(playHistory);

        // 超出上限的记录从最旧的开始删除
        int removeCount = playHistoryDao.getAll().size() - NUM_OF_HISTORY;
        while (removeCount -- > 0) {
            removeOldestRecord();
        }
    }

    private void removeOldestRecord() {
        DaoHolder playHistoryDao = PlayHistoryDBHelper.getPlayHistoryDao();
        List<PlayHistory> playHistories = playHistoryDao.getAll();
        if (playHistories == null || playHistories.size() == 0) return;

        // Starting from the current time means only records that began strictly earlier can be
        // chosen; on ties the first record in the list is kept.
        long latestTimeStamp = System.currentTimeMillis();
        long oldestTrackId = 0;
        long oldestAlbumId = 0;
        for (PlayHistory playHistory : playHistories) {
            if (playHistory.getPlayBeginAt() < latestTimeStamp) {
                latestTimeStamp = playHistory.getPlayBeginAt();
                oldestTrackId = playHistory.getTrackId();
                oldestAlbumId = playHistory.getAlbumId();
            }
        }
        // A track id of 0 means no record qualified, so nothing is deleted.
        if (oldestTrackId == 0) return;

        playHistoryDao.deleteById(oldestTrackId);

        DaoHolder trackDao = PlayHistoryDBHelper.getTrackDao();
        trackDao.deleteById(oldestTrackId);

        boolean noTrackFromThisAlbum = true;
        // This scans the list fetched before the delete, and that list still holds the removed
        // row, so that row is skipped here.
        for (PlayHistory playHistory : playHistories) {
            if (oldestTrackId != playHistory.getTrackId() && oldestAlbumId == playHistory.getAlbumId()) {
                noTrackFromThisAlbum = false;
                break;
            }
        }
        // The album row goes only when no other play record in the list belongs to that album.
        if (noTrackFromThisAlbum) {
            DaoHolder albumDao = PlayHistoryDBHelper.getAlbumDao();
            albumDao.deleteById(oldestAlbumId);
        }

    }

}
