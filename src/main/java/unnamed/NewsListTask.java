/*
 * Runs one page fetch of a news list api and keeps what the reply said for the list pipeline.
 * Callers set the path and add parameters, then dispatch. The request is built from them once,
 * either on prepare or on the first dispatch. After a reply is parsed, the getters report its
 * cards, has-more flag, next offset and album.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches one page of a news list api (the keyword list unless another path is set) with the
 * given parameters; the reply's cards, "has_more", "offset" and the "album" of a discover list are
 * kept for the caller.
 */
public class NewsListTask extends BaseApiTask implements INewsListApi<Card> {
    private static final String DEFAULT_PATH = "channel/news-list-for-keyword";

    /**
     * The LinkedHashMap keeps insertion order, so parameters reach the request in the order
     * addParam was called. A repeated key keeps its first position but takes the last value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private String path = DEFAULT_PATH;
    private List<Card> resultList = new ArrayList<>();
    private boolean hasMore;
    private int offset = -1;
    private FetchNewsListResponse.AlbumEntity album;

    public NewsListTask(TaskListener listener) {
        super(listener);
        mApiName = "news_list";
    }

    public void setApiPath(String apiPath) {
        path = apiPath;
    }

    public void setPath(String apiPath) {
        setApiPath(apiPath);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /** Builds the request from the path and the parameters added so far. */
    public void prepare() {
        // Parameters added after this call are not part of the request, since dispatch only
        // prepares when no request exists yet. Call prepare again to rebuild it.
        mApiRequest = new ApiRequest(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            mApiRequest.addParam(param.getKey(), param.getValue());
        }
    }

    @Override
    public void dispatch() {
        if (mApiRequest == null) {
            prepare();
        }
        super.dispatch();
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        // With no JSON the earlier results stay as they were. Before any reply that means an empty
        // list, hasMore false and offset -1.
        if (json == null) {
            return;
        }
        FetchNewsListResponse response = new FetchNewsListParser().parse(json);
        resultList = response.itemList;
        hasMore = response.hasMore;
        offset = response.offset;
        album = FetchNewsListResponse.AlbumEntity.fromJSON(json.optJSONObject("album"));
    }

    public FetchNewsListResponse.AlbumEntity getAlbum() {
        return album;
    }

    @Override
    public ApiTask getBaseApiTask() {
        return this;
    }

    @Override
    public int getChannelRefreshType() {
        return 0;
    }

    @Override
    public int getRefreshCount() {
        // Reported as the size of the last parsed page, or 0 before any reply.
        return resultList.size();
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public List<Card> getResultList() {
        return resultList;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
