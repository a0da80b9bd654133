/*
 * Drives the WellatroHao feed channel: each refresh trigger builds a NormalChannelRequest and
 * hands it to the refresh presenter, which does the loading. The fragment must call
 * setWellatroHaoView before anything here reads the view. On resume, the presenter can switch
 * channelData to the globally current channel and force a pull refresh. A book or channel-status
 * event for another channel reruns the book-state use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookStateEvent;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.AccountManager2;
import unnamed.EventTracker;
import unnamed.RefCountParams;
import unnamed.ReportEvent;
import unnamed.StringUtil;

/**
 * Presenter for the WellatroHao feed channel. It builds every request with the "search" ranker and
 * handles the empty-state tutorial, resume refreshes and subscription events.
 */
@RefreshScope
public class WellatroHaoFeedPresenter extends BaseNormalChannelPresenter {

    /**
     * Set through setWellatroHaoView. showTutorial and the refresh report call view.getContext()
     * without a null check, so the view must be set before either runs.
     */
    private WellatroHaoFeedFragment view;

    @Inject
    public WellatroHaoFeedPresenter(
            ChannelData channelData,
            ChannelBookStateChangeUseCase channelBookStateChangeUseCase,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            DecreaseRefCountUseCase decreaseRefCountUseCase,
            ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
            NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
            NormalRefreshPresenter refreshPresenter) {
        // The constructor takes no view; it is attached later through setWellatroHaoView.
        super(channelData,
                channelBookStateChangeUseCase,
                increaseRefCountUseCase,
                decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase,
                notifyRepositorySomeDataChangeUseCase,
                refreshPresenter);
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        // Timer refreshes use refreshType 0. Pulls, load-more, re-fetch and click refreshes use 1,
        // and quitting the app uses 2.
        refreshPresenter.refreshDataWithRequest(createRequest(0));
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Differs from a pull refresh only in going through refreshWithLoadingAnimation.
        refreshPresenter.refreshWithLoadingAnimation(createRequest(1));
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        refreshPresenter.refreshDataWithRequest(createRequest(1));
    }

    @Override
    public void sendRequestWhenQuitApp() {
        refreshPresenter.refreshDataWithRequest(createRequest(2));
    }

    /**
     * Only refreshType varies between requests. isRequestReadHistory is read from the base
     * presenter when each request is built, so later changes to it affect later requests.
     */
    private NormalChannelRequest createRequest(int refreshType) {
        NormalChannelRequest request =
                NormalChannelRequest
                        .newBuilder(channelData)
                        .ranker("search")
                        .refreshType(refreshType)
                        .isInChannelNavibar(true)
                        .isRequestHistory(isRequestReadHistory)
                        .build();

        return request;
    }

    /**
     * Registers the view with the base presenter and also keeps its concrete type here for Context
     * lookups.
     */
    public void setWellatroHaoView(WellatroHaoFeedFragment view) {
        setBaseChannelView(view);
        this.view = view;
    }

    public void showTutorial() {
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(view.getContext())
                .setUrl("http://m.portal.example/mp/discover")
                .setNavigation("top")
                .setTitle("一点号"));
        // The web page is launched before the click event is reported.
        Channel channel = ChannelManager.getInstance().getCurrentChannel();
        // Fixed fallbacks replace a missing channel or empty field. For example, a current channel
        // with id "abc" and an empty fromId reports id "abc" with the fallback fromId.
        String id = (channel == null || TextUtils.isEmpty(channel.id)) ? "-994" : channel.id;
        String fromId = (channel == null || TextUtils.isEmpty(channel.fromId)) ? "u25582" : channel.fromId;
        new ReportEvent.Builder(801)
                .setPosition(17)
                .setCategory(705)
                .setFromId(fromId)
                .setId(id)
                .setSource(ChannelState.getInstance().referrer)
                .setGroupId("g181")
                .report();
    }

    @Override
    public void resume() {
        // The first reset of the last request time does not on its own force the refresh below;
        // that still needs a WellatroHao channel and one of the other two conditions.
        if(ChannelManager.getInstance().shouldRefreshOnResume()) {
            ChannelSettings.setLastRequestTime(0L);
        }
        // resetChannelInfo runs only when needRefreshOnResume is false, so this check may switch
        // channelData to the current channel as a side effect.
        if (Channel.isYidianhaoChannel(channelData.channel) && (ChannelSettings.needRefreshOnResume() || resetChannelInfo())) {
            ChannelSettings.setLastRequestTime(0L);
            ChannelSettings.setFirstPullRefresh(false);
            refreshPresenter.triggerPullAnimationToRefresh();

            // With no items in the adapter, an explicit loading refresh with refreshType 1 is sent
            // as well as the pull animation.
            if (newsAdapter.getNewsCount() == 0 && Channel.isYidianhaoChannel(channelData.channel)) {
                refreshPresenter.refreshWithLoadingAnimation(createRequest(1));
            }

            reportRefreshChannel();
        } else {
            // Any other case keeps the base resume behaviour.
            super.resume();
        }
    }

    private void reportRefreshChannel() {
        // The report event needs a current channel and a HipuBaseAppCompatActivity context.
        // trackEvent below runs in every case, even with a null context.
        Context context = view.getContext();
        Channel channel = ChannelManager.getInstance().getCurrentChannel();
        if (context != null && channel != null && context instanceof HipuBaseAppCompatActivity) {
            new ReportEvent.Builder(302)
                    .setPosition(17)
                    .setAction("refresh_clickbar")
                    .setFromId(channel.fromId)
                    .setId(channel.id)
                    .setName(channel.name)
                    .setSource(ChannelState.getInstance().referrer)
                    .report();
        }
        EventTracker.trackEvent(context, "refreshNewsList");
    }

    /**
     * When the current channel's id differs from this presenter's channel, it adopts that channel
     * and returns true. groupId becomes the account group's id, or the fixed fallback if the group
     * is missing or its id is empty, and groupFromId takes that fixed value. A null current
     * channel or the same id returns false and leaves channelData unchanged.
     */
    private boolean resetChannelInfo() {
        Channel channel = ChannelManager.getInstance().getCurrentChannel();
        if (channel != null && !StringUtil.equals(channel.id, channelData.channel.id)) {
            Group group = AccountManager2.getInstance().getAccount().getGroupById("g181");
            String groupId = group != null && !StringUtil.isEmpty(group.id) ? group.id : "g181";
            channelData.channel = channel;
            channelData.groupId = groupId;
            channelData.groupFromId = "g181";
            return true;
        }
        return  false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Other IBaseEvent types are ignored.
        if (event instanceof ChannelStatusEvent || event instanceof BookStateEvent) {
            String bookedChannelId = getChannelIdFromBookEvent(event);
            if (!StringUtil.equals(bookedChannelId, channelData.channel.id)) { // 当前的和订阅或取消订阅不一样才更新
                // Ids starting with "m" are skipped even when they differ from this channel. An
                // empty id skips this prefix check and still reaches the use case.
                if (!StringUtil.isEmpty(bookedChannelId) && bookedChannelId.startsWith("m")) {
                    return;
                }
                // Each qualifying event runs the use case with new RefCountParams and a new
                // ChannelListObserver.
                RefCountParams params = RefCountParams.create();
                channelBookStateChangeUseCase.execute(params, new ChannelListObserver());
            }
        }
    }

    @Override
    public void updateData() {
        // Delegates entirely to the refresh presenter.
        refreshPresenter.updateData();
    }
}
