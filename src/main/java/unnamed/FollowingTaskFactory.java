package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes the task that fetches whom a user follows: work on io, results on the main thread.
 */
public final class FollowingTaskFactory {
    private FollowingTaskFactory() {
    }

    public static FetchFollowingTask create(String utk) {
        return new FetchFollowingTask(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
