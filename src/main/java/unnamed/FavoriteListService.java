package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * News server call listing the user's favourites of one kind ("ctype"), made through ApiFactory.
 */
public interface FavoriteListService {

    @GET("interact/get-like")
    Observable<JSONObject> fetchList(@retrofit2.http.QueryMap QueryMap params);
}
