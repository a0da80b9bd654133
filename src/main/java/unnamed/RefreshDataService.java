package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Refreshes a news collection: the first page of cards from its repository.
 */
public class RefreshDataService extends RefreshUseCase<Card, InsightCollectionRequest, CardListResponse> {

    public RefreshDataService(CardListRepository<Card, InsightCollectionRequest, CardListResponse> repository,
                              Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
