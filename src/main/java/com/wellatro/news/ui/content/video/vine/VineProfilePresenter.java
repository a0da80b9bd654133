/*
 * Loads one list of profile cards with an empty BaseRequest on start and on refresh. The cards are
 * sent with status -1, and any failure sends null with status 0. loadMore and
 * afterUpdateDataSuccess do nothing, so externally updated lists are not shown.
 */
package com.wellatro.news.ui.content.video.vine;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.BaseRequest;
import unnamed.ChannelListObserver;
import unnamed.ProfileResponse;
import unnamed.RefreshUseCase;

public class VineProfilePresenter extends VineBasePresenter {

    private final RefreshUseCase<Card, BaseRequest, ProfileResponse> refreshUseCase;

    public VineProfilePresenter(VineContract.View videoView,
                                String mPlayId,
                                int presenterType,
                                RefreshUseCase<Card, BaseRequest, ProfileResponse>
                                        refreshUseCase) {
        // Passes null for the three base-constructor arguments after the presenter type.
        super(presenterType,null, null, null);
        this.refreshUseCase = refreshUseCase;
        this.mPlayId = mPlayId;
        setView(videoView);
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void start() {
        super.start();
        // The request carries no parameters, so every call asks for the same profile list.
        refreshUseCase.execute(new BaseRequest(),
                new ChannelListObserver<ProfileResponse>() {

                    @Override
                    public void onNext(ProfileResponse channelResponse) {
                        updateList(channelResponse.itemList, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        updateList(null, 0);
                    }
                });
    }

    @Override
    public void afterUpdateDataSuccess(List<Card> cardList) {
        //do nothing
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void setView(VineContract.View view) {
        super.setView(view);
        if (view != null) {
            // A null view leaves the use case's lifecycle owner unchanged.
            refreshUseCase.setLifecycleOwner(view);
        }
    }
}
