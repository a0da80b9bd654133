/*
 * Declares Retrofit GET endpoints that each return an RxJava Observable of the parsed reply; no
 * call is made until the Observable is subscribed to. Several methods share one path and differ
 * only in the type the reply is read as: three album methods call xima/album and three call
 * xima/proxy.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankDataV2;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankListBean;
import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * News server calls for the Ximalaya audio pages and the user's liked (favourite) albums, made
 * through ApiFactory. Calls to the Ximalaya open api go through the server's proxy, which takes
 * the api path and its query string.
 */
public interface DocLikeService {

    @GET("xima/album")
    Observable<XimaDetailBean> getAlbumDetail(@retrofit2.http.QueryMap QueryMap params);

    @GET("xima/album")
    Observable<XimaDetailBean> fetchXimaDetail(@retrofit2.http.QueryMap QueryMap params);

    @GET("xima/album")
    Observable<XimaDetailBean> fetchAlbum(@retrofit2.http.QueryMap QueryMap params);

    @GET("xima/token")
    Observable<JSONObject> getToken();

    @GET("xima/categories")
    Observable<JSONObject> fetchXimaCategoryList();

    @GET("xima/rank-list")
    Observable<XimaRankDataV2> getRankData();

    /**
     * The proxied api path and its query string are passed as two separate query parameters of the
     * proxy call, path and params.
     */
    @GET("xima/proxy")
    Observable<XimaAlbumListBean> requestAlbumList(@Query("path") String path, @Query("params") String params);

    @GET("xima/proxy")
    Observable<XimaRankListBean> getRankAlbums(@Query("path") String path, @Query("params") String params);

    @GET("xima/proxy")
    Observable<JSONObject> requestJson(@Query("path") String path, @Query("params") String params);

    @GET("xima/pay")
    Observable<JSONObject> queryUserBought(@retrofit2.http.QueryMap QueryMap params);

    /**
     * The three like calls read, change and delete the user's liked items, all as GET requests,
     * with the entries of the QueryMap sent as query parameters.
     */
    @GET("interact/get-like")
    Observable<JSONObject> fetchList(@retrofit2.http.QueryMap QueryMap params);

    @GET("interact/update-like")
    Observable<UpdateLikeBean> post(@retrofit2.http.QueryMap QueryMap params);

    @GET("interact/delete-like")
    Observable<DislikeNewsBean> fetch(@retrofit2.http.QueryMap QueryMap params);
}
