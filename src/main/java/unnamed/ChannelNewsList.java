/*
 * Fetches pages of one keyword or channel's news through ChannelNewsApi, with the channel's query
 * parameters on every request. It also records the channel's name, type, images, extra info and
 * pinned flag, but only from a successful first page. initWithList either adopts the list it is
 * given or starts a fetch from offset 0. fetchFromServer builds and dispatches the request with
 * mCallback, and handleResponse casts the result back to ChannelNewsApi before passing it to the
 * base class. setSearchMode only changes requests built after the call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The news of a keyword or channel page (a search result, a keyword opened from an article): it
 * fetches the channel's pages and keeps what the server says about the channel (name, type,
 * images, extra info, pinned).
 */
public class ChannelNewsList extends BaseNewsList {
    private final String wordId;
    private final String keyword;
    private final String keywordType;
    private final String docId;
    private final String contentType;
    private final boolean inArticle;
    private final String actionSource;
    private boolean searchMode;
    private String name;
    private String type;
    private String image;
    private String adImage;
    private String extraInfo;
    private boolean pinned;

    public ChannelNewsList(String channelId, String wordId, String keyword, String keywordType, String docId,
            String groupId, String groupFromId, String contentType, boolean inArticle, String actionSource) {
        // The channel id fills both of the first two base-class arguments.
        super(channelId, channelId, groupId, groupFromId);
        this.wordId = wordId;
        this.keyword = keyword;
        this.keywordType = keywordType;
        this.docId = docId;
        this.contentType = contentType;
        this.inArticle = inArticle;
        this.actionSource = actionSource;
        // The name starts as the keyword, so getName has a value before any reply, and it keeps
        // that value when the server sends an empty channel name.
        this.name = keyword;
    }

    @Override
    public void initWithList(NewsListListener listener, ArrayList<NewsItem> newNewsList) {
        addListener(listener);
        // A null or empty list starts a fetch of mnPageSize items from offset 0 without a forced
        // refresh. Otherwise the given list is used as is, and mEndPos is set to its size: with 20
        // items the end position becomes 20.
        if (newNewsList == null || newNewsList.isEmpty()) {
            fetchNewsList(0, mnPageSize, false);
        } else {
            mvNewsList = newNewsList;
            mEndPos = mvNewsList.size();
        }
    }

    @Override
    protected void fetchFromServer(int start, int count, boolean forceRefresh) {
        ChannelNewsApi api = new ChannelNewsApi(mCallback);
        // The end offset is start + count, so start 20 with count 10 asks for items 20 to 30.
        api.loadChannel(groupFromId, mChannelId, start, start + count, false, false, true, false);
        // Each optional parameter goes through putParam, so null or empty values are not sent at
        // all.
        putParam(api, "word_id", wordId);
        putParam(api, "display", keyword);
        putParam(api, "word_type", keywordType);
        putParam(api, "docid", docId);
        putParam(api, "ctype", contentType);
        putParam(api, "action_source", actionSource);
        // in_article and search are added only when their flags are true; a false flag sends no
        // key.
        if (inArticle) {
            putParam(api, "in_article", "true");
        }
        if (searchMode) {
            putParam(api, "search", "true");
        }
        // Dispatches only after every parameter has been put on api.request.
        api.dispatch();
    }

    private static void putParam(ChannelNewsApi api, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so both are skipped.
        if (!TextUtils.isEmpty(value)) {
            api.request.putParam(key, value);
        }
    }

    @Override
    protected void handleResponse(RequestResult r) {
        // The cast expects each result handled here to be the ChannelNewsApi built in
        // fetchFromServer; any other RequestResult type throws ClassCastException.
        ChannelNewsApi api = (ChannelNewsApi) r;
        // A failed reply, or any page after the first (mStart != 0), leaves the channel fields as
        // they were.
        if (api.getApiResult().isSuccessful() && mStart == 0) {
            if (!TextUtils.isEmpty(api.getChannelName())) {
                name = api.getChannelName();
            }
            // Unlike the name, type and the two images are overwritten even when the reply gives
            // null.
            type = api.getChannelType();
            image = api.getChannelImage();
            adImage = api.getAdImage();
            JSONObject json = api.getJsonData();
            if (json != null) {
                // A missing extra_info gives null and a missing pinned gives false. When
                // getJsonData is null, both keep their earlier values.
                extraInfo = json.optString("extra_info", null);
                pinned = json.optBoolean("pinned", false);
            }
        }
        // The base handling runs for every reply, successful or not and on any page, after the
        // channel fields are updated.
        super.handleResponse(r);
    }

    /** The list is shown as a search result. */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isPinned() {
        return pinned;
    }
}
