/*
 * Process-wide LRU cache of RefreshData keyed by a unique identifier string, holding at most 20
 * entries. Every read and write synchronizes on the single instance, because even get reorders the
 * access-ordered map.
 */
package com.wellatro.news.ui.newslist.newstructure.common;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.LinkedHashMap;
import java.util.Map;

public class RefreshDataProvider {
    private static volatile RefreshDataProvider instance;
    /**
     * The third constructor argument turns on access order, so get and put move an entry to the
     * end and removeEldestEntry drops the least recently used one. A put that brings the size to
     * 21 evicts exactly one entry.
     */
    private Map<String, RefreshData> map = new LinkedHashMap<String, RefreshData>(27, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 20;
        }
    };

    private RefreshDataProvider() {

    }

    public static RefreshDataProvider getInstance() {
        if (instance == null) {
            synchronized (RefreshDataProvider.class) {
                if (instance == null) {
                    instance = new RefreshDataProvider();
                }
            }
        }
        return instance;
    }

    public synchronized void clearCache() {
        map.clear();
    }

    public synchronized RefreshData get(String uniqueIdentify) {
        return map.get(uniqueIdentify);
    }

    public synchronized void put(String uniqueIdentify, RefreshData buidler) {
        map.put(uniqueIdentify, buidler);
    }

    public synchronized void remove(String uniqueIdentify) {
        // Null or empty keys are ignored here, while get and put pass any key straight to the map.
        if (TextUtils.isEmpty(uniqueIdentify)) {
            return;
        }
        map.remove(uniqueIdentify);
    }

}
