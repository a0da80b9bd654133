/*
 * Loads a topic channel's news through the channel news API's source query, with both boolean
 * options set to true. Each loaded response is passed to the new-items checker. A list passed to
 * initWithList is kept, and a null or empty one makes the list fetch its first page.
 */
package unnamed;

import java.util.ArrayList;

public class TopicNewsList extends BaseNewsList {

	String channelId = null;

	/**
	 * Creates the list based on the channelId of the topic.
	 * 
	 * @param channelId
	 * @param channelName
	 * @param type
	 */
	public TopicNewsList(String channelId, String channelName, String type) {
		// channelName goes to the superclass's third argument and type to its fourth, the reverse
		// of RangeNewsList's order.
		super(null, null, channelName, type);
		this.channelId = channelId;
	}

	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		addListener(listener);
		mvNewsList = list;
		if( mvNewsList == null || mvNewsList.size()<1 ){
			fetchNewsList(0, DEFAULT_PAGE_SIZE, false);	
		}
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		ChannelNewsApi api = new ChannelNewsApi(mCallback);
		api.setListener(callback);
		// Unlike RangeNewsList, pageSize is passed as a count rather than as an end position.
		api.loadSource(groupFromId, channelId, startPos, pageSize, true, true, isRefresh);
		api.send();
	}

	private ChannelNewsApi.OnChannelLoadedListener callback = new ChannelNewsApi.OnChannelLoadedListener() {
		@Override
		public void onChannelLoaded(ChannelNewsApi api) {
			ivNewItemsChecker.onChannelLoaded(api);
		}
	};

}
