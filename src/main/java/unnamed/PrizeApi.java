package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The prize activities a we-media author's video may take part in (a Retrofit service made by
 * ApiFactory); the reply's "data" holds them.
 */
public interface PrizeApi {
    @GET("ugcvideo/get-prizes")
    Observable<JSONObject> getPrizes();
}
