package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The follow tasks for views that are not injected: work on io, results on the main thread.
 */
public final class FollowExecutors {
    private FollowExecutors() {
    }

    public static CreateFollowingTask getFollowExecutor() {
        return new CreateFollowingTask(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static DeleteFollowingTask getUnfollowExecutor() {
        return new DeleteFollowingTask(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static FollowingStatusUseCase getStatusExecutor() {
        return new FollowingStatusUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
