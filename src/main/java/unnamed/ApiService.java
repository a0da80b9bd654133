package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * News server calls on single docs (content, like, thumbs) and the skin ad, made through
 * ApiFactory; each reply comes back as its JSON object.
 */
public interface ApiService {

    @GET("contents/content")
    Observable<JSONObject> getDocument(@retrofit2.http.QueryMap Map<String, String> params);

    @GET("interact/like-news")
    Observable<com.wellatro.apidatasource.api.doc.reponse.LikeDocBean> like(@retrofit2.http.QueryMap QueryMap params);

    @GET("interact/thumbsup-news")
    Observable<JSONObject> thumbUp(@Query("docid") String docId, @Query("itemid") String itemId,
                                   @Query("meta") String logMeta, @Query("impid") String impId,
                                   @Query("title_sn") int titleSn, @Query("page_id") String pageId);

    @GET("interact/thumbsdown-news")
    Observable<JSONObject> thumbDown(@Query("docid") String docId, @Query("itemid") String itemId,
                                     @Query("meta") String logMeta, @Query("impid") String impId,
                                     @Query("page_id") String pageId);

    /**
     * Reports a click on the advertisement of the current skin.
     */
    @GET("interact/skin-advertise-click")
    Observable<JSONObject> fetchSkinAd(@Query("advertise_id") String advertiseId);
}
