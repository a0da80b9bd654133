/*
 * Holds only the items given to initWithList: it starts flagged as having no more records and
 * never fetches from a server.
 */
package unnamed;

import java.util.ArrayList;

public class LocalNewsList extends BaseNewsList {

	public LocalNewsList(String channelId, String channelName) {
		super(null, null, channelId, channelName);
		mbNoMoreRecord = true;
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> newsList) {
		addListener(listener);
		this.mvNewsList = newsList;
	}


	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		// DO NOTHING
	}

}
