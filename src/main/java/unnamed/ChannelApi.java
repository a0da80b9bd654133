/*
 * Declares Retrofit calls to the news server's channel endpoints, each returning an RxJava
 * Observable of the JSON reply, or of an EmptyBean where only success matters. Methods with @Url
 * take a list url at call time, and the others use fixed paths under the service's base url.
 * QueryMap entries become query parameters, and the fields array is sent as repeated fields
 * parameters. sendRequest is the one method with a body: it builds the service through ApiFactory
 * and fires the qudao report.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The channel part of the news server API (a Retrofit service made by ApiFactory): channel news
 * lists, recommended channels, the home channel and the location and estate switches. News-list
 * calls take the list url of the channel and the card fields wanted; the token, when given, goes in
 * the Cookie header.
 */
public interface ChannelApi {

    /**
     * GET to a url the caller gives. The token is sent unchanged as the Cookie header value.
     */
    @GET
    Observable<JSONObject> fetchNewsList(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                                         @Header("Cookie") String token, @Query("fields") String[] fields);

    /**
     * POST form of the same list request: it sends a JSON body, serialized by the service's
     * converter, in place of the cookie.
     */
    @POST
    Observable<JSONObject> fetchNewsList(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                                         @Body JSONObject body, @Query("fields") String[] fields);

    /**
     * Fixed-path channel list, called with the same parameters as the url form minus the url.
     */
    @GET("channel/news-list-for-channel")
    Observable<JSONObject> fetchNewsList(@retrofit2.http.QueryMap QueryMap query, @Header("Cookie") String token,
                                         @Query("fields") String[] fields);

    @GET
    Observable<JSONObject> fetchList(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                                     @Header("Cookie") String token, @Query("fields") String[] fields);

    /** The same list with the client's common parameters (ChannelState.getCommonParams()) as one query value. */
    @GET
    Observable<JSONObject> fetchList(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                                     @Query("common_params") JSONObject commonParams, @Query("fields") String[] fields);

    /**
     * Fetches the keyword list instead of the channel list, and is otherwise called like the
     * channel form.
     */
    @GET("channel/news-list-for-keyword")
    Observable<JSONObject> getNewsList(@retrofit2.http.QueryMap QueryMap query, @Header("Cookie") String token,
                                       @Query("fields") String[] fields);

    /**
     * get and request carry the same annotations as the POST fetchNewsList, so whichever name a
     * caller uses, the request is the same.
     */
    @POST
    Observable<JSONObject> get(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                               @Body JSONObject body, @Query("fields") String[] fields);

    @POST
    Observable<JSONObject> request(@Url String url, @retrofit2.http.QueryMap QueryMap query,
                                   @Body JSONObject body, @Query("fields") String[] fields);

    /**
     * Three methods map to this endpoint with the same parameter, so any of them sends an
     * identical request.
     */
    @GET("channel/recommend-channels")
    Observable<JSONObject> getRecommendChannels(@retrofit2.http.QueryMap QueryMap query);

    @GET("channel/recommend-channels")
    Observable<JSONObject> queryRecommendChannels(@retrofit2.http.QueryMap QueryMap query);

    @GET("channel/recommend-channels")
    Observable<JSONObject> queryRecommendChannel(@retrofit2.http.QueryMap QueryMap query);

    /** The reply's data is the created channel list. */
    @GET("channel/create")
    Observable<JSONObject> createChannel(@retrofit2.http.QueryMap QueryMap request);

    @GET("channel/best-article")
    Observable<JSONObject> fetchBestArticle(@Query("docid") String docId);

    @GET("channel/set-home-channel")
    Observable<EmptyBean> setHomeChannel(@Query("channel_fromid") String channelFromId,
                                         @Query("group_fromid") String groupFromId);

    @GET("channel/switch-real-estate")
    Observable<EmptyBean> switchRealEstateChannel(@Query("channel_id") String channelId,
                                                  @Query("fromid") String fromId);

    @GET("channel/switch-real-estate-location")
    Observable<EmptyBean> switchRealEstateLocation(@Query("channel_id") String channelId,
                                                   @Query("fromid") String fromId);

    /**
     * City and district are passed as query values, which Retrofit URL-encodes.
     */
    @GET("channel/switch-city")
    Observable<EmptyBean> switchCity(@Query("channel_id") String channelId, @Query("fromid") String fromId,
                                     @Query("city") String cityName, @Query("district") String district);

    @GET("channel/notify")
    Observable<EmptyBean> notifyPopup(@Query("channel_id") String channelId, @Query("type") String type);

    @GET("channel/qudao")
    Observable<EmptyBean> reportQudao(@Query("code") String code);

    /** Sends the install channel (qudao) code; the reply is not looked at. */
    static void sendRequest(Activity activity, String code) {
        // The empty error consumer means a failed report is dropped silently, instead of RxJava
        // passing an unhandled error to its global handler.
        ApiFactory.create(ChannelApi.class).reportQudao(code)
                .subscribe(new Consumer<EmptyBean>() {
                    @Override
                    public void accept(EmptyBean emptyBean) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }
}
