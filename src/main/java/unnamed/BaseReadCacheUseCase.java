package unnamed;

import io.reactivex.Scheduler;

/**
 * Cache-read use case of a channel list whose repository reads the cached list itself.
 */
public class BaseReadCacheUseCase<Item> extends ReadCacheUseCase<Item> {

    public BaseReadCacheUseCase(CardListSource<Item> repository, Scheduler threadScheduler,
                                Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
