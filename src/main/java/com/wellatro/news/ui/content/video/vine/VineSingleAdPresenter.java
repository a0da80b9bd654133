/*
 * Shows the cover cards handed in at construction as a fixed list. start runs the base start, then
 * pushes that list through updateList with status -1, and refresh simply repeats start.
 * afterUpdateDataSuccess replaces the list with whatever data the base class delivers, again with
 * status -1. No request is issued here and loadMore does nothing, so the list changes only through
 * those two paths.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.RefreshRequest;
import unnamed.RefreshUseCase;

public class VineSingleAdPresenter extends VineBasePresenter {
    /**
     * Kept as given, not copied, and each start re-sends this same list, so changes the caller
     * makes to it show up on the next refresh.
     */
    private final List<Card> mCoverList;

    public VineSingleAdPresenter(VineContract.View view,
                                 List<Card> coverList, String videoId,
                                 RefreshUseCase<Card, RefreshRequest, AdCardListResponse<Card>> refreshUseCase, int source,
                                 IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                                 FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository) {
        super(source, increaseRefCountUseCase, decreaseRefCountUseCase, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepository);
        mCoverList = coverList;
        mPlayId = videoId;
        setView(view);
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
    }

    @Override
    public void start() {
        super.start();
        updateList(mCoverList, -1);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void loadMore() {
    }

}
