/*
 * Pages through locally stored history documents rather than a server. loadNextPage starts a
 * background task that reads the next slice from the doc store; on the UI thread the task appends
 * it and notifies listeners. A private loading flag blocks overlapping loads. A null or empty page
 * marks the list finished, so later calls return false.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

public class NextPageNewsList extends BaseNewsList {
	
	private boolean loading2 = false;
	private int pageSize2;

	public NextPageNewsList(int defaultPageSize) {
		super(null, null, null, null);
		this.pageSize2 = defaultPageSize;
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		addListener(listener);
		// Each init starts from an empty list and loads the first page.
		mvNewsList = new ArrayList<NewsItem>();
		if (mvNewsList == null || mvNewsList.isEmpty()) {
			loadNextPage();
		}
	}
	
	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		// DO NOTHING
	}

	@Override
	protected void handleResponse(RequestResult result) {
		// DO NOTHING
	}

	@Override
	public boolean loadNextPage() {
		if (mbNoMoreRecord || loading2) {
			return false;
		}

		if (mvNewsList != null) {
			mEndPos = mvNewsList.size();
		} else {
			mEndPos = 0;
		}
		
		LogUtils.logVerbose(TAG, "fetch next page news list called");

		loading2 = true;
		PageLoadTask task = new PageLoadTask();
		// From position 0 the read covers the constructor's size plus DEFAULT_PAGE_SIZE; with a
		// constructor size of 10 it asks for 10 + DEFAULT_PAGE_SIZE items. Later pages ask for
		// DEFAULT_PAGE_SIZE from the current end.
		if (mEndPos == 0) {
			task.execute(mEndPos, pageSize2 + DEFAULT_PAGE_SIZE);
		} else {
			task.execute(mEndPos, DEFAULT_PAGE_SIZE);
		}

		return true;
	}

	class PageLoadTask extends AsyncTask<Integer, Void, Void> {
		ArrayList<NewsItem> items = null;
		int start = 0;
		int count = DEFAULT_PAGE_SIZE;
		@Override
		protected Void doInBackground(Integer... params) {
			fetchPage(params);
			return null;
		}

		protected void fetchPage(Integer... params) {
			start = params[0];
			count = params[1];
			// Runs on the background thread; the result waits in items until onPostExecute.
			items = DocStore.getHistoryDocs(start, count);
		}

		@Override
		protected void onPostExecute(Void result) {
			applyPage();
		}

		protected void applyPage() {
			loading2 = false;
			mStart = start;

			if (items == null || items.isEmpty()) {
				mbNoMoreRecord = true;
			} else {
				// A page read from position 0 replaces the list instead of extending it.
				if (start == 0) {
					mvNewsList.clear();
				}
				mvNewsList.addAll(items);
				mEndPos = mvNewsList.size();
			}
			// Listeners hear only about non-empty pages, from the page's start position.
			if (items != null && !items.isEmpty()) {
				notifyListeners(mStart, true, -1);
			}
			items = null;
		}
	}
}
