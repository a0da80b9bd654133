/*
 * Turns each refresh trigger of the hot channel into a HotChannelRequest and hands it to the
 * injected HotRefreshPresenter. Click, pull, timer and quit refreshes pass through
 * sendRefreshRequest, where a BeforeHotRefreshListener can veto them while the view is active;
 * re-fetch and load-more skip that gate. The one-shot isEditorNews flag is sent with the next
 * request and cleared once a refresh or re-fetch is issued. setView must be called before create
 * or any refresh, because those paths dereference the view field.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.appfragments.AppBaseFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.ChannelSpec;
import unnamed.FragmentConfigHelper;
import unnamed.PluginManager;
import unnamed.ReportEvent;

@RefreshScope
public class HotChannelPresenter extends BaseChannelPresenter<HotChannelRequest> {
    /**
     * Set through setEditorNews and consumed by the next refresh or re-fetch request.
     */
    private boolean isEditorNews;
    private HotChannelFragment view;

    /**
     * Returning false cancels the pending refresh.
     */
    public interface BeforeHotRefreshListener {
        boolean onRefresh();
    }

    private BeforeHotRefreshListener beforeHotRefreshListener;

    @Inject
    public HotChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase,
                               IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                               ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, HotRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, refreshPresenter);
    }

    /**
     * Read again for every request, so each request carries the account's current last read doc
     * id.
     */
    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    private void sendRefreshRequest(int from) {
        boolean onRefreshed = true;
        // The gate applies only when a listener exists and the view is active; otherwise the
        // refresh goes ahead. Example: if the listener returns false while the view is active, no
        // request is sent and isEditorNews stays set.
        if (beforeHotRefreshListener != null && view.isActive()) {
            new ReportEvent.Builder(1910)
                    .page(17)
                    .card(132)
                    .send();
            onRefreshed = beforeHotRefreshListener.onRefresh();
        }
        if (onRefreshed) {
            refreshPresenter.refreshDataWithRequest(HotChannelRequest.fromHotChannelData(channelData,
                    addLastReadDocId(),
                    isEditorNews,
                    from, isRequestReadHistory));
            // Cleared only after the request is handed off, so a vetoed refresh keeps the flag for
            // the next attempt.
            isEditorNews = false;
        }
    }

    @Override
    public void create() {
        super.create();
        //to show or hide popular button and bubble
        view.showLikePopularBubble(channelData.groupFromId, channelData.channel.fromId, 0, false);
        // The button and its report event appear only when the ChannelSpec plugin reports enabled.
        if (PluginManager.getInstance().get(ChannelSpec.class).isEnabled()) {
            view.showLikePopularButton();
            new ReportEvent.Builder(1909)
                    .page(17)
                    .card(127)
                    .send();
        }
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // Click and pull refreshes share origin value 1, while the timer sends 0 and quitting the
        // app sends 2.
        sendRefreshRequest(1);
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        sendRefreshRequest(1);
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Bypasses the listener gate and goes through the loading-animation path, but still clears
        // isEditorNews like a gated refresh.
        refreshPresenter.refreshWithLoadingAnimation(HotChannelRequest.fromHotChannelData(channelData,
                addLastReadDocId(),
                isEditorNews,
                1, isRequestReadHistory));
        isEditorNews = false;
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        sendRefreshRequest(0);
    }

    @Override
    public void sendRequestWhenQuitApp() {
        sendRefreshRequest(2);
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // isEditorNews is read but not cleared here, so a pending editor flag still applies to the
        // next refresh.
        refreshPresenter.loadMoreDataWithRequest(HotChannelRequest.fromHotChannelData(channelData,
                addLastReadDocId(),
                isEditorNews,
                1, isRequestReadHistory));
    }

    /**
     * Takes effect on the next gated refresh; passing null turns the gate off.
     */
    public void setBeforeHotRefreshListener(BeforeHotRefreshListener beforeHotRefreshListener) {
        this.beforeHotRefreshListener = beforeHotRefreshListener;
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        // The base handling runs first, and only then is the bubble told the channel status.
        super.onRefreshSuccess(response);
        //to hide bubble
        view.hideLikePopularBubble(0, true);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        super.onRefreshFail(e);
        // On failure the bubble is shown again with the channel's group and channel from ids.
        view.showLikePopularBubble(channelData.groupFromId, channelData.channel.fromId, -1, true);
    }

    public void setView(HotChannelFragment view) {
        // Registers the view with the base class and also keeps the typed reference used for the
        // bubble and button calls.
        setBaseChannelView(view);
        this.view = view;
    }

    @Override
    public void resume() {
        super.resume();
        // Forwarded after the base resume; pause follows the same order.
        FragmentConfigHelper.onResume();
    }

    @Override
    public void pause() {
        super.pause();
        FragmentConfigHelper.onPause();
    }

    public void setEditorNews(boolean editorNews) {
        isEditorNews = editorNews;
    }

    public void clickPopularButton(Activity activity) {
        // The static flag on AppBaseFragment is set before the home activity is launched, so it is
        // already in place when that activity runs.
        AppBaseFragment.isForceRefreshChannel = true;
        NavibarHomeActivity.launchToChannel(activity, "-999", false);
        new ReportEvent.Builder(1910)
                .page(17)
                .card(127)
                .send();
    }

}
