package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Use case of a card list that loads the next page from its repository; subclasses may fetch
 * otherwise by overriding buildUserCaseObservable.
 */
public class BaseUseCase<Item, Request extends BaseRequest, Response>
        extends com.wellatro.thor.domain.BaseUseCase<Request, Response> {
    protected final CardListRepository<Item, Request, Response> repository;

    public BaseUseCase(CardListRepository<Item, Request, Response> repository,
                       Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request request) {
        return repository.fetchNextPage(request);
    }
}
