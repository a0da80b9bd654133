/*
 * Calls the hot-list endpoint through a Retrofit interface made by ApiFactory and maps the JSON
 * reply to a RebangListResponse. A non-zero code becomes an error of the observable.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.newslist.data.ReBangCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;

/**
 * Fetches the hot list (rebang): the entries under "result" of "channel/rebang-list".
 */
public class RebangRemoteDataSource {

    interface RebangApi {
        @GET("channel/rebang-list")
        Observable<JSONObject> rebangList();
    }

    /** A non-zero "code" fails with an ApiException. */
    public Observable<RebangListResponse> fetchRebangList() {
        return ApiFactory.create(RebangApi.class).rebangList()
                .map(new Function<JSONObject, RebangListResponse>() {
                    @Override
                    public RebangListResponse apply(JSONObject json) {
                        // A missing "code" reads as 0, so a reply without it counts as success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            // Throwing inside map ends the stream with onError, carrying this
                            // ApiException with the reply's reason.
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<ReBangCard> cards = new ArrayList<>();
                        JSONArray array = json.optJSONArray("result");
                        // A missing or non-array "result" gives an empty list. Entries that are
                        // not objects, or that ReBangCard.fromJson turns into null, are skipped,
                        // so the list may be shorter than the array.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            ReBangCard card = item == null ? null : ReBangCard.fromJson(item);
                            if (card != null) {
                                cards.add(card);
                            }
                        }
                        return new RebangListResponse(cards);
                    }
                });
    }
}
