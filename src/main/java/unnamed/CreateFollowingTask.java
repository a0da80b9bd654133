/*
 * Turns a follow request into one call to the "user/friend" endpoint with op "create" and the
 * request's utk. The call runs on the schedulers handed to the base use case, and the JSON reply
 * is mapped to a list of UserFriend entries.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.follow.UserFriend;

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
 * Follows the user of the request through "user/friend" (op=create). The result is the user's
 * friends the server sends back in "result", or else just the followed user.
 */
public class CreateFollowingTask extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, List<UserFriend>> {

    /**
     * A Retrofit interface; ApiFactory builds the implementation used by friend.
     */
    interface FriendApi {
        @GET("user/friend")
        Observable<JSONObject> friend(@Query("op") String op, @Query("utk") String utk);
    }

    public CreateFollowingTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest request) {
        // Only the op is fixed here; friend itself takes any op.
        return friend("create", request.utk);
    }

    /** Calls "user/friend" with the op; a non-zero "code" fails with an ApiException. */
    static Observable<List<UserFriend>> friend(String op, final String utk) {
        return ApiFactory.create(FriendApi.class).friend(op, utk)
                .map(new Function<JSONObject, List<UserFriend>>() {
                    @Override
                    public List<UserFriend> apply(JSONObject json) {
                        // A reply without "code" reads as 0 and is treated as success.
                        int code = json.optInt("code");
                        if (code != 0) {
                            // Throwing inside map makes the observable end with this error instead
                            // of a list; an absent "reason" gives an empty message.
                            throw new ApiException(code, json.optString("reason"));
                        }
                        List<UserFriend> friends = new ArrayList<>();
                        JSONArray result = json.optJSONArray("result");
                        // With no "result" array, the list holds one entry that carries only the
                        // followed user's utk.
                        if (result == null) {
                            UserFriend friend = new UserFriend();
                            friend.mUtk = utk;
                            friends.add(friend);
                            return friends;
                        }
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject item = result.optJSONObject(i);
                            // Entries that are not objects are skipped, so the list may be shorter
                            // than the array. An entry without "utk" gives an empty string.
                            if (item != null) {
                                UserFriend friend = new UserFriend();
                                friend.mUtk = item.optString("utk");
                                friends.add(friend);
                            }
                        }
                        return friends;
                    }
                });
    }
}
