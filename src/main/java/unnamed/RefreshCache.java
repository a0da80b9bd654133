package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads the next page of a news collection from its repository, after the cards it holds.
 */
public class RefreshCache extends BaseUseCase<Card, InsightCollectionRequest, CardListResponse> {

    public RefreshCache(CardListRepository<Card, InsightCollectionRequest, CardListResponse> repository,
                        Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
