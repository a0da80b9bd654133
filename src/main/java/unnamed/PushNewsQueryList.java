/*
 * Shows the results of one topic query. initWithList stores the given items and at once requests
 * the topic from the API. A successful response replaces or extends the list and marks it
 * finished, so there is only one page. Nothing is cached and allowFetch returns false.
 */
package unnamed;

import java.util.ArrayList;

public class PushNewsQueryList extends BaseNewsList {

	static final String TAG8 = PushNewsQueryList.class
			.getSimpleName();
	String query = null;

	public PushNewsQueryList(String query) {
		super(null, null, null, null);
		this.query = query;
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		addListener(listener);
		mvNewsList = list;
		fetchFromServer(0, 20, false);
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		// Only the query is sent; the position and page size arguments are not used.
		TopicNewsApi api = new TopicNewsApi(mCallback);
		api.loadTopic(query);
		api.send();
		LogUtils.logVerbose(TAG8, "**Fetch push news list api called");
	}

	@Override
	protected void handleResponse(RequestResult result) {

		TopicNewsApi api = (TopicNewsApi) result;
		if (api.getStatus().getCode() == 0) {
			ArrayList<NewsItem> list = api.getNewsList();

			if (mvNewsList == null) {
				mvNewsList = new ArrayList<NewsItem>();
			}
			if (mStart == 0) {
				mvNewsList.clear();
			}
			// On success getNewsList must not be null, since addAll of null throws
			// NullPointerException.
			mvNewsList.addAll(list);
			mEndPos = mvNewsList.size();
			mbNoMoreRecord = true;
		}

		postReload();
		LogUtils.logVerbose(TAG8, "***Fetch push news list completed.");

	}

	@Override
	public void saveToCache() {
	}
	
	@Override
	protected boolean allowFetch() {
		return false;
	}
}
