/*
 * Loads a channel's news list and keeps the channel details that come with it. initWithList()
 * either adopts a list the caller already has or starts a first-page fetch. fetchFromServer()
 * sends a ChannelNewsApi request carrying the search-mode flag. handleResponse() lets the base
 * list process the result first, then saves the channel's name, type, images, colours, city and
 * district from a successful reply.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * News list of a channel loaded from the server, optionally ranked as search results. Keeps the
 * channel's look (name, images, colours) and, for local channels, the city and district that
 * came with the list.
 */
public class SearchDataSource extends BaseNewsList {
    private boolean searchMode;
    private ChannelItem channelInfo;
    private String cityName;
    private String district;

    public SearchDataSource(String channelId, String fromId, String groupId, String groupFromId) {
        super(channelId, fromId, groupId, groupFromId);
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public ChannelItem getChannelInfo() {
        return channelInfo;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * A non-empty list is adopted as is, and mEndPos is set to its size so that paging continues
     * after it; 15 items mean the next fetch starts at 15. A null or empty list is replaced by a
     * new empty one, and fetching starts at 0 with DEFAULT_PAGE_SIZE.
     */
    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList) {
        addListener(listener);
        mvNewsList = newNewsList;
        if (mvNewsList == null || mvNewsList.isEmpty()) {
            mvNewsList = new ArrayList<NewsItem>();
            fetchNewsList(0, DEFAULT_PAGE_SIZE, false);
        } else {
            mEndPos = mvNewsList.size();
        }
    }

    @Override
    protected void fetchFromServer(int start, int count, boolean forceRefresh) {
        ChannelNewsApi api = new ChannelNewsApi(mCallback);
        // Passes start and start + count as the range (start 20 and count 10 give 20 and 30), the
        // inverse of forceRefresh, and the current search mode.
        api.loadChannel(groupFromId, mChannelId, start, start + count, true, true, !forceRefresh, searchMode);
        api.dispatch();
    }

    @Override
    protected void handleResponse(RequestResult r) {
        // The base handling runs even when the call failed. The cast relies on fetchFromServer()
        // issuing only ChannelNewsApi requests. A failed reply keeps the earlier channel info,
        // city and district.
        super.handleResponse(r);
        ChannelNewsApi api = (ChannelNewsApi) r;
        if (!api.getApiResult().isSuccessful()) {
            return;
        }
        ChannelItem info = new ChannelItem();
        info.name = api.getChannelName();
        info.type = api.getChannelType();
        info.image = api.getChannelImage();
        info.adImage = api.getAdImage();
        info.bgColor = api.getBgColor();
        info.bgImage = api.getBgImage();
        channelInfo = info;
        JSONObject json = api.getJsonData();
        if (json != null) {
            // optString with the current value as its fallback keeps the old city or district when
            // the reply lacks the key; a key that is present overwrites it.
            cityName = json.optString("city", cityName);
            district = json.optString("district", district);
        }
    }
}
