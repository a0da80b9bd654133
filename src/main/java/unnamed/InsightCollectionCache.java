package unnamed;

import com.wellatro.news.data.card.Card;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the next page of a video collection (after the request's doc) from the server.
 */
public class InsightCollectionCache extends BaseUseCase<Card, InsightCollectionRequest, CardListResponse> {

    @Inject
    public InsightCollectionCache() {
        super(new InsightCollectionRepository.Source(), Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
