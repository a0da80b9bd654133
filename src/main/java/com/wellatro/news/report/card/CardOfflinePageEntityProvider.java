/*
 * Holds one shared, size-bounded cache of offline page entities keyed by page id. The lazily
 * created instance owns an access-ordered map, and both reads and writes lock on that instance, so
 * lookups that reorder entries and inserts that evict the eldest one never interleave; put just
 * forwards to putPage.
 */
package com.wellatro.news.report.card;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.OfflinePageEntity;

public class CardOfflinePageEntityProvider {

    public static volatile CardOfflinePageEntityProvider instance = null;

    // Access-ordered map that drops the least recently used page once it holds more than 20 entries
    public Map<String, OfflinePageEntity> cache = new LinkedHashMap<String, OfflinePageEntity>(27, 0.75F, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 20;
        }
    };


    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance
     * without taking the class lock.
     */
    public static CardOfflinePageEntityProvider getInstance() {
        if (instance == null) {
            synchronized (CardOfflinePageEntityProvider.class) {
                if (instance == null) {
                    instance = new CardOfflinePageEntityProvider();
                }
            }
        }
        return instance;
    }


    public synchronized OfflinePageEntity getPage(String pageId) {
        return this.cache.get(pageId);
    }


    public void put(String pageId, OfflinePageEntity offlinePageEntity) {
        putPage(pageId, offlinePageEntity);
    }

    public synchronized void putPage(String pageId, OfflinePageEntity offlinePageEntity) {
        this.cache.put(pageId, offlinePageEntity);
    }



}
