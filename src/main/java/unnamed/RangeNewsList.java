/*
 * Loads a channel's news for a position range through the channel news API, asking for items from
 * startPos up to startPos plus the page size. The list given to initWithList is used as it is; the
 * first page is requested only when that list is null or empty. Each loaded channel response is
 * also passed to the new-items checker.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 
 * -- From which range to start.
 * -- To which position to retrieve.
 *
 */
public class RangeNewsList extends BaseNewsList {
	
	String channelId = null;
	
    public RangeNewsList(String channelId, String type, String channelName) {
        super(null, null, type, channelName);
        this.channelId = channelId;
    }

    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> list) {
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
		// The end bound is absolute: a start of 20 with a page size of 10 asks for positions 20 to
		// 30.
		api.loadVertical(groupFromId, channelId, startPos, startPos + pageSize, isRefresh);
		api.send();
    }


	private ChannelNewsApi.OnChannelLoadedListener callback = new ChannelNewsApi.OnChannelLoadedListener() {
		@Override
		public void onChannelLoaded(ChannelNewsApi api) {
			ivNewItemsChecker.onChannelLoaded(api);
		}
	};

}
