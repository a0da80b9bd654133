package unnamed;

import io.reactivex.Scheduler;

/**
 * Fetches the first page of a list from its repository, like {@link GetListUseCase}.
 */
public class ListUseCase<Item, Request extends BaseRequest, Response>
        extends GetListUseCase<Item, Request, Response>
        implements LoadMoreUseCase<Item, Request, Response> {

    public ListUseCase(CardListRepository<Item, Request, Response> repository,
                       Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
