/*
 * Keeps the immersive video page's list in the inherited localList: first the card the page opened
 * on, then related videos fetched from the contents/related-videos endpoint. fetchItemList resets
 * the list and caches the first page's Observable in firstPage. fetchNextPage chains onto that
 * cached result, so it must follow a fetchItemList call and waits for the first page before asking
 * for more. Every related fetch appends its parsed cards to localList and builds its response from
 * that list; getItemList answers from the list without any request.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;

/**
 * The videos of the immersive video page: the video it was opened on, then the videos related
 * to it; each load-more asks for the videos related to the last one listed.
 */
public class VideoImmerseListRepository extends BaseCardRepository
        implements CardListRepository<Card, CardRequest, AdCardListResponse<Card>> {

    interface RelatedVideoApi {
        @GET("contents/related-videos")
        Observable<JSONObject> fetch(@retrofit2.http.QueryMap QueryMap query);

        @GET("contents/content")
        Observable<JSONObject> content(@retrofit2.http.Query("docid") String docId);
    }

    private ImmerseVideoRequest firstRequest;
    private Observable<AdCardListResponse<Card>> firstPage;

    public VideoImmerseListRepository(GenericCardRepositoryHelper helper) {
        super(helper);
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(CardRequest cardRequest) {
        // Any request that is not an ImmerseVideoRequest throws ClassCastException here.
        ImmerseVideoRequest request = (ImmerseVideoRequest) cardRequest;
        localList.clear();
        if (request.card != null) {
            localList.add(request.card);
        }
        firstRequest = request;
        if (request.card instanceof BaseVideoLiveCard && ((BaseVideoLiveCard) request.card).forceFetch) {
            // a card that only names its video (a push's): the video's own card takes its place first
            return firstPage = ApiFactory.create(RelatedVideoApi.class).content(request.docId).flatMap(json -> {
                // Index 0 exists because the instanceof check above passes only for a non-null
                // card, which was added first. Only the first entry of the documents array is
                // used.
                localList.set(0, ComplexCardParseHelper.createFrom(json.getJSONArray("documents").getJSONObject(0)));
                return related(request, request.docId);
            }).cache();
        }
        // cache runs the request once, however many subscribers there are, and keeps its result
        // (or its error) for fetchNextPage to replay. A failed first page therefore makes every
        // next page fail too.
        return firstPage = related(request, request.docId).cache();
    }

    /**
     * The presenter asks for more as it asks for the first page, with no request yet: this page follows that one;
     * later its request names the last video listed. A page that brings no new video fails: the list has ended.
     */
    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(CardRequest request) {
        return firstPage.flatMap(first -> {
            // Picks the anchor video. An explicit docid parameter wins; with no request, the last
            // listed card's id is used, or the first request's docId if the list is empty.
            // Example: opened on A with related videos B and C gives [A, B, C], so the next page
            // asks for videos related to C.
            String lastDocId = request != null ? request.params.get("docid")
                    : localList.isEmpty() ? firstRequest.docId : localList.get(localList.size() - 1).id;
            // The other query values come from the first request, so later pages keep its source,
            // scene, channel and group.
            return related(firstRequest, lastDocId);
        }).map(next -> {
            if (next.newItemCount == 0) {
                throw new NullDataException("no more videos");
            }
            return next;
        });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(CardRequest request) {
        // An empty list, such as before any first fetch, is reported as an IgnoreException error
        // rather than as an empty page.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new AdCardListResponse<Card>(localList, true));
    }

    private Observable<AdCardListResponse<Card>> related(ImmerseVideoRequest request, String docId) {
        QueryMap query = QueryMap.newInstance()
                .putSafety("src_docid", request.srcDocId)
                .putSafety("docid", docId)
                .putSafety("from_hot", request.fromHot ? "1" : "0")
                .putSafety("scene", request.scene)
                .putSafety("channel_id", request.channelId)
                .putSafety("channel_fromid", request.channelFromId)
                .putSafety("group_id", request.groupId);
        return ApiFactory.create(RelatedVideoApi.class).fetch(query)
                .map(new Function<JSONObject, AdCardListResponse<Card>>() {
                    @Override
                    public AdCardListResponse<Card> apply(JSONObject json) {
                        // optInt yields 0 when code is absent, so such a response is treated as
                        // success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        int added = 0;
                        JSONArray result = json.optJSONArray("result");
                        for (int i = 0; result != null && i < result.length(); i++) {
                            Card card = ComplexCardParseHelper.createFrom(result.optJSONObject(i));
                            if (card != null) {
                                localList.add(card);
                                added++;
                            }
                        }
                        // added counts only cards that parsed to non-null; a null or missing
                        // result array gives 0.
                        return new AdCardListResponse<Card>(localList, added, added > 0);
                    }
                });
    }
}
