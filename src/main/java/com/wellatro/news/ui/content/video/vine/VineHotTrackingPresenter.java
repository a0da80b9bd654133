/*
 * Shows one list of cards fetched for a single doc id, with no paging. start and refresh both run
 * the refresh use case with a HotTrackingRequest holding the constructor's docId. Success and
 * afterUpdateDataSuccess pass the cards on with status 4, and any error sends null with status 0.
 * loadMore does nothing.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.ChannelListObserver;
import unnamed.HotTrackingRequest;
import unnamed.RefreshUseCase;

public class VineHotTrackingPresenter extends VineBasePresenter {

    /**
     * Gets the view as lifecycle owner in setView.
     */
    private RefreshUseCase<Card, HotTrackingRequest, AdCardListResponse<Card>> refreshUseCase;
    /**
     * Fixed doc id sent with every request.
     */
    private String mDocId;

    public VineHotTrackingPresenter(VineContract.View videoView,
                                    RefreshData refreshData,
                                    RefreshUseCase<Card, HotTrackingRequest,
                                                AdCardListResponse<Card>>
                                                refreshUseCase,
                                    String docId,
                                    String mPlayId,
                                    int presenterType,
                                    IncreaseRefCountUseCase increaseRefCountUseCase,
                                    DecreaseRefCountUseCase decreaseRefCountUseCase,
                                    FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository
                                            fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository) {
        // Uses the base constructor overload that takes no preset id.
        super(presenterType, increaseRefCountUseCase, decreaseRefCountUseCase,
                fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        this.refreshData = refreshData;
        this.refreshUseCase = refreshUseCase;
        mDocId = docId;
        this.mPlayId = mPlayId;
        setView(videoView);
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void start() {
        super.start();
        refreshUseCase.execute(createRefreshRequest(),
                new ChannelListObserver<AdCardListResponse<Card>>() {

                    @Override
                    public void onNext(AdCardListResponse<Card> channelResponse) {
                        updateList(channelResponse.itemList, 4);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A NullDataException is not handled separately here: every error sends
                        // null with status 0, which replaces rather than keeps the shown list.
                        updateList(null, 0);
                    }
                });
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void afterUpdateDataSuccess(List<Card> cardList) {
        updateList(cardList, 4);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            // A null view leaves the use case's lifecycle owner unchanged.
            refreshUseCase.setLifecycleOwner(view);
        }
    }

    private HotTrackingRequest createRefreshRequest() {
        return new HotTrackingRequest(mDocId);
    }
}
