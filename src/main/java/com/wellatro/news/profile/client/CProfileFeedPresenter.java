/*
 * Presenter for a profile feed that hands all loading to an injected RefreshPresenter and
 * registers itself in the constructor for its fetch, refresh and load-more callbacks. Each request
 * is built fresh from the current utk and the injected type string, so resetUtk changes the next
 * request without starting one. An AccountDeletedException on refresh and a NullDataException on
 * update go to the view, and other outcomes are ignored. The lifecycle hooks do nothing.
 */
package com.wellatro.news.profile.client;

import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;
import unnamed.FeedItem;
import unnamed.PresenterParams;
import unnamed.ProfileFeedRequest;
import unnamed.ProfileFeedResponse;

@RefreshScope
public class CProfileFeedPresenter extends BaseCProfileFeedPresenter implements
        RefreshPresenter.OnRefreshCompleteListener<FeedItem, ProfileFeedResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<FeedItem, ProfileFeedResponse>,
        RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnDataUpdateCompleteListener {

    private final RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse> refreshPresenter;

    /**
     * Feed kind sent in every request and also reported as the sub feed type.
     */
    private final String type;

    @Inject
    public CProfileFeedPresenter(
            RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse> refreshPresenter, PresenterParams params, String type) {
        super(params);
        this.type = type;
        this.refreshPresenter = refreshPresenter;
        // Registered here so the RefreshPresenter calls back into this presenter from its first
        // fetch on.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    private ProfileFeedRequest createRequest() {
        return new ProfileFeedRequest(utk, type);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<FeedItem> refreshViewPresenter) {
        refreshPresenter.setView(refreshViewPresenter);
    }

    /**
     * Used for empty-view taps and first visibility. It loads without the pull animation, while
     * onRefresh shows the loading animation.
     */
    @Override
    public void clickRefresh() {
        refreshPresenter.refreshWithoutPullAnimation(createRequest());
    }


    @Override
    public String getSubFeedType() {
        return type;
    }

    @Override
    public boolean isColdeBoot() {
        return false;
    }


    @Override
    public void onLoadMore() {
        // The request carries no cursor, so it is built the same way as a refresh request.
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(ProfileFeedResponse data) {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshWithLoadingAnimation(createRequest());
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // Needs setView to have run. Any other refresh error is dropped here.
        if (e instanceof AccountDeletedException) {
            view.accountDeleted();
        }
    }

    @Override
    public void onRefreshSuccess(ProfileFeedResponse data) {
    }

    @Override
    public void onUpdateFail(Throwable e) {
        // A NullDataException means the update found no data, so the empty state is shown.
        if (e instanceof NullDataException) {
            view.showEmptyView();
        }
    }

    @Override
    public void onUpdateSuccess(CardUpdateRequest request) {
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
