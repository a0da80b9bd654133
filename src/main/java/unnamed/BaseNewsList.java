/*
 * Keeps a paged list of news items for one channel and refreshes it from the server. refresh,
 * fetchNewsList and loadNextPage set the paging state (mStart, mnPageSize, mbLoading) and then
 * call the subclass's fetchFromServer. Each result comes back through mCallback. That callback
 * sends list responses to handleResponse, which replaces or extends mvNewsList, and then notifies
 * listeners that are held through weak references. A separate offline-prefetch path runs
 * PrefetchTask to request batches of uncached articles; their DocContentRequest results return
 * through the same mCallback, are merged into matching items, and start the next batch. Edit
 * methods (removeItem, updateLikeState, setLiked) search both top-level items and the children of
 * ListNewsItem entries.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.util.NotifyService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseNewsList extends ListDataSource {
    static protected final String TAG = BaseNewsList.class.getSimpleName();
    /**
     * Mutable page sizes: loadNextPage always asks for NEXT_PAGE_SIZE items, and DEFAULT_PAGE_SIZE
     * is the starting value of mnPageSize.
     */
    public static int DEFAULT_PAGE_SIZE = 30;
    public static int NEXT_PAGE_SIZE = 15;
    
    /**
     * Count of the latest fetch request; refresh and fetchNewsList overwrite it on each call.
     */
    protected int mnPageSize =  DEFAULT_PAGE_SIZE;

    /**
     * Set by handleResponse when a page after the first returns no items; while set, loadNextPage
     * and fetches with a non-zero start are refused, until a start-0 fetch or refresh clears it.
     */
    protected boolean mbNoMoreRecord = false;
    /**
     * Start offset of the request in flight; handleResponse and the failure paths read it to
     * choose between replacing and appending and to report the offset to listeners.
     */
    protected volatile int mStart = 0;
    protected int mEndPos = 0;
    /**
     * On a first page this holds the server's total; on a later page it holds that page's item
     * count, so a value below 1 there marks the end of the list.
     */
    protected int mTotalCount = 0;
    protected int mReccount = 0;
    protected String mChannelId = null;
    protected String mfromid =  null;
    protected String groupId = null;
    protected String groupFromId = null;
    /**
     * Subclasses may assign a different list to this field (or null), which is why the readers
     * below check for null.
     */
    protected ArrayList<NewsItem> mvNewsList = new ArrayList<NewsItem>();
    /**
     * Cleans the page held by a loaded ChannelNewsApi in place: it drops unusable items, stamps
     * the channel and group ids, and on later pages removes items whose docId is already in
     * mvNewsList.
     */
    protected ChannelNewsApi.OnChannelLoadedListener ivNewItemsChecker =  new ChannelNewsApi.OnChannelLoadedListener() {

        @Override
        public void onChannelLoaded(ChannelNewsApi api) {
            if (api.getApiResult().isSuccessful()) {
                final List<NewsItem> list = api.getNewsList();
                if (list != null && list.size() >= 1) {
                    HipuApplication.getInstance().getApplicationContext();
                    // drop null items and items without a doc id
                    for ( int i = 0 ; i < list.size(); i++) {
                        NewsItem item = list.get(i);
                        if (item == null || item.docId == null) {
                            // The i-- makes the loop re-check slot i, which now holds the next
                            // element; for example, with nulls at indexes 2 and 3, both are
                            // dropped.
                            list.remove(i);
                            i--;
                        }
                    }
                    applyChannelInfo(list);

                    // A first page replaces mvNewsList in handleResponse, so only later pages need
                    // their overlap with the current list removed.
                    if (mStart != 0) {
                        dedupeNewItems( mvNewsList, list);
                    }

                    LogUtils.logVerbose(TAG, "has result. mStart ="+mStart + " mEndPos = "+ mEndPos);
                } else {
                    LogUtils.logVerbose(TAG, "empty result. mStart ="+mStart);
                }
            }
        }
    };

    /**
     * Set when a list request is dispatched and cleared in mCallback; fetchNewsList and refresh
     * refuse to start while it is true.
     */
    protected boolean mbLoading = false;
    protected long mLastFetchTime = 0;

    /**
     * Shared by list requests and prefetch DocContentRequests; the completion time is recorded for
     * both.
     */
    protected RequestCallback mCallback = new RequestCallback() {
        @Override
        public void onFinished(RequestResult r) {
            Date cur = new Date();
            mLastFetchTime = cur.getTime();

            // Prefetch results return here before mbLoading is cleared, so they never end a list
            // fetch that is still in flight.
            if (r instanceof DocContentRequest) {
                updateItemsFromResult((DocContentRequest) r);
                return;
            }

            // Error code 0 means success; code 3 selects the network error message, and any other
            // code selects the generic communication error.
            int code = r.getRequestStatus().getErrorCode();
            mbLoading = false;
            if (code == 0) {
                LogUtils.logVerbose(TAG, "fetch news list success.");
                handleResponse(r);

            } else {
                LogUtils.logVerbose(TAG, "fetch news list failed.");
                int error_res = R.string.communication_error;
                if (code == 3) {
                    error_res = R.string.network_error_not_commit;
                }

                // the popular list stays silent while NotifyService is running
                if (BaseNewsList.this instanceof PopularNewsList) {
                    if (!NotifyService.isRunning()) {
                        notifyListeners(mStart, false, error_res);
                    }
                } else {
                    notifyListeners(mStart, false, error_res);
                }
                // Called after listeners have been told of the failure; subclasses override it,
                // and PopularNewsList uses it to fall back to cached data.
                onFetchFailed(r);
            }
        }
 
        // A cancelled request clears mbLoading and reports failure with reason -1.
        @Override
        public void onCancel() {
            mbLoading = false;
            notifyListeners(mStart, false, -1);
        }
    };


    protected boolean mbInited = false;
    private String mRequestID = null;
    /**
     * Listeners are not kept alive by this list; entries whose referent is gone are pruned by
     * removeListener and notifyListeners, and every access locks on this.
     */
    private LinkedList<WeakReference<NewsListListener>> mRefs = new LinkedList<WeakReference<NewsListListener>>();
    /**
     * bPause stops prefetch batches from chaining; mbPrefetching keeps at most one prefetch batch
     * running at a time.
     */
    private volatile boolean bPause = false;
    private volatile boolean mbPrefetching = false;

    public String getRequestId() {
        return mRequestID;
    }

    // returns size of non-duplicate new items after dedupe.
    private static int dedupeNewItems( List<NewsItem> currList, List<NewsItem> newItems ) {
        if (newItems == null || newItems.isEmpty()) {
            return 0;
        }
        if (currList== null || currList.isEmpty()) {
            return newItems.size();
        }
        // Collects the existing doc ids. If currList changes during the scan, the exception is
        // caught and the ids gathered so far are used.
        HashSet<String> docIdSet = new HashSet<String>(currList.size());

        try {
            for (  NewsItem item: currList) {
                docIdSet.add( item.docId);
            }
        } catch (ConcurrentModificationException ex) {
        }


        // Worked example: with current ids {a,b} and new items [b,c,a], items b and a are removed,
        // newItems becomes [c], and 1 is returned.
        ArrayList<NewsItem> duplicates = new ArrayList<NewsItem>();
        for (int i = 0; i < newItems.size(); i++) {
            NewsItem item = newItems.get(i);
            if ( docIdSet.contains(item.docId)) {
                duplicates.add(item);
            }
        }

        newItems.removeAll(duplicates);
        return newItems.size();
    }



    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * The reason argument is a string resource id on failure, or -1; PopularNewsList also sends -2
     * after showing cached data.
     */
    static public interface NewsListListener {
        public void onFetchCompleted(int start, boolean success, int reason);

        /** A list item's favourite state changed (its id, the new state, the new count). */
        default void onFavoriteChanged(int id, boolean liked, int count) {
        }
    }

    public BaseNewsList( String channelId, String fromId, String groupId, String groupFromId ) {
        mChannelId = channelId;
        mfromid = fromId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }


    /**
     * No duplicate check is made, so a listener added twice is called twice per notification.
     */
    public void addListener( NewsListListener l) {
        synchronized (this) {
            mRefs.add( new WeakReference<NewsListListener>(l));
        }
    }

    /**
     * Removes every entry for l, and also drops entries whose listener has already been collected.
     */
    public void removeListener( NewsListListener l ) {
        synchronized (this) {
            Iterator<WeakReference<NewsListListener>> iter = mRefs.iterator();
            while (iter.hasNext()) {
                WeakReference<NewsListListener> ref = iter.next( );
                if (ref != null) {
                    NewsListListener listener = ref.get();
                    if (listener == null) {
                        iter.remove();
                    } else {
                        if (listener  == l)
                            iter.remove();
                    }

                } else {
                    iter.remove();
                }

            }

        }

    }

    abstract public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList);

    /**
     * Creates the list on demand, so callers never receive null.
     */
    public ArrayList<NewsItem>  getNewsList() {
        if (mvNewsList == null)
            mvNewsList = new ArrayList<NewsItem>();
        return mvNewsList;
    }


    /**
     * Requests the page that follows the current list; for example, with 30 items it fetches start
     * 30, count 15. Returns false while loading or after the end has been reached.
     */
    public boolean loadNextPage() {
        if (mbNoMoreRecord || mbLoading) {
            return false;
        }
        if ( mvNewsList != null)  {
            mEndPos = mvNewsList.size();
        } else {
            mEndPos = 0;
        }

        LogUtils.logVerbose(TAG, "fetch next page news list called. start="+mEndPos);
        return fetchNewsList( mEndPos,NEXT_PAGE_SIZE, false);

    }

    public boolean isNewsListEmpty() {
        return (mvNewsList == null || mvNewsList.size()<1);
    }

    public boolean isNoMoreRecords() {
        return mbNoMoreRecord;
    }

    /**
     * Resets the paging state and reloads from offset 0 with the given count; it returns false
     * only while a fetch is already running.
     */
    public boolean refresh( int count) {
        LogUtils.logVerbose(TAG, "manually refresh List called, count ="+count);

        if (mbLoading)  {
            return false;
        }

        mTotalCount = 0;
        mbNoMoreRecord = false;
        mStart = 0;
        mnPageSize = count;

        LogUtils.logVerbose(TAG, "manually refresh News List called, going to fetch from server.");
        mbInited = false;
        fetchFromServer( 0, count, false);
        mbLoading = true;
        return true;
    }

    /**
     * Returns true when a request was dispatched. Setting mbLoading before fetchFromServer ensures
     * that a completion arriving through mCallback clears it afterwards rather than before.
     */
    public boolean fetchNewsList(int start,  int count, boolean forceRefresh ) {
        LogUtils.logVerbose(TAG, "fetch News List called, start ="+start);

        if (mbLoading) {
            return false;
        }


        // A later page is refused once the end is known; a start of 0 is always allowed and clears
        // the end flag below.
        if (start!=0 && mbNoMoreRecord) {
            LogUtils.logVerbose(TAG, "** start!=0 && mbNoMoreRecord = true, skip fetch News list");
            return false;
        }

        if (start == 0) {
            mTotalCount = 0;
            mbNoMoreRecord = false;
        }
        mStart = start;
        mnPageSize =  count;

        LogUtils.logVerbose(TAG, "fetch News List called, going to fetch from server.");
        // Stays false until handleResponse processes a successful response.
        mbInited = false;
        mbLoading = true;
        fetchFromServer(start, count, forceRefresh);
        return true;
    }


    /**
     * Implementations must build and dispatch a request that uses mCallback, so that completion
     * reaches handleResponse or the failure path.
     */
    abstract protected void fetchFromServer( int start, int count, boolean forceRefresh );

    /**
     * Listener callbacks run while the lock on this is held, so they share that lock with
     * addListener and removeListener.
     */
    protected void notifyListeners(int start, boolean success, int reason) {
        if (mRefs == null)
            return;
        synchronized (this) {
            Iterator<WeakReference<NewsListListener>> iter = mRefs.iterator();
            while (iter.hasNext()) {
                WeakReference<NewsListListener> ref = iter.next();
                if (ref != null) {
                    NewsListListener listener = ref.get();
                    if (listener == null) {
                        iter.remove();
                    } else {
                        listener.onFetchCompleted(start, success, reason);
                    }
                } else {
                    iter.remove();
                }

            }
        }
    }

    protected void onFetchFailed(RequestResult reqRes) {

    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * Assumes every successful list request is a ChannelNewsApi, because of the cast below.
     */
    protected void handleResponse(RequestResult r) {
        ChannelNewsApi api = (ChannelNewsApi) r;
        mRequestID = api.getRequestId();

        if (!api.getApiResult().isSuccessful()) {
            LogUtils.logVerbose(TAG, "api failed. mStart ="+mStart);
            // API code 44 reports the search_illegal message; any other API failure reports reason
            // -1.
            if (api.getApiResult().getCode() == 44) {
                notifyListeners(mStart,false, R.string.search_illegal);
            } else{
                notifyListeners(mStart, false, -1);
            }
            return;
        }
        mbInited = true;

        // First page: the stored items are replaced and mTotalCount takes the server's total.
        if (mStart == 0) {
            mTotalCount = api.getTotalCount();
            if (mvNewsList == null) {
                mvNewsList = new ArrayList<NewsItem>();
            } else {
                mvNewsList.clear();
            }
            mReccount = countValidItems(api.getNewsList(), mfromid);
            List<NewsItem> list = api.getNewsList();
            if (list != null) {
                if (!TextUtils.isEmpty(mChannelId)) {
                    for (NewsItem item : list) {
                        item.channelId = mChannelId;
                    }
                }
                mvNewsList.addAll(list);
            }
        } else {
            // Later page: the items are appended and mTotalCount becomes this page's size; if the
            // list is null, mTotalCount keeps its previous value.
            List<NewsItem> list = api.getNewsList();
            if (list != null) {
                if (!TextUtils.isEmpty(mChannelId)) {
                    for (NewsItem item : list) {
                        item.channelId = mChannelId;
                    }
                }
                mReccount = countValidItems(list, mfromid);
                mTotalCount =  list.size();
                mvNewsList.addAll(list);
            }
        }
        mEndPos = mvNewsList.size();

        // Worked example: a page at start 45 that returns 0 items sets mTotalCount to 0, marks the
        // end, and reports failure with reason -1. A first page with no items still reports
        // success.
        if (mTotalCount<1 && mStart!=0) {
            mbNoMoreRecord = true;
            LogUtils.logVerbose(TAG, "empty result. mStart ="+mStart);
            notifyListeners(mStart,false, -1);
        } else {
            mbNoMoreRecord = false;
            notifyListeners(mStart,true, -1);
        }

    }

    /**
     * Counts only when Channel.isAllowed accepts fromid: it counts items that pass isNewsCardType
     * and stops at the first item with card type 22. For example, pass, pass, fail, 22, pass gives
     * 2.
     */
    private int countValidItems(List<NewsItem> vResult, String fromid) {
        int nValidCount = 0;
        if (vResult == null) {
            return nValidCount;
        }
        if (Channel.isAllowed( fromid)) {
            for (NewsItem ni : vResult) {
                if (NewsItem2.isNewsCardType(ni.cardType)) {
                    nValidCount++;
                } else if (22 == ni.cardType) {
                    break;
                }
            } 
        }

        return nValidCount;
    }  

    public int getRecCount() {
        return mReccount;
    }


    public void onDetach() {

    }

    /**
     * Posts a start-0 success notification to the UI thread, so listeners redraw from the current
     * list.
     */
    protected void postReload() {
        HipuApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyListeners(0, true, -1);

            }
        });
    }

    /**
     * Only logs here; subclasses override it, and removeItem calls it after each change.
     */
    public void saveToCache() {
        LogUtils.logError(TAG, "**** save newslist to cache called");
    }

    // ==== prefetch offline doc related code below =====

    public void pause() {
        bPause = true;
    }

    public void resume () {
        bPause = false;
    }

    public void checkAutoRefresh() {
        if (HipuApplication.getInstance().isAutoPrefetchEnabled()) {
            if (!(this instanceof PopularNewsList)) {
            }
        }
    }

    /**
     * Runs only for PopularNewsList with auto-prefetch enabled and no batch running. A null docID
     * always starts a batch; a given docID starts one only when getNetworkType returns 1. The flag
     * is set before the task runs, so a second call is refused.
     */
    private void startPrefetch( String docID ) {
        if ( mbPrefetching)
            return;
        if (!HipuApplication.getInstance().isAutoPrefetchEnabled())
            return;
        if (this instanceof PopularNewsList ) {
            if (docID == null || HipuApplication.getInstance().getNetworkType() == 1) {
                mbPrefetching = true;
                new PrefetchTask().execute(docID); 
            } else {
                mbPrefetching = false;
            }


        }
    }

    /**
     * Clears the prefetch flag before checking the result, so a failed batch does not block later
     * prefetches.
     */
    private void updateItemsFromResult(DocContentRequest r) {
        mbPrefetching = false;
        if ( !r.getRequestStatus().isSuccessful()|| !r.getApiResult().isSuccessful()) {
            return;
        }
        ArrayList<NewsItem> docList = r.getDocuments();
        if (docList == null || mvNewsList == null)
            return;
        // merge downloaded documents into the matching list items
        for ( NewsItem ni : docList) {
            // Each downloaded document is merged into the first list item with the same docId;
            // documents without a match are ignored.
            for ( int i = 0; i < mvNewsList.size(); i++) {
                NewsItem currentItem = mvNewsList.get(i);
                if (ni.docId.equals(currentItem.docId)) {
                    // found, process it.
                    currentItem.mergeFrom(ni, false);
                    break;
                }
            }
        }  
        // continue prefetching after the last downloaded document
        if (docList != null && docList.size() > 0 && !bPause) {
            startPrefetch(docList.get( docList.size() -1).docId );
        }
    }  

    /**
     * Runs prefetchAround on a background thread, where it reads mvNewsList.
     */
    class PrefetchTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground( String... vParams ) {
            return prefetchAround(vParams);
        } 

        protected Integer prefetchAround(String... docs) {
            if (mvNewsList == null || mvNewsList.size() < 1) {
                return -1;
            }

            String fromPos = docs[0];

            try {
                int s;
                // Finds the NewsItem2 whose docId equals fromPos; a null or unmatched fromPos
                // gives 0. The scan below starts at s+1, so with 10 items and a match at index 4
                // it checks 5 to 9, and index 0 is never picked.
                if (fromPos == null) {
                    s = 0;
                } else {
                    for (s = 0; s < mvNewsList.size(); s++) {
                        NewsItem ni = mvNewsList.get(s);
                        if (ni != null && ni instanceof NewsItem2) {
                            String docID = ni.docId;
                            if (docID != null && docID.equals(fromPos)) {
                                break;
                            }
                        } 
                    }
                    if ( s >= mvNewsList.size()) {
                        s = 0;
                    }
                } 
                

                LogUtils.logVerbose(TAG, "prefetch start pos:" + s);
                Article[] prefetchArray = new Article[20];
                int fetchCount = 0;
                for (s = s + 1; s < mvNewsList.size() && fetchCount < 20; s++) {
                    NewsItem ni = mvNewsList.get(s);
                    if (ni != null && ni instanceof Article) {
                        Article item = (Article) ni;
                        // Cached or non-prefetchable articles are skipped, and at most 20 are
                        // collected.
                        if (item.isCached() || !item.isPrefetchable()) {
                            continue;
                        } 

                        prefetchArray[fetchCount] = item;
                        fetchCount++;
                    }
                }  

                if (fetchCount != 0) {
                    DocStore.markExistingDocs(prefetchArray);
                }

                // isCached is checked again after markExistingDocs, so any article it marks as
                // cached is dropped. Only ctype "news" ids are sent, and unused slots stay null.
                String[] docIDs = new String[20];
                int validnum = 0;
                for (int i = 0; i < fetchCount; i++) {
                    Article ni = prefetchArray[i];
                    if (ni == null || ni.isCached()) {
                        continue;
                    }
                    if ( TextUtils.equals(ni.ctype, "news")) {
                        docIDs[validnum] = ni.docId;
                        validnum = validnum + 1;
                    }
                }

                // The download's result comes back through mCallback to updateItemsFromResult,
                // which chains the next batch from the last returned document.
                if ( validnum > 0) {
                    DocContentRequest drequest = new DocContentRequest( mCallback);
                    drequest.setDocIds(docIDs, true, true);
                    drequest.requestOfflineDownload();
                    drequest.dispatch();
                    mbPrefetching = true;
                } else {
                    mbPrefetching = false;
                }
            } catch (IndexOutOfBoundsException ex) {
            } 
            return null;
        } 
    }
    
    
    

    // Whether removeItem may change this list.
    protected boolean allowFetch() {
        return true;
    }

    /**
     * @param doc_id
     * @return index of the removed item or of the list item that held it; -1 if not found.
     */
    public int removeItem(String doc_id) {
        if (!allowFetch() || mvNewsList == null) {
            return -1;
        }

        boolean dirty = false;
        int index = -1;
        // A top-level match is removed, saved and returned at once. Otherwise the children of each
        // ListNewsItem are searched, and the scan continues, so the returned index is the last
        // list item that held the id. Exceptions raised while handling children are swallowed.
        for (int i = 0; i < mvNewsList.size(); i++) {
            NewsItem item = mvNewsList.get(i);
            if (TextUtils.equals(item.docId, doc_id)) {
                mvNewsList.remove(i);
                saveToCache();
                return i;
            } else {
                if (item instanceof ListNewsItem) {
                    ListNewsItem listItem = ((ListNewsItem) item);
                    try {
                        List list = listItem.getChildren();
                        if (list != null)
                            for (Object obj : list) {
                                NewsItem child = (NewsItem) obj;
                                if (TextUtils.equals(child.docId, doc_id)) {
                                    // The break right after the removal keeps the for-each from
                                    // advancing its iterator over the changed list.
                                    list.remove(child);
                                    dirty = true;
                                    index = i;
                                    break;
                                }
                            }
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (dirty) {
            saveToCache();
        }
        return index;
    }

    /**
     * Only top-level items with cardType 0 can match. When upDownGap is true, the given count is
     * stored; otherwise liked is toggled and the count moves by one, for example from false and 5
     * to true and 6. The scan stops at the first null item, and a top-level match ends the call.
     */
    public void updateLikeState(String docId, int likeCount, boolean upDownGap) {
        if (mvNewsList == null) {
            return;
        }

        for (int i = 0; i < mvNewsList.size(); i++) {
            NewsItem item = mvNewsList.get(i);
            if (item == null) {
                return;
            }
            if (item.cardType == 0 && TextUtils.equals(item.docId, docId)) {
                if (upDownGap) {
                    item.likeCount = likeCount;
                } else {
                    item.liked = !item.liked;
                    if (item.liked) {
                        item.likeCount = item.likeCount + 1;
                    } else {
                        item.likeCount = item.likeCount - 1;
                    }
                }
                return;
            }
            if (item instanceof ListNewsItem) {
                ListNewsItem list = (ListNewsItem)item;
                List inner_list = list.getChildren();
                if (inner_list != null) {
                    for (Object inner_obj : inner_list) {
                        NewsItem inner_item = (NewsItem) inner_obj;
                        if (TextUtils.equals(inner_item.docId, docId)) {
                            if (upDownGap) {
                                inner_item.likeCount = likeCount;
                            } else {
                                inner_item.liked = !inner_item.liked;
                                if (inner_item.liked) {
                                    inner_item.likeCount = inner_item.likeCount + 1;
                                } else {
                                    inner_item.likeCount = inner_item.likeCount - 1;
                                }
                            }
                            break;
                        } 
                    }
                }
            }
        }
    }

    /**
     * Changes an item only when its liked state differs from isLiked; for example, liked true with
     * isLiked true changes nothing. The scan stops at the first null item or at a top-level
     * cardType 0 match.
     */
    public void setLiked(String doc_id, boolean isLiked) {
        if (mvNewsList == null) {
            return;
        }
        for (NewsItem item : mvNewsList) {
            if (item == null) {
                return;
            }
            if (item.cardType == 0 && TextUtils.equals(item.docId, doc_id)) {
                if (item.liked && !isLiked) {
                    item.liked = false;
                    item.likeCount--;
                    return;
                } else if (!item.liked && isLiked) {
                    item.likeCount++;
                    item.liked = true;
                    return;
                } else {
                    return;
                }
            }
            if (item instanceof ListNewsItem) {
                ListNewsItem list = (ListNewsItem)item;
                List inner_list = list.getChildren();
                if (inner_list != null) {
                    for (Object inner_obj : inner_list) {
                        if (inner_obj instanceof NewsItem && TextUtils.equals(((NewsItem) inner_obj).docId, doc_id)) {
                            // The liked flag and count of the matching child are changed here.
                            NewsItem child = (NewsItem) inner_obj;
                            if (child.liked && !isLiked) {
                                child.liked = false;
                                child.likeCount--;
                            } else if (!child.liked && isLiked) {
                                child.likeCount++;
                                child.liked = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Overwrites an item's ids only with non-empty values, so empty ids in this list leave the
     * item's own ids unchanged.
     */
    protected void applyChannelInfo(List<NewsItem> newsList) {
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsItem item = newsList.get(i);
                if (!TextUtils.isEmpty(mfromid))
                    item.fromId = mfromid;
                if (!TextUtils.isEmpty(groupId)) 
                    item.groupId = groupId;
                if (!TextUtils.isEmpty(groupFromId)) 
                    item.groupFromId = groupFromId;
                if (!TextUtils.isEmpty(mChannelId))
                    item.channelId = mChannelId;
            }
        }
    }
}
