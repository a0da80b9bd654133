/*
 * A refresh use case for a card list that hands each request straight to its repository's
 * fetchItemList; the two schedulers are passed on to BaseUseCase unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Pull-to-refresh use case of a list: fetches a fresh first page from its repository.
 */
public class RefreshUseCase<Item, Request extends BaseRequest, Response>
        extends com.wellatro.thor.domain.BaseUseCase<Request, Response> {
    protected final CardListRepository<Item, Request, Response> repository;

    public RefreshUseCase(CardListRepository<Item, Request, Response> repository,
                          Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request request) {
        // Nothing is cached or filtered here: the repository's observable is returned as is.
        return repository.fetchItemList(request);
    }
}
