/*
 * Loads the cards of a topic channel described by refreshData, using one use case for the first
 * page and another for later pages. start runs the base start and executes refreshUseCase, and
 * loadMore executes loadMoreUseCase. Both send results to updateList with status 2 while the
 * response reports more items, and send a null list with status 0 on error. refresh first clears
 * mPlayId, then repeats start. Both use cases are bound to the lifecycle of each non-null view
 * passed to setView, so they must already be assigned when the constructor calls it.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.List;

import unnamed.AccountManager2;
import unnamed.BaseUseCase;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.RefreshUseCase;
import unnamed.TopicRequest;
import unnamed.TopicResponse;

public class VineTopicPresenter extends VineBasePresenter {
    private final RefreshUseCase<Card, TopicRequest, TopicResponse> refreshUseCase;
    private final BaseUseCase<Card, TopicRequest, TopicResponse> loadMoreUseCase;

    public VineTopicPresenter(VineContract.View view,
                              RefreshData refreshData,
                              String videoId,
                              RefreshUseCase<Card, TopicRequest, TopicResponse> refreshUseCase,
                              BaseUseCase<Card, TopicRequest, TopicResponse> loadMoreUseCase,
                              int source,
                              IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                              FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository) {
        super(source, increaseRefCountUseCase, decreaseRefCountUseCase, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        mPlayId = videoId;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        // refreshData is inherited, and both request builders read its channel and groupFromId, so
        // it has to be set before any start or loadMore.
        this.refreshData = refreshData;
        setView(view);
    }

    private TopicRequest createLoadMoreRequest() {
        // Carries only the channel and the group id. Unlike the refresh request, it adds neither
        // the channel's fake value nor the account value.
        return TopicRequest.a()
                .i(refreshData.channel)
                .k(refreshData.groupFromId)
                .h();
    }

    private TopicRequest createRefreshRequest() {
        // Looks the channel up by its fromId in the shared ChannelManager. When no channel is
        // found, the fake value falls back to an empty string.
        Channel channel = ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId);
        return TopicRequest.a()
                .i(refreshData.channel)
                .j(channel != null ? channel.getChannelFake() : "")
                .l(AccountManager2.l().o)
                .k(refreshData.groupFromId)
                .h();
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> networkData) {
        updateList(networkData, 2);
    }

    @Override
    public void loadMore() {
        loadMoreUseCase.execute(createLoadMoreRequest(),
                new ChannelListObserver<TopicResponse>() {

                    @Override
                    public void onNext(TopicResponse result) {
                        // When no more items remain the status is 1 here, while start uses 3 for
                        // the same case.
                        updateList(result.itemList, result.hasMore ? 2 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateList(null, 0);
                    }
                });

    }

    @Override
    public void refresh() {
        // Drops the video id given at construction, so the restarted load runs with an empty play
        // id.
        mPlayId = "";
        start();
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            refreshUseCase.setLifecycleOwner(view);
            loadMoreUseCase.setLifecycleOwner(view);
        }
    }

    @Override
    public void start() {
        super.start();
        refreshUseCase.execute(createRefreshRequest(),
                new ChannelListObserver<TopicResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        updateList(null, 0);
                    }

                    @Override
                    public void onNext(TopicResponse result) {
                        updateList(result.itemList, result.hasMore ? 2 : 3);
                    }
                });
    }

    @Override
    public int getType() {
        return 2;
    }

}
