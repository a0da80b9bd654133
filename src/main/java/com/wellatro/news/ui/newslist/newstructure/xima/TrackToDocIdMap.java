package com.wellatro.news.ui.newslist.newstructure.xima;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the doc id of each Ximalaya track fetched for the player, so the article page can
 * follow the player to the next track.
 */
public class TrackToDocIdMap {
    private static final TrackToDocIdMap INSTANCE = new TrackToDocIdMap();

    private final Map<Long, String> docIds = new ConcurrentHashMap<>();

    public static TrackToDocIdMap getInstance() {
        return INSTANCE;
    }

    public void put(long trackId, String docId) {
        if (docId != null) {
            docIds.put(trackId, docId);
        }
    }

    /**
     * Null when the track was not fetched through the player.
     */
    public String getDocIdByTrackID(long trackId) {
        return docIds.get(trackId);
    }
}
