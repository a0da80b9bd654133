/*
 * News list that either takes the list it is handed or, when that list is null or empty, starts
 * with an empty one and fetches the first page. Server loads go through a ChannelNewsApi for the
 * group fromId and the channel.
 */
package unnamed;

import java.util.ArrayList;

/**
 * News of the publishers (we-media accounts) the user follows: the channel "-998", loaded from
 * the server page by page.
 */
public class PublisherNewsList extends BaseNewsList {

    public PublisherNewsList(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }

    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList) {
        addListener(listener);
        mvNewsList = newNewsList;
        if (mvNewsList == null || mvNewsList.isEmpty()) {
            mvNewsList = new ArrayList<NewsItem>();
            fetchNewsList(0, DEFAULT_PAGE_SIZE, false);
        } else {
            // The end position is set to the given list's size, so a list of 20 items gives 20.
            mEndPos = mvNewsList.size();
        }
    }

    @Override
    protected void fetchFromServer(int start, int count, boolean forceRefresh) {
        ChannelNewsApi api = new ChannelNewsApi(mCallback);
        // start + count is passed as the end, so start 20 with count 10 asks for 20 to 30;
        // forceRefresh is passed inverted.
        api.loadChannel(groupFromId, mChannelId, start, start + count, true, true, !forceRefresh, false);
        api.dispatch();
    }
}
