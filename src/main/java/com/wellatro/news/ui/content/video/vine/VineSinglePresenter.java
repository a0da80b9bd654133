/*
 * Loads the card list for a single video from the network, seeded with the cover cards given at
 * construction. start runs the base start, then executes refreshUseCase with a request that
 * carries the cover list. A result goes to updateList with status -1 and an error goes to
 * updateList(null, 0). refresh repeats the whole request, and setView ties the use case to the
 * lifecycle of each non-null view.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.ChannelListObserver;
import unnamed.RefreshRequest;
import unnamed.RefreshUseCase;

public class VineSinglePresenter extends VineBasePresenter {
    private final List<Card> mCoverList;
    private final RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>> refreshUseCase;

    public VineSinglePresenter(VineContract.View view,
                               List<Card> coverList, String videoId,
                               RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>> refreshUseCase, int source,
                               IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                               FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository) {
        super(source, increaseRefCountUseCase, decreaseRefCountUseCase, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        mCoverList = coverList;
        mPlayId = videoId;
        // Must be assigned before setView on the next line, because the overridden setView calls
        // refreshUseCase.setLifecycleOwner on it.
        this.refreshUseCase = refreshUseCase;
        setView(view);
    }

    private RefreshRequest createRefreshRequest() {
        // Only the cover list is filled in and the other slots are null or an empty string, so
        // every request built here is the same for the life of the presenter.
        return new RefreshRequest(null, mCoverList, null, "");
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> networkData) {
        updateList(networkData, -1);
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            refreshUseCase.setLifecycleOwner(view);
        }
    }

    @Override
    public void start() {
        super.start();
        refreshUseCase.execute(createRefreshRequest(),
                new ChannelListObserver<AdCardListResponse<Card>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch passes a null list with status 0 rather than falling back
                        // to the cover cards.
                        updateList(null, 0);
                    }

                    @Override
                    public void onNext(AdCardListResponse<Card> result) {
                        updateList(result.itemList, -1);
                    }
                });
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void loadMore() {
    }

}
