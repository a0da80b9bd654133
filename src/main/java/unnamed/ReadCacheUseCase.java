package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Reads a list back from its cache, so a list can show before its first refresh returns.
 */
public class ReadCacheUseCase<Item>
        extends com.wellatro.thor.domain.BaseUseCase<ReadCacheRequest, CachedNewsList<Item>> {
    protected final CardListSource<Item> repository;

    public ReadCacheUseCase(CardListSource<Item> repository, Scheduler threadScheduler,
                            Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<CachedNewsList<Item>> buildUserCaseObservable(ReadCacheRequest request) {
        return repository.readCache(request);
    }
}
