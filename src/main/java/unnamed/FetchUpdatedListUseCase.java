package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Update use case that asks its repository for the items changed since the list was shown.
 */
public class FetchUpdatedListUseCase<Item> extends DataUpdateUseCase<Item> {
    protected final ListRepository<Item> repository;

    public FetchUpdatedListUseCase(ListRepository<Item> repository, Scheduler threadScheduler,
                                   Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<CardUpdateRequest<Item>> buildUserCaseObservable(UpdateRequest request) {
        return repository.fetchChangedItemList();
    }
}
