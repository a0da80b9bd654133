package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Refresh of a business profile's feed: reads its first page again.
 */
public class ProfileFeedRepository extends RefreshUseCase<Card, ProfileFeedRequest2, ProfileFeedResult> {

    public ProfileFeedRepository(ProfileFeedDataSource source, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(source, threadScheduler, postThreadScheduler);
    }
}
