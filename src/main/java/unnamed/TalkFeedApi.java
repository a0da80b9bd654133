package unnamed;

import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;
import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Server calls of talks (topics): a talk's feed in a channel, and the topics matching a search.
 */
public interface TalkFeedApi {

    @GET("talk/feed")
    Observable<JSONObject> fetchTalkFeed(@retrofit2.http.QueryMap QueryMap query, @Query("channel_id") String channelId);

    @GET("talk/search")
    Observable<QueryTopicsModel> queryTopics(@Query("word") String word, @Query("offset") int offset);
}
