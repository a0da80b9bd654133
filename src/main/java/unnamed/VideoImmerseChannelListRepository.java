/*
 * Loads a channel's cards page by page for the immersive video page, gathering them in localList
 * from BaseCardRepository. A refresh clears the list and asks for offset 0; a next-page call uses
 * the current list size as its offset, so each page must be appended before the next is requested.
 * Each response carries the whole list so far.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The videos of a channel played one after another on the immersive video page: a refresh loads
 * the channel's first page, a load-more its next one.
 */
public class VideoImmerseChannelListRepository extends BaseCardRepository
        implements CardListRepository<Card, ChannelRequest, ChannelResponse> {
    /**
     * Each request asks for 15 cards.
     */
    private static final int PAGE_SIZE = 15;

    private final NormalChannelRemoteDataSource remoteDataSource = new NormalChannelRemoteDataSource();

    public VideoImmerseChannelListRepository(GenericCardRepositoryHelper helper) {
        super(helper);
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(ChannelRequest request) {
        // Cleared at call time, before the request runs, so a refresh drops earlier pages even if
        // it later fails.
        localList.clear();
        return page(request, 0);
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(ChannelRequest request) {
        // The offset is read when this is called, not when the result is subscribed: after one
        // page of 15 cards it is 15.
        return page(request, localList.size());
    }

    @Override
    public Observable<ChannelResponse> getItemList(ChannelRequest request) {
        // With nothing cached the call fails with IgnoreException; otherwise the cache is returned
        // with hasMore always true.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(ChannelResponse.newBuilder().newsList(localList).hasMore(true).build());
    }

    private Observable<ChannelResponse> page(ChannelRequest request, int start) {
        // The Channel and the request are rebuilt on each call from the ids in the request.
        final Channel channel = new Channel();
        channel.id = request.channelId;
        channel.fromId = request.channelFromId;
        NormalChannelRequest channelRequest = NormalChannelRequest.newBuilder()
                .channel(channel)
                .groupId(request.groupId)
                .groupFromId(request.groupFromId)
                .build();
        return remoteDataSource.fetchNextPage(channelRequest, start, PAGE_SIZE)
                .map(new Function<ChannelNewsListTask, ChannelResponse>() {
                    @Override
                    public ChannelResponse apply(ChannelNewsListTask task) {
                        // A null result list adds nothing but still yields a response with the
                        // list as it stands and the server's hasMore.
                        if (task.getResultList() != null) {
                            localList.addAll(task.getResultList());
                        }
                        return ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(task.hasMore())
                                .build();
                    }
                });
    }
}
