/*
 * Connects the list fragment to a MiguFullProgramRefreshPresenter. The constructor builds a single
 * request from the channel data, the category id and the program list time, and registers itself
 * for fetch-readiness and completion callbacks. It then passes that same request object to every
 * initial load, refresh, click refresh and load-more call. Successful responses deliver their item
 * list to the fragment set through setView, and the lifecycle hooks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class MiguFullProgramPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, MiguFullProgramResponse>,
        RefreshPresenter.OnReadyToFetchDataListener {

    private final MiguFullProgramRefreshPresenter refreshPresenter;
    private final MiguFullProgramRequest request;
    private ChannelData channelData;
    private MiguFullProgramListFragment view;

    /**
     * miguFullProgramData must be non-null, since its categoryId and programListTime are read
     * while building the request.
     */
    @Inject
    public MiguFullProgramPresenter(MiguFullProgramRefreshPresenter refreshPresenter,
                                    ChannelData channelData,
                                    MiguFullProgramData miguFullProgramData) {
        this.refreshPresenter = refreshPresenter;
        request = MiguFullProgramRequest.newBuilder(channelData)
                .categoryId(miguFullProgramData.categoryId)
                .tvChannelTime(miguFullProgramData.programListTime)
                .build();
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        this.channelData = channelData;
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    /**
     * onRefresh also reloads with the same request, but this path goes through
     * refreshWithLoadingAnimation, and the fragment's empty-view tap is what triggers it.
     */
    @Override
    public void clickRefresh() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    /**
     * Returns null until setView has been called; the fragment calls setView right after
     * injection.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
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
    public void onRefreshFail(Throwable e) {

    }

    /**
     * Relies on setView having run; the items go to the fragment, which forwards them to its
     * activity.
     */
    @Override
    public void onRefreshSuccess(MiguFullProgramResponse data) {
        view.onRefreshComplete(data.itemList);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void setView(MiguFullProgramListFragment view) {
        this.view = view;
    }

    @Override
    public void updateData() {
        refreshPresenter.getListData(null);
    }
}
