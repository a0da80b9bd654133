package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Update of a business profile's feed: hands the cards held now back to the list.
 */
public class ProfileFeedMapper extends FetchUpdatedListUseCase<Card> {

    public ProfileFeedMapper(ProfileFeedDataSource source, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(source, threadScheduler, postThreadScheduler);
    }
}
