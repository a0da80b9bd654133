// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * Searches places. No AMap search service is reachable here: each search reports a failure code on
 * the main thread after searchPOIAsyn has returned.
 */
public class PoiSearch {
    private static final int ERROR_NO_SERVICE = -1;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(null, ERROR_NO_SERVICE));
        }
    }

    /** What to search: a keyword, "|"-separated place types, a page and an optional centre. */
    public static class Query {
        private final String keyword;
        private final String types;
        private boolean distanceSort;
        private LatLonPoint location;
        private int pageNum;

        public Query(String keyword, String types) {
            this.keyword = keyword;
            this.types = types;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Results of searches; code AMapException.CODE_AMAP_SUCCESS is success. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
