package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The use cases the joke cards run follow requests with: one that asks whether the user is
 * followed, one that follows; both work on the io pool and answer on the main thread.
 */
public class RequestExecutors {

    public static FollowingStatusUseCase getSyncExecutor() {
        return new FollowingStatusUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static CreateFollowingTask getExecutor() {
        return new CreateFollowingTask(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
