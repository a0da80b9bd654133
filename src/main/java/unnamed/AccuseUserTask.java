/*
 * Sends a report about a user to the "interact/accuse-user" endpoint, passing the given id as
 * "utk" together with the reason. The server's JSON reply is turned into a single boolean that
 * says whether the report was taken.
 */
package unnamed;

import com.wellatro.thor.domain.BaseUseCase;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reports a user (by utk or profile id) with a reason; emits whether the server took the report.
 */
public class AccuseUserTask extends BaseUseCase<AccuseUserTask.AccuseParams, Boolean> {

    interface AccuseApi {
        @GET("interact/accuse-user")
        Observable<JSONObject> accuseUser(@Query("utk") String userId, @Query("reason") String reason);
    }

    public static final class AccuseParams {
        public final String userId;
        public final String reason;

        private AccuseParams(String userId, String reason) {
            this.userId = userId;
            this.reason = reason;
        }

        public static AccuseParams create(String userId, String reason) {
            return new AccuseParams(userId, reason);
        }
    }

    public AccuseUserTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(AccuseParams params) {
        return ApiFactory.create(AccuseApi.class).accuseUser(params.userId, params.reason)
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject json) {
                        // A missing code reads as -1, so either a zero code or a "success" status
                        // in any letter case counts: {"code":3,"status":"Success"} gives true,
                        // while {"code":3} gives false.
                        return json.optInt("code", -1) == 0 || "success".equalsIgnoreCase(json.optString("status"));
                    }
                });
    }
}
