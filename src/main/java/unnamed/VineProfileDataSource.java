package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import io.reactivex.Observable;

/**
 * The list of the vine page opened from a profile's video grid: the grid's cards, as the profile
 * repository holds them; there is no further page.
 */
public class VineProfileDataSource extends BaseCardRepository
        implements CardListRepository<Card, BaseRequest, ProfileResponse> {
    private final VineProfileRepository repository;

    public VineProfileDataSource(VineProfileRepository repository) {
        super(new GenericCardRepositoryHelper());
        this.repository = repository;
    }

    @Override
    public Observable<ProfileResponse> fetchItemList(BaseRequest request) {
        localList.clear();
        localList.addAll(repository.getCards());
        return Observable.just(new ProfileResponse(localList, false));
    }

    @Override
    public Observable<ProfileResponse> fetchNextPage(BaseRequest request) {
        return Observable.just(new ProfileResponse(localList, false));
    }

    @Override
    public Observable<ProfileResponse> getItemList(BaseRequest request) {
        return Observable.just(new ProfileResponse(localList, false));
    }
}
