/*
 * Presents a history list and handles deleting from it. Refresh, load-more and re-fetch calls go
 * to a MiguHistoryRefreshPresenter, always with one MiguHistoryRequest built from the injected
 * type. That presenter's completion callbacks refill the inherited datas list, set hasData and
 * update edit mode. delete sends either a clear-all request or a list of ids to
 * MiguDeleteHistoryUseCase, then leaves edit mode and refreshes again.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.AdCardListResponse;

@RefreshScope
public class MiguHistoryPresenter extends MiguBasePresenter implements RefreshPresenter.OnRefreshCompleteListener {
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor and must be set before delete is called.
     */
    @Inject
    public MiguDeleteHistoryUseCase miguDeleteHistoryUseCase;
    /**
     * Built once and reused for every refresh, load-more and post-delete refresh.
     */
    private MiguHistoryRequest request;
    private  MiguHistoryRefreshPresenter refreshPresenter;
    /**
     * Null until bindRefreshViewToPresenter runs; setEmpty calls it directly rather than going
     * through the refresh presenter.
     */
    private RefreshView mRefreshView;



    @Inject
    public MiguHistoryPresenter(MiguHistoryRefreshPresenter refreshPresenter, String type) {
        this.refreshPresenter = refreshPresenter;
        this.request = new MiguHistoryRequest(type);
        // These two registrations are what route fetch results back into onRefreshSuccess and
        // onRefreshFail.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void create() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView refreshView) {
        refreshPresenter.setView(refreshView);
        mRefreshView=refreshView;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void delete() {
        List<Card> cards=getSelectedList();
        List<String> listId=new ArrayList<>();
        // The view kind sets both the request flag and how each selected card is cast. Inside a
        // MiguMovieFragment every selected card must be a MiGuMovieCard, and elsewhere a
        // MiguChannelCard, or the cast throws.
        boolean ismovie=(mView instanceof MiguMovieFragment);
        MiguDeleteHistoryRequest deleteHistoryRequest;
        // every item selected: clear the whole history instead of listing ids
        if (cards.size()==datas.size()){
            deleteHistoryRequest=new MiguDeleteHistoryRequest(ismovie,true);
        }else{
            // With 5 loaded items and 2 selected, this loop collects 2 ids. With 5 of 5 selected
            // the clear-all branch above is taken instead, and so is 0 selected out of 0 loaded.
            int size = cards.size();
            for (int j = 0; j< size; j++) {
                if (ismovie){
                    MiGuMovieCard movieCard = (MiGuMovieCard) cards.get(j);
                    listId.add(movieCard.docid);
                }else{
                    MiguChannelCard channelCard= (MiguChannelCard) cards.get(j);
                    // Channel entries are identified by the action string of the card's display
                    // info, not by a doc id.
                    listId.add(channelCard.mDisplayInfo.action);
                }
            }
            deleteHistoryRequest=new MiguDeleteHistoryRequest(ismovie,listId);
        }
        miguDeleteHistoryUseCase.execute(deleteHistoryRequest, new ChannelListObserver<Void>(){
            @Override
            public void onComplete() {
                // Edit mode is switched off only when the host activity is a MiguManagerActivity.
                if (MiguHistoryPresenter.this.mView.getActivity() instanceof MiguManagerActivity){
                    ((MiguManagerActivity) MiguHistoryPresenter.this.mView.getActivity()).setIsInEditMode(false);
                }
                // Refetching with the same request reloads the list, and the result comes back
                // through onRefreshSuccess or onRefreshFail.
                MiguHistoryPresenter.this.refreshPresenter.refreshWithoutPullAnimation(MiguHistoryPresenter.this.request);
            }
        });
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return mView;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);

    }

    @Override
    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        // hasData is cleared first so that updateEditModeEnabled sees the failed state.
        hasData=false;
        updateEditModeEnabled();
        setEmpty(throwable);
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse adCardListResponse) {
        // datas is replaced, not appended to, so delete compares the selection against the last
        // list delivered here.
        datas.clear();
        datas.addAll(adCardListResponse.itemList);
        hasData=true;
        updateEditModeEnabled();
    }

    @Override
    public void setEmpty(Throwable throwable) {
        mView.createRefreshAdapter().resetList(Collections.emptyList(), false);
        // A null throwable becomes a NullDataException carrying a message taken from the view.
        // This way showRetry always receives an error once the adapter has been emptied.
        if (throwable == null) {
            throwable = new NullDataException(mView.getString(2131821451));
        }
        mRefreshView.showRetry(throwable);
        mRefreshView.hideContentView();
    }

}
