package unnamed;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The daily-theme part of the news server API (a Retrofit service made by ApiFactory): the list
 * of the user's subscribed daily themes, and subscribing to / unsubscribing from one theme
 * (daily_theme_id). Each call takes the common client parameters and its own ones.
 */
public interface DailyThemeApi {
    @GET("channel/news-list-for-channel")
    Observable<JSONObject> fetch(@QueryMap Map<String, String> common, @QueryMap Map<String, String> params);

    @GET("daily-theme/subscribe")
    Observable<SubscribeResponse> subscribe(@QueryMap Map<String, String> common, @QueryMap Map<String, String> params);

    @GET("daily-theme/unsubscribe")
    Observable<SubscribeResponse> unsubscribe(@QueryMap Map<String, String> common, @QueryMap Map<String, String> params);
}
