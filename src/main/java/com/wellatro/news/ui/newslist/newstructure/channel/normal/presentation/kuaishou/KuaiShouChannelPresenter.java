/*
 * Presenter for one channel's card list that adds two kinds of follow-up refresh on top of the
 * base normal-channel presenter: a refresh after a video upload, and a refresh that scrolls to a
 * requested position. Each path sets flags and then sends a list request. The constructor
 * registers this presenter with the refresh presenter, so the result of a list request arrives in
 * onGetListSuccess or onGetListFail, which act on those flags and clear them. User-driven
 * refreshes reset the upload manager before they delegate to the parent. changePtrHeaderInfo
 * chooses between the home-setting refresh header and the default header.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardExposureReporter;
import unnamed.ChannelManager;
import unnamed.TaskGiveUpEvent;
import unnamed.UploadManager;
import unnamed.UploadVideoEvent;
import unnamed.UploadVideoPublishedEvent;

/**
 * 快手频道的presenter。
 */

@RefreshScope
public class KuaiShouChannelPresenter extends BaseNormalChannelPresenter
    implements RefreshPresenter.OnGetListCompleteListener<Card, ChannelResponse> {

    private boolean isUpLoad; // 是否是因上传视频刷新列表
    private boolean scrollToTop; // 刷新后是否需要定位到顶部
    /**
     * needForceScroll tells the next list result to scroll and report exposure. A
     * forceScrollPosition of -1 means no target is pending.
     */
    private boolean needForceScroll;
    private int forceScrollPosition = -1;
    /**
     * Used as the first position in exposure reporting. A negative value is raised to 0 before
     * use, and success does not reset it, so later forced scrolls reuse it.
     */
    private int initFirstPosition = 0;
    /**
     * Starts false, so the first changePtrHeaderInfo call never shows the home-setting header.
     * Every call sets it to true afterwards.
     */
    private boolean isShowHomeSettingHeader;

    @Inject
    public KuaiShouChannelPresenter(ChannelData channelData,
                                    ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                    IncreaseRefCountUseCase increaseRefCountUseCase,
                                    DecreaseRefCountUseCase decreaseRefCountUseCase,
                                    ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                    NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                    NormalRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
        // Without this registration the completion callbacks never run, and the upload and scroll
        // flags would stay set.
        refreshPresenter.addOnGetListCompleteListener(this);
    }

    /**
     * 频道支持首页设置 && 已过过期时间且过期时间有效 && 频道未被隐藏 && 已标记过 && 当前处于首页
     *
     * @return 是否展示带首页设置的刷新头
     */
    private boolean canShowHomeSettingHeader() {
        // The != -1 test is needed because -1 counts as no valid expiry time. The current time is
        // always greater than -1, so the > test alone would pass. With an expiry of 1000 and a
        // current time of 2000, both tests pass.
        String fromId = channelData.channel.fromId;
        return HomePageSettingConfig.getInstance().isChannelSupportHomeSetting(fromId) &&
                System.currentTimeMillis() > HomePageSettingConfig.getInstance().getChannelExpiredTime(fromId) &&
                HomePageSettingConfig.getInstance().getChannelExpiredTime(fromId) != -1 && !ChannelManager.getInstance().isHomeSettingHidden(fromId) &&
                isShowHomeSettingHeader && getKuaiShouFragment().getActivity() instanceof NavibarHomeActivity;
    }

    private NormalChannelRequest createRequestWhenGetList() {
        return NormalChannelRequest.newBuilder(channelData).build();
    }

    private void sendRequestWhenGetList() {
        sendRequestWhenGetList(createRequestWhenGetList());
    }

    /**
     * The flags are set before the request is sent, so that whichever completion callback runs can
     * see why the list was refreshed.
     */
    private void uploadVideoChanged(boolean scrollToTop) {
        this.isUpLoad = true;
        this.scrollToTop = scrollToTop;
        sendRequestWhenGetList(createRequestWhenGetList());
    }

    @Override
    public void changePtrHeaderInfo() {
        if (canShowHomeSettingHeader()) {
            IChannelRefreshHeaderWithHomeSettingPresenter.IChannelHeaderWithHomeSettingView headerView = ChannelRefreshHeaderWithHomeSetting
                    .createBothTranslateHeaderWithWrapContentHeight(view.context(), ChannelRefreshHeaderWithHomeSettingModel
                            .fromChannelData(channelData));
            // The home-setting header replaces the refresh header at once, and sharing is turned
            // off while it is shown.
            refreshPresenter.setRefreshHeaderViewNow(headerView);
            showShare = false;
        } else {
            changePtrHeaderInfoNow();
        }
        //不管是否展示，都进行标记
        isShowHomeSettingHeader = true;
    }

    public KuaiShouChannelFragment getKuaiShouFragment() {
        return ((KuaiShouChannelFragment)view);
    }

    /**
     * -1 is treated as no target. A null list view also returns early because there is nothing to
     * scroll. The scroll itself happens later, in onGetListSuccess, after the fresh list arrives.
     */
    public void handleForceScrollPosition(int forceScrollPosition) {
        if (forceScrollPosition == -1) {
            return;
        }
        if (newsListView == null) {
            return;
        }
        needForceScroll = true;
        this.forceScrollPosition = forceScrollPosition;
        sendRequestWhenGetList();
    }

    public void handleInitPosition(int position) {
        this.initFirstPosition = position;
    }

    @Override
    public void onGetListFail(Throwable throwable) {
        // On failure the fragment is told about the upload, and any pending scroll is dropped
        // without scrolling.
        if (isUpLoad) {
            ((KuaiShouChannelFragment) view).onVideoUploadedFail(throwable);
            isUpLoad = false;
        }
        if (needForceScroll) {
            needForceScroll = false;
            forceScrollPosition = -1;
        }
    }

    /**
     * The event is sticky and delivered on the main thread. A published upload refreshes and
     * scrolls to the top. A given-up task refreshes without scrolling. Any other subtype triggers
     * no request but is still removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveUploadVideoEvent(UploadVideoEvent event) {
        if (event instanceof UploadVideoPublishedEvent) {
            uploadVideoChanged(true);
        } else if (event instanceof TaskGiveUpEvent) {
            uploadVideoChanged(false);
        }
        // Removing the sticky event stops EventBus from delivering it again at the next
        // registration, which would send another refresh.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // Each user-triggered refresh path resets the upload state before it delegates to the
        // parent.
        UploadManager.getInstance().resetUploadState();
        super.sendRequestWhenClickRefresh();
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        UploadManager.getInstance().resetUploadState();
        super.sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenQuitApp() {
        UploadManager.getInstance().resetUploadState();
        super.sendRequestWhenQuitApp();
    }

    @Override
    public void sendRequestWhenReFetch() {
        UploadManager.getInstance().resetUploadState();
        // A re-fetch goes through the re-fetch path of the parent.
        super.sendRequestWhenReFetch();
    }

    @Override
    public void onGetListSuccess(ChannelResponse channelResponse) {
        if (isUpLoad) {
            ((KuaiShouChannelFragment) view).onVideoUploadedSuccess(channelResponse, scrollToTop);
            isUpLoad = false;
        }
        // Example: handleInitPosition(-2) then handleForceScrollPosition(5). On success the list
        // scrolls to 5, initFirstPosition becomes 0, and the report receives 0 and 5. The target
        // is then cleared back to -1.
        if (needForceScroll) {
            if (forceScrollPosition != -1) {
                newsListView.smoothScrollToPosition(forceScrollPosition);
            }
            if (initFirstPosition < 0) {
                initFirstPosition = 0;
            }
            CardExposureReporter.getInstance().reportExposure(view.context(), getUniqueId(), newsListView, newsAdapter, initFirstPosition, forceScrollPosition, false);
            forceScrollPosition = -1;
            needForceScroll = false;
        }
    }

}
