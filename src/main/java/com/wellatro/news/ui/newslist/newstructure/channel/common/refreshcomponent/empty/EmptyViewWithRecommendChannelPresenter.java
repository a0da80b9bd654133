/*
 * Drives the recommendation list shown on an empty channel page. fetchData loads a hot-list from
 * RebangRemoteDataSource off the main thread and hands the item list to the view, which shows
 * either the list or a failure state. setView and setEmptyViewData must be called before
 * fetchData, because the loading calls and the success report read both. launchChannel reports a
 * click and opens the chosen channel from the view's Activity. destroy disposes the stored
 * observer and the use case, while create, resume and pause do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.FetchTwoColumnHotWordChannelUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import unnamed.ChannelNavigator;
import unnamed.EventTracker;
import unnamed.RebangRemoteDataSource;
import unnamed.ReportEvent;
import unnamed.StringUtil;

@RefreshScope
public class EmptyViewWithRecommendChannelPresenter implements IEmptyViewPresenter {

    private EmptyViewWithRecommendChannelsView mView;
    private EmptyViewData emptyViewData;
    /**
     * Created in the constructor rather than injected, so every presenter owns its own data
     * source.
     */
    private RebangRemoteDataSource rebangRemoteDataSource;

    private final FetchTwoColumnHotWordChannelUseCase mFetchTwoColumnHotWordChannelUseCase;

    /**
     * Kept from the latest fetchData call so destroy can dispose it; it is null until the first
     * fetch.
     */
    private RecommendChannelsObserver mRebangObserver;

    @Inject
    public EmptyViewWithRecommendChannelPresenter(FetchTwoColumnHotWordChannelUseCase fetchTwoColumnHotWordChannelUseCase) {
        mFetchTwoColumnHotWordChannelUseCase = fetchTwoColumnHotWordChannelUseCase;
        rebangRemoteDataSource = new RebangRemoteDataSource();
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // The use case and the fetch started in fetchData are both disposed.
        mFetchTwoColumnHotWordChannelUseCase.dispose();
        if (mRebangObserver != null) {
            mRebangObserver.dispose();
        }
    }

    private void onDataFetchFailed() {
        mView.hideLoading();
        mView.onDataFetchFailed();
    }

    /**
     * Runs on the main thread because of observeOn in fetchData. The report reads
     * emptyViewData.channel.name, so setEmptyViewData must have been called first.
     */
    private void onDataFetchSuccess(List<ReBangCard> reBangCards) {
        mView.hideLoading();
        mView.onDataFetchSuccess(reBangCards);
        new ReportEvent.Builder(3185)
                .page(38)
                .keyword(emptyViewData.channel.name)
                .submit();
    }

    public void fetchData() {
        mView.showLoading();
        // The source result is reduced to its itemList and the request runs on the io scheduler.
        // Results come back on the Android main thread, so the view can be touched directly.
        mRebangObserver = rebangRemoteDataSource.fetchRebangList()
                .map(rebangRemoteDataSourceResult -> rebangRemoteDataSourceResult.itemList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new RecommendChannelsObserver());
    }

    public void launchChannel(Channel channel) {
        // posType is 203 when the channel has no id and 202 otherwise.
        int posType = StringUtil.isEmpty(channel.id) ?
                203 : 202;
        Card card = new Card();
        card.groupId = emptyViewData.groupId;
        card.groupFromId = emptyViewData.groupFromId;
        String source;
        // The we-media check comes first, so a we-media channel that has an id still reports
        // search_from_wemedia. For example, a non-we-media channel with an empty id gives posType
        // 203 and source search_from_keyword.
        if (Channel.isWeMediaChannel(channel)) {
            source = "search_from_wemedia";
        } else if (!StringUtil.isEmpty(channel.id)) {
            source = "search_from_channel";
        } else {
            source = "search_from_keyword";
        }
        // Every empty channel or card field is sent as an empty string rather than left out.
        new ReportEvent.Builder(51)
                .page(38).
                        posType(posType)
                .keyword(StringUtil.isEmpty(channel.name) ? "" : channel.name)
                .source(source)
                .channelId(StringUtil.isEmpty(channel.id) ? "" : channel.id)
                .channelName(StringUtil.isEmpty(channel.name) ? "" : channel.name)
                .channelFromId(StringUtil.isEmpty(channel.fromId) ? "" : channel.fromId)
                .groupFromId(StringUtil.isEmpty(card.groupFromId) ? "" : card.groupFromId)
                .sourceGroupId(StringUtil.isEmpty(card.groupId) ? "" : card.groupId)
                .submit();
        EventTracker.trackEvent(null, "clickChannel");
        ChannelNavigator.recordClick(channel, 1);
        // The view's context is cast to Activity, so the view must live in an Activity context.
        ChannelNavigator.open(channel, true, (Activity) mView.context(), "hot", null);
    }

    public void setView(EmptyViewWithRecommendChannelsView mView) {
        this.mView = mView;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view is its own LifecycleOwner, so the presenter follows the view's lifecycle.
        return mView;
    }

    public void setEmptyViewData(EmptyViewData emptyViewData) {
        this.emptyViewData = emptyViewData;
    }

    /**
     * An inner class, so its callbacks can reach the presenter's private success and failure
     * handlers; onNext may run once for each emitted list.
     */
    public class RecommendChannelsObserver extends DisposableObserver<List<ReBangCard>> {

        @Override
        public void onNext(List<ReBangCard> reBangCards) {
            onDataFetchSuccess(reBangCards);
        }

        @Override
        public void onError(Throwable e) {
            onDataFetchFailed();
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * The contract the view must meet: a context for navigation, loading toggles, and a callback
     * for each of the two fetch outcomes.
     */
    public interface IRecommendChannelEmptyView extends IEmptyView {

        @Override
        Context context();

        void onDataFetchFailed();

        void onDataFetchSuccess(List<ReBangCard> reBangCards);

        void showLoading();

        void hideLoading();
    }
}
