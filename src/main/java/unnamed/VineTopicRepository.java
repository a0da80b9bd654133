/*
 * Pages a topic's cards from a data source into a list kept by the base class, ten at a time. A
 * refresh fetches from offset zero and replaces the list, a load-more fetches from the current
 * list size and appends, and getItemList serves what is already held.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The short videos of a topic channel on the vine page: a refresh replaces the list with the
 * first page, a load-more appends the next one.
 */
public class VineTopicRepository extends BaseCardRepository
        implements CardListRepository<Card, TopicRequest, TopicResponse> {
    private static final int PAGE_SIZE = 10;

    private final VineChannelDataSource dataSource;

    public VineTopicRepository(VineChannelDataSource dataSource, GenericCardRepositoryHelper helper) {
        super(helper);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<TopicResponse> fetchItemList(TopicRequest request) {
        return dataSource.fetch(request, 0, PAGE_SIZE).map(toResponse(true));
    }

    @Override
    public Observable<TopicResponse> fetchNextPage(TopicRequest request) {
        // The offset is the count already held: after a refresh that returns ten cards the next
        // page starts at 10, then at 20.
        return dataSource.fetch(request, localList.size(), PAGE_SIZE).map(toResponse(false));
    }

    @Override
    public Observable<TopicResponse> getItemList(TopicRequest request) {
        // An empty list yields an IgnoreException error instead of an empty response.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new TopicResponse(localList, true));
    }

    private Function<ChannelNewsListTask, TopicResponse> toResponse(final boolean refresh) {
        return new Function<ChannelNewsListTask, TopicResponse>() {
            @Override
            public TopicResponse apply(ChannelNewsListTask task) {
                // Clearing happens inside map, when the first page arrives, so the old list stays
                // in place if the refresh fetch fails.
                if (refresh) {
                    localList.clear();
                }
                // A null result list adds nothing; on a refresh the list has already been cleared,
                // so it is left empty.
                if (task.getResultList() != null) {
                    localList.addAll(task.getResultList());
                }
                return new TopicResponse(localList, task.hasMore());
            }
        };
    }
}
