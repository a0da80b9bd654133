/*
 * Presenter for the profile card feed that turns profile parameters into feed requests and relays
 * failures to the fragment. The constructor registers this object as fetch, refresh-complete and
 * update-complete listener on BProfileFeedRefreshPresenter, which does the paging. Refresh and
 * load-more each build a fresh request. create and destroy pair an increase and a decrease of a
 * reference count through the two use cases. setView has to be called before failures arrive,
 * since the failure handlers and getLifecycleOwner use the fragment.
 */
package com.wellatro.news.profile.business.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.CardUpdateRequest;
import unnamed.PresenterParams;
import unnamed.ProfileFeedRequest2;
import unnamed.ProfileFeedResult;
import unnamed.RefCountParams;

@RefreshScope
public class BProfileFeedPresenter implements IBProfileFeedPresenter,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnDataUpdateCompleteListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, ProfileFeedResult> {

    private final BProfileFeedRefreshPresenter refreshPresenter;
    private final PresenterParams profileData;
    private final IncreaseRefCountUseCase increaseRefCountUseCase;
    private final DecreaseRefCountUseCase decreaseRefCountUseCase;
    private ProfileFeedRequest2 request;
    /**
     * Set only through setView and null until then.
     */
    private BProfileFeedFragment view;


    @Inject
    public BProfileFeedPresenter(PresenterParams profileData,
                                 BProfileFeedRefreshPresenter refreshPresenter,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 DecreaseRefCountUseCase decreaseRefCountUseCase) {
        this.profileData = profileData;
        this.refreshPresenter = refreshPresenter;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        // Registering here means every instance receives the refresh presenter's callbacks without
        // a separate setup call.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnDataUpdateCompleteListener(this);

    }


    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void clickRefresh() {
        // A new request is built on each call, so the current ChannelState values are picked up.
        refreshPresenter.refreshWithoutPullAnimation(createRequest());
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onUpdateSuccess(CardUpdateRequest updateRequest) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshSuccess(ProfileFeedResult refreshResult) {

    }

    /**
     * Only AccountDeletedException is handled; other refresh failures are ignored here. The
     * fragment then switches its empty view to the deleted-account state.
     */
    @Override
    public void onRefreshFail(Throwable exception) {
        if (exception instanceof AccountDeletedException) {
            view.accountDeleted();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more uses a request built the same way as a refresh.
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // The decrease is started before either use case is disposed, which releases the count
        // raised in create. Use cases already disposed are skipped.
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
        if (!increaseRefCountUseCase.isDisposed()) {
            increaseRefCountUseCase.dispose();
        }
        if (!decreaseRefCountUseCase.isDisposed()) {
            decreaseRefCountUseCase.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The bound fragment serves as lifecycle owner, so this is null before setView.
        return view;
    }

    @Override
    public void create() {
        // Pairs with destroy, which runs the matching decrease.
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void onUpdateFail(Throwable exception) {
        // Only NullDataException leads to the retry state through showEmptyView; other update
        // failures do nothing here.
        if (exception instanceof NullDataException) {
            view.showEmptyView(exception);
        }
    }

    /**
     * Example: with defaultDirection "d", the channel gets id and fromId both set to "d". Scale
     * types and presenter are read from the ChannelState singleton at the moment of the call.
     */
    private ProfileFeedRequest2 createRequest() {
        String scale_types = ChannelState.getInstance().scaleTypes;
        String presenter = ChannelState.getInstance().presenter;
        Channel channel = new Channel();
        channel.id = channel.fromId = profileData.defaultDirection;
        ProfileFeedRequest2 request = new ProfileFeedRequest2(profileData.profileId, profileData.isMyProfile, channel, scale_types, presenter);
        return request;
    }


    public void setView(BProfileFeedFragment view) {
        this.view = view;
    }

}
