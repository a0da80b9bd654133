package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Removing comic favourites (ids joined by commas) and disliking a comic (a Retrofit service made
 * by ApiFactory).
 */
public interface ComicFavoriteService {
    @GET("favorite/delete")
    Observable<DislikeNewsBean> deleteFavorites(@Query("ids") String ids);

    @GET("interact/dislike-news")
    Observable<DislikeNewsBean> dislike(@retrofit2.http.QueryMap QueryMap query);
}
