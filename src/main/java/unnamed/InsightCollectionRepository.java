/*
 * Fetches one page of a video collection from the server and turns the JSON reply into a card list
 * response. Source does the request and the parsing. The repository hands Source to its base, and
 * InsightCollectionCache reuses Source the same way for later pages. The reply depends only on the
 * request's vcId, docId and source.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.CardFactoryForVideoLive;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the first page of a video collection (the refresh of its list) from the server.
 */
public class InsightCollectionRepository extends RefreshUseCase<Card, InsightCollectionRequest, CardListResponse> {

    @Inject
    public InsightCollectionRepository() {
        // Each repository gets its own Source; the request runs on the IO scheduler and its result
        // is delivered on the Android main thread.
        super(new Source(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    interface CollectionApi {
        /**
         * The three request fields become the query parameters vc_id, docid and source.
         */
        @GET("video/collection")
        Observable<JSONObject> collection(@Query("vc_id") String vcId, @Query("docid") String docId,
                                          @Query("source") String source);
    }

    /** The cards of a collection around the request's doc, from the server. */
    static final class Source implements CardListRepository<Card, InsightCollectionRequest, CardListResponse> {

        @Override
        public Observable<CardListResponse> fetchItemList(InsightCollectionRequest request) {
            return ApiFactory.create(CollectionApi.class).collection(request.vcId, request.docId, request.source)
                    .map(new Function<JSONObject, CardListResponse>() {
                        @Override
                        public CardListResponse apply(JSONObject json) {
                            // A missing code reads as -1, so a reply without a code fails just
                            // like a non-zero one; the exception thrown inside map ends the stream
                            // with an error instead of a response.
                            if (json.optInt("code", -1) != 0) {
                                throw new com.wellatro.network.exception.ApiException(json.optInt("code", -1), json.optString("reason"));
                            }
                            List<Card> cards = new ArrayList<>();
                            JSONArray result = json.optJSONArray("result");
                            // A missing result array gives an empty list; null entries and items
                            // the factory turns into null are skipped, so list positions need not
                            // match JSON indexes.
                            for (int i = 0; result != null && i < result.length(); i++) {
                                JSONObject item = result.optJSONObject(i);
                                Card card = item == null ? null : new CardFactoryForVideoLive().createFrom(item);
                                if (card != null) {
                                    cards.add(card);
                                }
                            }
                            // Absent has_more and has_previous read as false and an absent total
                            // as 0; totalCount just copies total.
                            CardListResponse response = new CardListResponse(cards, json.optBoolean("has_more"));
                            response.hasPrevious = json.optBoolean("has_previous");
                            response.total = json.optInt("total");
                            response.totalCount = response.total;
                            return response;
                        }
                    });
        }

        @Override
        public Observable<CardListResponse> fetchNextPage(InsightCollectionRequest request) {
            // Sends the same query as the first load; which cards come back depends on the docId
            // the caller has put on the request.
            return fetchItemList(request);
        }

        @Override
        public Observable<CardListResponse> getItemList(InsightCollectionRequest request) {
            return fetchItemList(request);
        }
    }
}
