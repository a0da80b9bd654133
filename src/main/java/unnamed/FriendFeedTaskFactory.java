package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes the friend timeline count task for views that are not injected: work on io, results on
 * the main thread.
 */
public final class FriendFeedTaskFactory {
    private FriendFeedTaskFactory() {
    }

    public static FriendFeedTimeLineCountTask create() {
        return new FriendFeedTimeLineCountTask(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
