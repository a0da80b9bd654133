package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Load-more of a business profile's feed: reads the page after the cards held.
 */
public class ProfileFeedPageLoader extends BaseUseCase<Card, ProfileFeedRequest2, ProfileFeedResult> {

    public ProfileFeedPageLoader(ProfileFeedDataSource source, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(source, threadScheduler, postThreadScheduler);
    }
}
