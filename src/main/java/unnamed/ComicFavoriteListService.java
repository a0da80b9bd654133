package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's favourites of one type, a page (cstart to cend) at a time (a Retrofit service made by
 * ApiFactory).
 */
public interface ComicFavoriteListService {
    @GET("favorite/get-list")
    Observable<JSONObject> getFavoriteList(@Query("type") String type, @Query("cstart") int cstart,
                                           @Query("cend") int cend);
}
