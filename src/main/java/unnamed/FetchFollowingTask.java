package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Fetches the users that the user of the request follows, through "user/friend" (op=get).
 */
public class FetchFollowingTask extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, List<UserFriend>> {

    public FetchFollowingTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest request) {
        return CreateFollowingTask.friend("get", request.utk);
    }
}
