package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The Olympic part of the news server API (a Retrofit service made by ApiFactory): the medal table's
 * top ten, with the total gold count, its update time and the poster ad.
 */
public interface Top10ApiService {
    @GET("olympic/medal-top10")
    Observable<JSONObject> fetch();
}
