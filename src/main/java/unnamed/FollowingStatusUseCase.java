/*
 * Builds the observable that asks the user/friend endpoint, with op "status", whether request.utk
 * is followed, and maps the JSON reply to a Boolean. The base use case's schedulers decide where
 * the work and the result run; FollowExecutors gives io and the main thread.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks whether the signed-in user follows the request's user: true when following.
 */
public class FollowingStatusUseCase extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, Boolean> {

    interface StatusApi {
        @GET("user/friend")
        Observable<JSONObject> status(@Query("op") String op, @Query("utk") String utk);
    }

    public FollowingStatusUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest request) {
        return ApiFactory.create(StatusApi.class).status("status", request.utk)
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject json) {
                        // A missing code reads as 0, so only a non-zero code is an error. For
                        // example, code 5 throws an ApiException carrying "reason", and the
                        // observer receives it as an error.
                        int code = json.optInt("code");
                        if (code != 0) {
                            throw new ApiException(code, json.optString("reason"));
                        }
                        // A reply without "following" counts as not following.
                        return json.optBoolean("following", false);
                    }
                });
    }
}
