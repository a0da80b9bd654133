package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Fetches the first page of a list from its repository; the refresh presenter runs it when a list
 * opens.
 */
public class GetListUseCase<Item, Request extends BaseRequest, Response>
        extends com.wellatro.thor.domain.BaseUseCase<Request, Response> {
    protected final CardListRepository<Item, Request, Response> repository;

    public GetListUseCase(CardListRepository<Item, Request, Response> repository,
                          Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request request) {
        return repository.fetchItemList(request);
    }
}
