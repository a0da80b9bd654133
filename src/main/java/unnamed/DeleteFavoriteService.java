package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * News server call removing documents (ids joined with ';') from the user's favourites.
 */
public interface DeleteFavoriteService {

    @GET("interact/delete-like")
    Observable<DislikeNewsBean> deleteList(@Query("docids") String docIds);
}
