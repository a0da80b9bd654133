/*
 * Keeps one list of video cards, localList from BaseCardRepository, for the vine pages that play a
 * handed-over list, and answers every request from it. A first fetch fills the list from the
 * request's own cards, or clears it and loads related videos. Later pages append either related
 * videos or the next page of a channel, optionally dropping cards whose id is already listed. Each
 * response is built around localList itself with a more flag and, for appended pages, the count
 * added; network results arrive through RxJava observables, so the list changes only when a
 * subscriber runs the fetch.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.domain.exception.IgnoreException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;

/**
 * The cards of the vine pages that play what they were given: the list handed over by the opener
 * (a whole list, or just the cards on screen), continued by the videos related to the last one,
 * or by the next page of the channel the list came from.
 */
public class VineDirectRepository extends BaseCardRepository
        implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>> {
    /**
     * Cards asked for per channel page; the offset is the current list size, so with 20 cards
     * listed the next call asks for 15 starting at 20.
     */
    private static final int CHANNEL_PAGE_SIZE = 15;

    interface RelatedVideoApi {
        @GET("contents/related-videos")
        Observable<JSONObject> fetch(@retrofit2.http.QueryMap QueryMap query);
    }

    public VineDirectRepository(GenericCardRepositoryHelper helper) {
        super(helper);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest request) {
        // The request types are checked in this order and the first match wins; a request of none
        // of them gets the cached list.
        if (request instanceof VideoListRequest) {
            VideoListRequest listRequest = (VideoListRequest) request;
            // A video list request starts with more pages possible, while the refresh request
            // below shows only what it was handed.
            return Observable.just(start(listRequest.fullList, listRequest.coverList, true));
        }
        if (request instanceof RefreshRequest) {
            RefreshRequest refreshRequest = (RefreshRequest) request;
            return Observable.just(start(refreshRequest.fullList, refreshRequest.coverList, false));
        }
        if (request instanceof ListRequest) {
            ListRequest listRequest = (ListRequest) request;
            QueryMap query = listRequest.params != null ? listRequest.params
                    : QueryMap.newInstance().putSafety("docid", listRequest.docId);
            // Cleared before the fetch so the related videos replace what was listed; with nothing
            // listed there is nothing to skip, hence false.
            localList.clear();
            return related(query, false);
        }
        return getItemList(request);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest request) {
        if (request instanceof VideoListRequest) {
            VideoListRequest listRequest = (VideoListRequest) request;
            // A related-video query takes precedence over a channel request when both are set;
            // with neither, control falls through to the checks below.
            if (listRequest.videoRequest != null) {
                return related(listRequest.videoRequest, listRequest.checkDuplicate);
            }
            if (listRequest.channelRequest != null) {
                return nextChannelPage(listRequest);
            }
        }
        // Only a list request that carries params can load more, and its related videos are
        // checked against the list.
        if (request instanceof ListRequest && ((ListRequest) request).params != null) {
            return related(((ListRequest) request).params, true);
        }
        // No source to load from: returns the list unchanged and reports that nothing more is
        // coming.
        return Observable.just(new AdCardListResponse<Card>(localList, false));
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest request) {
        // Errors with IgnoreException when nothing is cached instead of emitting an empty page.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new AdCardListResponse<Card>(localList, true));
    }

    /** The opener's whole list when it gave one, else the cards that were on screen. */
    private AdCardListResponse<Card> start(List<Card> fullList, List<Card> coverList, boolean hasMore) {
        localList.clear();
        // An empty full list counts as absent: with fullList empty and three cover cards,
        // localList ends with those three; with both null or empty it stays empty.
        if (fullList != null && !fullList.isEmpty()) {
            localList.addAll(fullList);
        } else if (coverList != null) {
            localList.addAll(coverList);
        }
        return new AdCardListResponse<Card>(localList, hasMore);
    }

    /** Appends the videos related to the query's doc; with skipKnown, those already listed are left out. */
    private Observable<AdCardListResponse<Card>> related(QueryMap query, final boolean skipKnown) {
        return ApiFactory.create(RelatedVideoApi.class).fetch(query)
                .map(new Function<JSONObject, AdCardListResponse<Card>>() {
                    @Override
                    public AdCardListResponse<Card> apply(JSONObject json) {
                        // A missing code reads as 0 and counts as success; any other code is
                        // thrown as ApiException, which the map turns into an error on the
                        // observable.
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<Card> cards = new ArrayList<>();
                        JSONArray result = json.optJSONArray("result");
                        // A missing result array gives an empty page; entries the parser cannot
                        // turn into a card are skipped.
                        for (int i = 0; result != null && i < result.length(); i++) {
                            Card card = ComplexCardParseHelper.createFrom(result.optJSONObject(i));
                            if (card != null) {
                                cards.add(card);
                            }
                        }
                        int added = append(cards, skipKnown);
                        // More follows the cards parsed, not those added: with 5 parsed and all 5
                        // already listed, added is 0 yet more is true; an empty result ends
                        // paging.
                        return new AdCardListResponse<Card>(localList, added, !cards.isEmpty());
                    }
                });
    }

    private Observable<AdCardListResponse<Card>> nextChannelPage(final VideoListRequest request) {
        return new NormalChannelRemoteDataSource()
                .fetchNextPage(request.channelRequest, localList.size(), CHANNEL_PAGE_SIZE)
                .map(new Function<ChannelNewsListTask, AdCardListResponse<Card>>() {
                    @Override
                    public AdCardListResponse<Card> apply(ChannelNewsListTask task) {
                        // The channel task's cards are appended, checked for known ids only when
                        // the request asks; the more flag comes from the task.
                        int added = append(task.getResultList(), request.checkDuplicate);
                        return new AdCardListResponse<Card>(localList, added, task.hasMore());
                    }
                });
    }

    private int append(List<Card> cards, boolean skipKnown) {
        int added = 0;
        if (cards == null) {
            return added;
        }
        for (Card card : cards) {
            // contains scans localList including cards added earlier in this loop, so with
            // skipKnown a repeated id within one batch goes in once; a null list returns 0.
            if (skipKnown && contains(card)) {
                continue;
            }
            localList.add(card);
            added++;
        }
        return added;
    }

    private boolean contains(Card card) {
        for (Card listed : localList) {
            // Null entries are passed over; ids are compared through StringUtil.isSameId rather
            // than equals.
            if (listed != null && StringUtil.isSameId(listed.id, card.id)) {
                return true;
            }
        }
        return false;
    }
}
