/*
 * Wraps a Retrofit endpoint that returns a user's medal details as JSON and maps the reply into a
 * MedalDetailInfo through one shared instance.
 */
package unnamed;

import com.wellatro.news.profile.data.MedalDetailInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches a user's medals from the news server ("user/medal-detail"), delivered on the main thread.
 */
public class MedalInfoTask {
    private static final MedalInfoTask INSTANCE = new MedalInfoTask();

    /**
     * Retrofit interface; the user id goes out as the userid query parameter.
     */
    interface MedalApi {
        @GET("user/medal-detail")
        Observable<JSONObject> fetchMedalDetail(@Query("userid") String userId);
    }

    public static MedalInfoTask getInstance() {
        return INSTANCE;
    }

    public Observable<MedalDetailInfo> fetchMedalDetail(String userId) {
        return ApiFactory.create(MedalApi.class)
                .fetchMedalDetail(userId)
                .compose(RxTransformers.<JSONObject>transformer())
                .map(new Function<JSONObject, MedalDetailInfo>() {
                    @Override
                    public MedalDetailInfo apply(JSONObject json) {
                        // Reads the "result" object when the reply has one and the whole reply
                        // otherwise: {"result":{...}} parses the inner object, and a bare object
                        // parses itself.
                        JSONObject result = json.optJSONObject("result");
                        return MedalDetailInfo.fromJSON(result != null ? result : json);
                    }
                });
    }
}
