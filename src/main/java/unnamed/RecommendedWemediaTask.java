/*
 * Wraps one GET of channel/recommend-channels into the observable that the base use case runs on
 * its schedulers. The request always sends type wemedia and the channel id from Params. The JSON
 * reply becomes a Result holding the parsed channels, or the stream fails with an ApiException
 * when the reply carries an error code.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the we-media channels recommended beside a we-media channel's profile.
 */
public class RecommendedWemediaTask extends com.wellatro.thor.domain.BaseUseCase<RecommendedWemediaTask.Params, RecommendedWemediaTask.Result> {

    interface RecommendApi {
        @GET("channel/recommend-channels")
        Observable<JSONObject> recommend(@Query("channel_id") String channelId, @Query("type") String type);
    }

    public static class Params {
        public final String channelId;

        public Params(String channelId) {
            this.channelId = channelId;
        }
    }

    public static class Result {
        private final List<Channel> channels;

        public Result(List<Channel> channels) {
            this.channels = channels;
        }

        public List<Channel> getChannels() {
            return channels;
        }
    }

    public RecommendedWemediaTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    /** A non-zero "code" fails with an ApiException; the channels are read from "channels". */
    @Override
    public Observable<Result> buildUserCaseObservable(Params params) {
        return ApiFactory.create(RecommendApi.class).recommend(params.channelId, "wemedia")
                .map(new Function<JSONObject, Result>() {
                    @Override
                    public Result apply(JSONObject json) {
                        // optInt gives 0 when code is missing, so a reply without a code is
                        // treated as success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            // Throwing inside map ends the stream with this exception as its
                            // error.
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<Channel> channels = new ArrayList<>();
                        JSONArray array = json.optJSONArray("channels");
                        // A missing channels array yields an empty list. Entries for which
                        // Channel.fromJSON returns null are skipped, so three entries with one
                        // that parses to null give two channels.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            Channel channel = Channel.fromJSON(array.optJSONObject(i));
                            if (channel != null) {
                                channels.add(channel);
                            }
                        }
                        return new Result(channels);
                    }
                });
    }
}
