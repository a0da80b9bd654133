/*
 * Use case that unfollows a user: buildUserCaseObservable passes the "delete" operation and the
 * request's utk to CreateFollowingTask.friend, which yields a list of UserFriend.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Unfollows the user of the request through "user/friend" (op=delete).
 */
public class DeleteFollowingTask extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, List<UserFriend>> {

    public DeleteFollowingTask(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest request) {
        return CreateFollowingTask.friend("delete", request.utk);
    }
}
