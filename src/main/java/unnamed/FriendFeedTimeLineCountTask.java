/*
 * Fetches the friend timeline counts through a Retrofit interface built by ApiFactory. It maps the
 * JSON reply to a FriendFeedResponse that has an empty item list and carries only the counts and
 * the request's timestamp. The two schedulers given to the base use case decide where the work
 * runs and where results are posted.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;

import org.json.JSONObject;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Counts the friend activities newer than the request's time, and the user's friends.
 */
public class FriendFeedTimeLineCountTask extends com.wellatro.thor.domain.BaseUseCase<FriendFeedRequest, FriendFeedResponse> {

    interface TimelineApi {
        @GET("user/friend-timeline-count")
        Observable<JSONObject> count(@Query("utk") String utk, @Query("last_timestamp") long lastTimestamp);
    }

    public FriendFeedTimeLineCountTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<FriendFeedResponse> buildUserCaseObservable(final FriendFeedRequest request) {
        return ApiFactory.create(TimelineApi.class).count(request.utk, request.lastTimestamp)
                .map(new Function<JSONObject, FriendFeedResponse>() {
                    @Override
                    public FriendFeedResponse apply(JSONObject json) {
                        // optInt gives 0 when "code" is missing, so a reply without a code counts
                        // as success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            // Throwing inside map ends the observable with this error, carrying
                            // the server's reason, and no response is emitted.
                            throw new ApiException(code, json.optString("reason"));
                        }
                        FriendFeedResponse response = new FriendFeedResponse(new ArrayList<FeedItem>(), false);
                        // The timestamp repeats the request's own value. Counts that are missing
                        // from the JSON become 0.
                        response.lastTimestamp = request.lastTimestamp;
                        response.updateCount = json.optInt("update_count");
                        response.friendCount = json.optInt("friend_count");
                        return response;
                    }
                });
    }
}
