/*
 * Serves pages of the friends' timeline through the card-list repository contract, and keeps every
 * loaded item in one list that its three methods share. fetchItemList and fetchNextPage both go
 * through page. page calls the timeline endpoint with the request's utk and lastTimestamp, fails
 * on a non-zero code, parses the result array, and then either replaces or extends the kept list.
 * getItemList makes no call and only wraps a copy of the kept list. The lastTimestamp in each
 * response is where the next page starts.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.newslist.newstructure.common.BaseRepository;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The timeline of what the people a user follows did, read backwards from a timestamp: a refresh
 * replaces the items, a load-more appends the older ones. Each reply gives the timestamp the next
 * page starts from.
 */
public class OthersProfileFeedRepository extends BaseRepository
        implements CardListRepository<FeedItem, FriendFeedRequest, FriendFeedResponse> {

    interface FriendTimelineApi {
        @GET("user/friend-timeline")
        Observable<JSONObject> fetch(@Query("utk") String utk, @Query("last_timestamp") long lastTimestamp);
    }

    /**
     * Every item loaded since the last refresh, in arrival order. Each response gets its own copy,
     * so a later page never changes a list already handed out.
     */
    private final List<FeedItem> items = new ArrayList<>();

    @Override
    public Observable<FriendFeedResponse> fetchItemList(FriendFeedRequest request) {
        return page(request, true);
    }

    @Override
    public Observable<FriendFeedResponse> fetchNextPage(FriendFeedRequest request) {
        return page(request, false);
    }

    @Override
    public Observable<FriendFeedResponse> getItemList(FriendFeedRequest request) {
        // Cached read: hasMore is always true here, and the timestamp is the request's own,
        // unchanged.
        FriendFeedResponse response = new FriendFeedResponse(new ArrayList<>(items), true);
        response.lastTimestamp = request.lastTimestamp;
        return Observable.just(response);
    }

    private Observable<FriendFeedResponse> page(final FriendFeedRequest request, final boolean refresh) {
        return ApiFactory.create(FriendTimelineApi.class).fetch(request.utk, request.lastTimestamp)
                .map(new Function<JSONObject, FriendFeedResponse>() {
                    @Override
                    public FriendFeedResponse apply(JSONObject json) {
                        int code = json.optInt("code");
                        // A non-zero code throws inside map, which ends the observable with that
                        // ApiException and leaves the kept list untouched.
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<FeedItem> page = ProfileFeedParser.parse(json.optJSONArray("result"));
                        // The list changes only after a reply parsed without error, so a failed
                        // refresh keeps the old items.
                        if (refresh) {
                            items.clear();
                        }
                        items.addAll(page);
                        FriendFeedResponse response = new FriendFeedResponse(new ArrayList<>(items),
                                json.optBoolean("has_more", !page.isEmpty()));
                        // Without last_timestamp in the reply, the request's timestamp is passed
                        // on unchanged.
                        response.lastTimestamp = json.optLong("last_timestamp", request.lastTimestamp);
                        response.updateCount = json.optInt("update_count");
                        response.friendCount = json.optInt("friend_count");
                        return response;
                    }
                });
    }
}
