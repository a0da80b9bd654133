package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The hot-list part of the news server API (a Retrofit service made by ApiFactory): the two-level
 * hot news page, with the card fields wanted.
 */
public interface NewHeatApi {
    @GET("channel/news-list-for-hot-channel")
    Observable<JSONObject> fetch(@Query("infinite") boolean infinite, @retrofit2.http.QueryMap QueryMap query,
                                 @Query("fields") String... fields);
}
