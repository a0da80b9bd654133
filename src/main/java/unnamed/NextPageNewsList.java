package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * News list paged from locally stored history documents rather than from the server.
 */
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
		newsList = new ArrayList<NewsItem>();
		// The list was just replaced with an empty one, so the first page is always loaded.
		if (newsList == null || newsList.isEmpty()) {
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
		// The loading2 flag stops a second page task while one is still running.
		if (noMoreRecords || loading2) {
			return false;
		}

		if (newsList != null) {
			endPos = newsList.size();
		} else {
			endPos = 0;
		}
		
		LogUtils.logVerbose(TAG, "fetch next page news list called");

		loading2 = true;
		PageLoadTask task = new PageLoadTask();
		// The first page asks for the default size plus the constructor's size, for example 10 +
		// 20 = 30 items.
		if (endPos == 0) {
			task.execute(endPos, pageSize2 + DEFAULT_PAGE_SIZE);
		} else {
			task.execute(endPos, DEFAULT_PAGE_SIZE);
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
			items = DocStore.getHistoryDocs(start, count);
		}

		@Override
		protected void onPostExecute(Void result) {
			applyPage();
		}

		protected void applyPage() {
			loading2 = false;
			startPos = start;

			// An empty or missing page ends paging and does not notify listeners.
			if (items == null || items.isEmpty()) {
				noMoreRecords = true;
			} else {
				if (start == 0) {
					newsList.clear();
				}
				newsList.addAll(items);
				endPos = newsList.size();
			}
			if (items != null && !items.isEmpty()) {
				notifyListeners(startPos, true, -1);
			}
			items = null;
		}
	}
}
