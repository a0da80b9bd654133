/*
 * Serves the related-news list of a news page from one list inherited from BaseCardRepository.
 * Only fetchItemList with a non-null request calls the server, and the reply's cards replace that
 * list's contents. Every other path, including a null request and the next page, returns the list
 * as it stands without a network call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.network.exception.ApiException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The news related to the doc open in the news page. A refresh replaces the list with the reply's
 * cards; there is no further page, and asking for the list again gives the one already loaded.
 */
public class NewsRelatedRepository extends BaseCardRepository
        implements CardListRepository<Card, RelatedRequest, RelatedResponse> {

    /**
     * Retrofit endpoint; the request's toQuery map becomes the query string of the GET.
     */
    interface RelatedApi {
        @GET("contents/related-news")
        Observable<JSONObject> fetch(@QueryMap Map<String, String> query);
    }

    public NewsRelatedRepository(GenericCardRepositoryHelper helper) {
        super(helper);
    }

    @Override
    public Observable<RelatedResponse> fetchItemList(RelatedRequest request) {
        if (request == null) {
            return getItemList(null);
        }
        return ApiFactory.create(RelatedApi.class).fetch(request.toQuery())
                .map(new Function<JSONObject, RelatedResponse>() {
                    @Override
                    public RelatedResponse apply(JSONObject json) {
                        // A non-zero code throws ApiException with the reply's reason, and RxJava
                        // passes it on as the stream's error. This check comes before the clear,
                        // so a failed reply leaves the old list in place.
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        localList.clear();
                        JSONArray result = json.optJSONArray("result");
                        // A missing result array leaves the list empty, and entries for which
                        // createFrom gives null are skipped.
                        for (int i = 0; result != null && i < result.length(); i++) {
                            Card card = ComplexCardParseHelper.createFrom(result.optJSONObject(i));
                            if (card != null) {
                                localList.add(card);
                            }
                        }
                        return new RelatedResponse(localList, false, json);
                    }
                });
    }

    @Override
    public Observable<RelatedResponse> fetchNextPage(RelatedRequest request) {
        return getItemList(request);
    }

    @Override
    public Observable<RelatedResponse> getItemList(RelatedRequest request) {
        // The response holds the list last filled by fetchItemList, with no reply JSON attached.
        return Observable.just(new RelatedResponse(localList, false, null));
    }
}
