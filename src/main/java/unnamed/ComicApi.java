package unnamed;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The comic part of the news server API (a Retrofit service made by ApiFactory): an album or its
 * chapters, and the rank boards. Replies are JSON objects the comic parsers read.
 */
public interface ComicApi {
    @GET("comic/query")
    Observable<JSONObject> query(@QueryMap Map<String, String> query);

    @GET("comic/rank-albums")
    Observable<JSONObject> getRankAlbums(@QueryMap Map<String, String> query);

    @GET("comic/rank-list")
    Observable<JSONObject> getRankList();
}
