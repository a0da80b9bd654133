/*
 * Keeps the popular-news list, whose items are also held in UserManager.bestNewsList. initWithList
 * either adopts a given list or loads the cached one; loadCached uses the in-memory list when
 * present, and otherwise loads it in CacheLoadTask. Both paths then fetch from the server when the
 * list is empty, stale or due under RefreshThrottle. Each request carries forwardCallback and the
 * shared mCallback. handleResponse writes the result back to UserManager, marks the refresh and
 * reports analytics, and onFetchFailed can rebuild a first-page response from push news plus the
 * cached list.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.NotifyService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopularNewsList extends BaseNewsList {
    final static String LOG_TAG = PopularNewsList.class.getSimpleName();
    /**
     * Sent with the next server request and cleared once that request has been dispatched.
     */
    String pageToken;

    public PopularNewsList(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }

    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList) {
        // Keeps the passed list itself. A null list makes it load from the cache; otherwise a
        // forced fetch of 50 items runs if the throttle allows.
        addListener( listener);
        mvNewsList = newNewsList;
        if (mvNewsList == null) {
            loadCached( );
        } else {
            mEndPos = mvNewsList.size( );
            if (RefreshThrottle.shouldRefresh( RefreshThrottle.Task.POPULAR_NEWS, false) ){
                fetchNewsList( 0, 50, true );

            }
        }
    }

    


    @Override
    protected void fetchFromServer(int start, int count, boolean forceRefresh) {
        ChannelNewsApi api = new ChannelNewsApi(mCallback);
        api.setOnChannelLoadedListener(forwardCallback);
        // The pending-push flag is sent only with first-page requests.
        boolean isPush = (start == 0) ? UserManager.getInstance().isPushPending() : false;
        // The end position is start plus count; for example, start 30 and count 15 request items
        // 30 up to 45.
        api.loadBestNews(groupFromId, start, start+count, true, true, forceRefresh, isPush, pageToken);
        api.dispatch();
        if (!TextUtils.isEmpty(pageToken))
            pageToken = null;
        LogUtils.logVerbose(LOG_TAG, "**Fetch popular news api called");
    }
    
    public void loadCached() {
        // Reuses the shared in-memory list; only when it is empty is CacheLoadTask started.
        mvNewsList = UserManager.getInstance().bestNewsList;
        if (mvNewsList == null || mvNewsList.size()<1 ) {
            CacheLoadTask task = new CacheLoadTask();
            task.execute( new Void[0]);
            return;
        } else {
            NewsItem top = mvNewsList.get(0);
            // The list's age comes from the first item's date, if it is an Article. An unparsable
            // or missing date leaves createtime at -1, which counts as not old.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long createtime = -1;
            try {
                if (top instanceof Article) {
                    Article item = (Article)top;
                    if (item.date != null) {
                        Date date = sd.parse(item.date);
                        createtime = date.getTime();
                    }
                }   
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
            boolean isOld = false;
            if (createtime != -1 ) {
                Date now = new Date();
                long delta = now.getTime() - createtime;
                // Here still uses interval of popular channel
                if (delta > RefreshThrottle.Task.POPULAR_CHANNELS.intervalMillis) {
                    isOld = true; 
                }
            }

            // Reason -2 tells listeners that cached data is being shown before any refresh.
            notifyListeners(0, true, -2);
            if (isOld || RefreshThrottle.shouldRefresh( RefreshThrottle.Task.POPULAR_NEWS, false)) {
                 LogUtils.logWarn( LOG_TAG, "** auto update popular news triggered");
                 // This bypasses fetchNewsList, so mbLoading is checked and set here to block a
                 // concurrent fetch.
                 if (!mbLoading) {
                     fetchFromServer(0, DEFAULT_PAGE_SIZE, true);
Log.i("tmpTest", "1");
                     mbLoading = true;
                 }
            }

        }
    }

    /**
     * Loading runs on a background thread, and applyCache runs on the UI thread afterwards.
     */
    class CacheLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground( Void... vParams ) {
            return loadCacheInBackground(vParams);
        } 

        @Override
        protected void onPostExecute( Void result ) {
            applyCache( result );
        } 

        protected Void loadCacheInBackground(Void... v) {
            mvNewsList = UserManager.getInstance().bestNewsList;
            if (mvNewsList == null || mvNewsList.size() < 1) {
                UserManager.getInstance().loadBestNewsList();

                mvNewsList = UserManager.getInstance().bestNewsList;
            }
            return null;
        } 

        /**
         * An empty cache triggers an unforced fetch of mnPageSize items. A non-empty cache is
         * shown through postReload, then refreshed by force if the throttle is due.
         */
        protected void applyCache(Void aV) {
            if (mvNewsList == null || mvNewsList.size() < 1) {
                if (!mbLoading) {
                    fetchFromServer(0, mnPageSize, false);
Log.i("tmpTest", "2");
                    mbLoading = true;
                }
            } else {
                postReload();
                if ( RefreshThrottle.shouldRefresh( RefreshThrottle.Task.POPULAR_NEWS, false)) {
                        LogUtils.logWarn( LOG_TAG, "** auto update popular news triggered");
                        if (!mbLoading) {
                            fetchFromServer(0, DEFAULT_PAGE_SIZE, true);
Log.i("tmpTest", "3");
                            mbLoading = true;
                        }
                }

            }
        } 

    }


    @Override
    protected void onFetchFailed( RequestResult r ) {
        // If a fallback response was built, it is processed as a success; otherwise the failure is
        // reported with recCount -1.
        if (tryUseCache(r)) {
            handleResponse(r);
            return;
        } else {
            ContentValues values = new ContentValues();
            values.put("recCount", "-1");
            values.put("groupId", HipuApplication.getInstance().currentGroupId);
            values.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
            AnalyticsReporter.reportEvent(HipuApplication.getInstance().getBaseContext(), "fetchPopularNewsList");
            ActionReporter.reportGroupActionWithValues(3006, 3, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId,  values);
        }
    }

    /**
     * Only for first-page requests with non-empty push news: the push items go first, followed by
     * the cached list, and the push count becomes the fresh count. For example, 3 push items and
     * 40 cached give 43 items with a fresh count of 3.
     */
    private boolean tryUseCache(RequestResult newsResut) {
        boolean rs = false;
        if ( (UserManager.getInstance().bestNewsList != null) && (newsResut != null) ) {
            ChannelNewsApi api = (ChannelNewsApi)newsResut;
            // trycache only when start request
            if (api.getStart() == 0) {
                List<NewsItem> cache = NotifyService.getPushNews(5);
                if (!cache.isEmpty()) {
                    int count = cache.size();

                    cache.addAll( UserManager.getInstance().bestNewsList);
                    api.setApiResult(new RequestResult2( 0, null, null));
                    api.setNewsList(cache);
                    api.setFreshCount(count);
                    rs = true;
                }
            }
        }
        return rs;
    }


    @Override
    protected void handleResponse( RequestResult r ) {
        // The steps below run after the base handling, whatever its outcome, so the shared list
        // and refresh mark are always updated. recCount is 0 when mTotalCount is below 1, and 1
        // otherwise.
        super.handleResponse(r);

        UserManager.getInstance().bestNewsList = mvNewsList;
        UserManager.getInstance().isBestListLoaded = true;
        RefreshThrottle.markRefreshed( RefreshThrottle.Task.POPULAR_NEWS);
        if (mTotalCount < 1 ) {
            ContentValues values = new ContentValues();
            values.put("recCount", "0");
            values.put("groupId", HipuApplication.getInstance().currentGroupId);
            values.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
            AnalyticsReporter.reportEvent(HipuApplication.getInstance().getBaseContext(), "fetchPopularNewsList");
            ActionReporter.reportGroupActionWithValues(3006, 1, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId,  values);
        } else {
            ContentValues values = new ContentValues();
            values.put("recCount", "1");
            values.put("groupId", HipuApplication.getInstance().currentGroupId);
            values.put("groupFromId", HipuApplication.getInstance().currentGroupFromId);
            AnalyticsReporter.reportEvent(HipuApplication.getInstance().getBaseContext(), "fetchPopularNewsList");
            ActionReporter.reportGroupActionWithValues(3006, 1, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId, values);
        }

        LogUtils.logVerbose(LOG_TAG, "***Fetch popular news list completed.");
        
    }

    @Override
    public void saveToCache() {
        // Shares the same list object with UserManager rather than writing to storage.
        UserManager.getInstance().bestNewsList = mvNewsList;
    }
    
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * Runs the base page cleaning first, then saves and marks the refresh only if an earlier
     * response has set mbInited.
     */
    private ChannelNewsApi.OnChannelLoadedListener forwardCallback = new ChannelNewsApi.OnChannelLoadedListener() {
        @Override
        public void onChannelLoaded(ChannelNewsApi api) {
            ivNewItemsChecker.onChannelLoaded(api);
            if (mbInited) {
                saveToCache();
                RefreshThrottle.markRefreshed(RefreshThrottle.Task.POPULAR_NEWS);
            }
        }
    };


    
}
