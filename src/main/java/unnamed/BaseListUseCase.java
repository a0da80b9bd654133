package unnamed;

import io.reactivex.Scheduler;

/**
 * Get-list use case of a card list repository, for lists that need nothing beyond the repository's
 * own getItemList.
 */
public class BaseListUseCase<Item, Request extends BaseRequest, Response> extends GetListUseCase<Item, Request, Response> {

    public BaseListUseCase(CardListRepository<Item, Request, Response> repository,
                           Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
