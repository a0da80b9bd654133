/*
 * Pages a user's profile feed from "user/profile-feed" in blocks of PAGE_SIZE and holds all loaded
 * items in one list shared by refresh, load-more and getItemList. A refresh asks from 0 and clears
 * the list when its reply arrives; a load-more asks from the current list size and appends. Each
 * reply returns a copy of the whole list, and a code other than 0 becomes an ApiException in the
 * stream. When a VineProfileRepository is given, its cards are replaced after each page.
 * fetchUserInfo touches none of this state.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.common.BaseRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A user's profile feed, one tab of it: a refresh replaces the items with the first page, a
 * load-more appends the next one. When the feed backs a video grid, its video cards are also kept
 * for the vine page the grid opens.
 */
public class MyProfileRepository extends BaseRepository
        implements CardListRepository<FeedItem, ProfileFeedRequest, ProfileFeedResponse> {
    /**
     * Each request spans cstart to cstart + 20. A load-more with 40 items loaded asks for 40 to
     * 60.
     */
    private static final int PAGE_SIZE = 20;

    interface ProfileFeedApi {
        @GET("user/profile-feed")
        Observable<JSONObject> fetch(@Query("utk") String utk, @Query("type") String type,
                                     @Query("cstart") int start, @Query("cend") int end);

        @GET("user/profile-info")
        Observable<JSONObject> fetchUserInfo(@Query("utk") String utk);
    }

    /**
     * Changed inside the map functions, on the thread that delivers each reply.
     */
    private final List<FeedItem> items = new ArrayList<>();
    private final VineProfileRepository vineProfileRepository;

    public MyProfileRepository() {
        // Without a vine repository, keepVideos does nothing.
        this(null);
    }

    public MyProfileRepository(VineProfileRepository vineProfileRepository) {
        this.vineProfileRepository = vineProfileRepository;
    }

    @Override
    public Observable<ProfileFeedResponse> fetchItemList(ProfileFeedRequest request) {
        return page(request, true);
    }

    @Override
    public Observable<ProfileFeedResponse> fetchNextPage(ProfileFeedRequest request) {
        return page(request, false);
    }

    @Override
    public Observable<ProfileFeedResponse> getItemList(ProfileFeedRequest request) {
        // Returns a copy of the items already loaded, with no network call and with the has-more
        // flag always true.
        return Observable.just(new ProfileFeedResponse(new ArrayList<>(items), true));
    }

    /**
     * The profile's owner (who they are, whether it is the reader, how many follow them), the
     * page's tabs and which of them opens first.
     */
    public Observable<UserInfoUseCase.Result> fetchUserInfo(String utk) {
        return ApiFactory.create(ProfileFeedApi.class).fetchUserInfo(utk)
                .map(new Function<JSONObject, UserInfoUseCase.Result>() {
                    @Override
                    public UserInfoUseCase.Result apply(JSONObject json) {
                        // A reply without "code" reads as 0 and counts as success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        JSONObject result = json.optJSONObject("result");
                        List<FullContentNaviItem> tabs = new ArrayList<>();
                        JSONArray array = result == null ? null : result.optJSONArray("tabs");
                        // A missing "result" or "tabs" gives an empty tab list. Entries that
                        // fromJson turns into null are dropped.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            FullContentNaviItem tab = FullContentNaviItem.fromJson(array.optJSONObject(i));
                            if (tab != null) {
                                tabs.add(tab);
                            }
                        }
                        // With no result, the tab at index 0 opens first.
                        int linkTab = result == null ? 0 : result.optInt("link_tab_index");
                        return new UserInfoUseCase.Result(ProfileUserItem.fromJSON(result), tabs, linkTab);
                    }
                });
    }

    private Observable<ProfileFeedResponse> page(final ProfileFeedRequest request, final boolean refresh) {
        // start is read from the list size when page is called, so it counts only replies already
        // applied.
        int start = refresh ? 0 : items.size();
        return ApiFactory.create(ProfileFeedApi.class).fetch(request.utk, request.type, start, start + PAGE_SIZE)
                .map(new Function<JSONObject, ProfileFeedResponse>() {
                    @Override
                    public ProfileFeedResponse apply(JSONObject json) {
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<FeedItem> page = ProfileFeedParser.parse(json.optJSONArray("result"));
                        // The clear waits for a successful reply, so a failed refresh keeps the
                        // old items.
                        if (refresh) {
                            items.clear();
                        }
                        items.addAll(page);
                        // The vine repository gets the cards of the full list each time, not only
                        // those of the new page.
                        keepVideos(request.utk);
                        // Without "has_more", a page with items means more may follow, and an
                        // empty page ends paging.
                        return new ProfileFeedResponse(new ArrayList<>(items), json.optBoolean("has_more", !page.isEmpty()));
                    }
                });
    }

    private void keepVideos(String utk) {
        if (vineProfileRepository == null) {
            return;
        }
        List<Card> cards = new ArrayList<>();
        for (FeedItem item : items) {
            // Only items that are Cards are passed on; other feed items are skipped.
            if (item instanceof Card) {
                cards.add((Card) item);
            }
        }
        vineProfileRepository.setCards(utk, cards);
    }
}
