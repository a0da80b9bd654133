package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Gives the list that the repository holds (no fetch); the refresh presenter runs it when a page
 * shows again.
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
        return repository.getItemList(request);
    }
}
