/*
 * Backs the push-news list with a file cache and the push API. refreshList reads the cache on a
 * background task; back on the UI thread it reloads from the cached items if there are any and
 * always requests the first page from the server. A successful response replaces or extends the
 * list, records the server's total on the user manager and rewrites the cache. Every response ends
 * with a reload, and allowFetch returns false.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class PushNewsList extends BaseNewsList {

	static final String TAG7 = PushNewsList.class.getSimpleName();

	public PushNewsList() {
		super(null, null, null, null);
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		addListener(listener);
		mvNewsList = list;
		refreshList();
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		PushNewsApi api = new PushNewsApi(this.mCallback);
		String upDocId = null;
		// The docId of the item just before startPos is the paging anchor; page 0, or a list
		// shorter than startPos, sends none.
		if (startPos > 0 && mvNewsList != null && mvNewsList.size() >= startPos) {
			upDocId = mvNewsList.get(startPos - 1).docId;
		}
		api.loadPush(upDocId, null, pageSize);
		api.send();

		LogUtils.logVerbose(TAG7, "**Fetch push news list api called");
	}

	public void refreshList() {
		new CacheLoadTask().execute();
	}

	@Override
	protected void handleResponse(RequestResult result) {

		PushNewsApi api = (PushNewsApi) result;
		if (api.getStatus().getCode() == 0) {
			ArrayList<NewsItem> list = api.getNewsList();

			if (mvNewsList == null) {
				mvNewsList = new ArrayList<NewsItem>();
			}
			// When mStart is 0 the list is replaced rather than extended.
			if (mStart == 0) {
				mvNewsList.clear();
			}
			if (list != null) {
				mvNewsList.addAll(list);
			}
			mEndPos = mvNewsList.size();
			// noMoreRecords is set when the page is empty and also whenever hasMore() returns
			// false.
			if (list == null || list.size() < 1 || !api.hasMore()) {
				mbNoMoreRecord = true;
			}
			UserManager.getInstance().pushNewCount = api.getTotal();
			LogUtils.logError(TAG7, "total count:" + api.getTotal());

			// The whole list, not just the new page, is written to the cache.
			writeCache(mvNewsList);
		}

		// postReload runs whatever the status code was.
		postReload();
		LogUtils.logVerbose(TAG7, "***Fetch push news list completed.");
	}

	@Override
	public void saveToCache() {
		writeCache(mvNewsList);
	}
	
	@Override
	protected boolean allowFetch() {
		return false;
	}

	class CacheLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadCache();
			return null;
		}

		protected void loadCache(Void... params) {
			mvNewsList = readCache();
		}

		@Override
		protected void onPostExecute(Void result) {
			onCacheLoaded();
		}

		protected void onCacheLoaded() {
			if (mvNewsList == null || mvNewsList.size() < 1) {
				// Both branches request page 0; a non-empty cache is shown first.
				fetchFromServer(0, mnPageSize, true);
			} else {
				postReload();
				fetchFromServer(0, mnPageSize, true);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<NewsItem> readCache() {
    	// The cache path is a fixed name in the storage directory, shared with writeCache; null
    	// means nothing was stored.
    	String fname = StorageUtil.getStorageDir() + "/pushNewsListv3";
		Object obj = FileStorage2.readObject(fname);
		if (obj != null) {
			try {
				return (ArrayList<NewsItem>) obj;
			} catch (Exception e) {
			}
		}
		return null;
	}

	public void writeCache(List<NewsItem> list) {
    	String fname = StorageUtil.getStorageDir() + "/pushNewsListv3";
		FileStorage2.writeObject(list, fname);
	}

}
