/*
 * Base presenter for navigation-bar channels that drive a NormalRefreshPresenter. It turns each
 * refresh trigger into a NormalChannelRequest and forwards it to refreshPresenter, and it keeps
 * the pull-to-refresh header in step with whether the channel can be shared. Building a header
 * reads view.context(), so setBaseNormalChannelView must run before a header switch can happen.
 * The showShare field records which header is installed, and create and every successful refresh
 * check it again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderWithShare;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.AccountManager2;
import unnamed.ChannelSettings;
import unnamed.StringUtil;

/**
 * 所有普通频道(非视频过滤为反馈的频道)即 refreshPresenter 为 NormalRefreshPresenter 的频道
 * 都应该继承这个 Presenter
 */
public abstract class BaseNormalChannelPresenter extends BaseChannelPresenter<NormalChannelRequest> implements INormalChannelPresenter {

    /**
     * Set only through setBaseNormalChannelView; read for its Context whenever a header is built.
     */
    public INormalChannelView view;
    /**
     * Records whether the share header was the last one installed. It starts false, so the first
     * check installs the share header when sharing is allowed and installs nothing otherwise.
     */
    public boolean showShare;

    private NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase;


    public BaseNormalChannelPresenter(
            ChannelData channelData,
            ChannelBookStateChangeUseCase bookStateChangeUseCase,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            DecreaseRefCountUseCase decreaseRefCountUseCase,
            ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
            NotifyRepositorySomeDataChangeUseCase notifyUseCase,
            NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, bookStateChangeUseCase,
                increaseRefCountUseCase, decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase, normalRefreshPresenter);
        this.notifyRepositorySomeDataChangeUseCase = notifyUseCase;
    }

    /**
     * Read from the account singleton each time a request is built, so every request carries the
     * current value.
     */
    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    /**
     * Sharing is allowed only when all three conditions hold: the location is NAVI or APP_PREVIEW,
     * canBeShared is true, and the channel is not the recommend channel. For example, a shareable
     * recommend channel shown in NAVI still returns false.
     */
    private boolean canShowShare() {
        ChannelData.Location location = channelData.location;
        Channel channel = channelData.channel;
        return (location == ChannelData.Location.NAVI || location == ChannelData.Location.APP_PREVIEW) &&
                channel.canBeShared() &&
                !Channel.isRecommendChannel(channel);
    }

    /**
     * Used for load-more and re-fetch. Unlike sendRefreshRequest, it sets no refresh type and no
     * forced doc id, and it leaves the pending settings untouched.
     */
    private NormalChannelRequest createRequest() {
        return NormalChannelRequest.newBuilder(channelData)
                .lastReadDocId(addLastReadDocId())
                .isRequestHistory(isRequestReadHistory)
                .isInChannelNavibar(true)
                .build();
    }

    /**
     * Callers pass 1 for click and pull refresh, 2 when quitting the app and 0 for timer refresh.
     */
    private void sendRefreshRequest(int requestType) {
        // The channel counts as pending if either its id or its fromId equals the pending channel
        // id. For example, a channel whose fromId matches is forced even though its own id
        // differs.
        boolean isForceRequest = StringUtil.isEqual(channelData.channel.id, ChannelSettings.getPendingChannelId())
                || StringUtil.isEqual(channelData.channel.fromId, ChannelSettings.getPendingChannelId());
        String pendingDocId = ChannelSettings.getPendingDocId();
        // The pending doc is only forced when this channel is the pending one
        String forceDocId = StringUtil.isEmpty(pendingDocId) || !isForceRequest ? "" : pendingDocId;
        // The pending doc id and from id are cleared on every refresh, whether or not this channel
        // matched, while the pending channel id is left as it was.
        ChannelSettings.setPendingDocId(null);
        ChannelSettings.setPendingFromId(null);
        NormalChannelRequest request = NormalChannelRequest.newBuilder(channelData)
                .forceDocId(forceDocId)
                .lastReadDocId(addLastReadDocId())
                .refreshType(requestType)
                .isInChannelNavibar(true)
                .isRequestHistory(isRequestReadHistory)
                .build();
        refreshPresenter.refreshDataWithRequest(request);
    }

    /**
     * Rebuilds the header only when the state changes: share to plain when sharing is no longer
     * allowed, plain to share when it becomes allowed. When showShare already matches
     * canShowShare, nothing is rebuilt.
     */
    @Override
    public void changePtrHeaderInfo() {
        boolean canShowShare = canShowShare();
        if (showShare && !canShowShare) {
            showShare = false;
            IRefreshHeaderPresenter.IRefreshHeaderView header = ChannelRefreshHeader.createBothTranslateHeaderWithWrapContentHeight(
                    view.context(), ChannelRefreshHeaderModel.fromChannelData(channelData)
            );
            refreshPresenter.setRefreshHeaderView(header);
        } else if (!showShare && canShowShare) {
            showShare = true;
            IRefreshHeaderPresenter.IRefreshHeaderView header = ChannelRefreshHeaderWithShare.createBothTranslateHeaderWithWrapContentHeight(
                    view.context(), ChannelRefreshHeaderModel.fromChannelData(channelData)
            );

            refreshPresenter.setRefreshHeaderView(header);
        }
    }

    /**
     * Applies the same transitions as changePtrHeaderInfo but installs the header through
     * setRefreshHeaderViewNow. It is not declared in the interface, so callers need this concrete
     * type.
     */
    public void changePtrHeaderInfoNow() {
        boolean canShowShare = canShowShare();
        if (showShare && !canShowShare) {
            showShare = false;
            IRefreshHeaderPresenter.IRefreshHeaderView header = ChannelRefreshHeader.createBothTranslateHeaderWithWrapContentHeight(
                    view.context(), ChannelRefreshHeaderModel.fromChannelData(channelData)
            );
            refreshPresenter.setRefreshHeaderViewNow(header);
        } else if (!showShare && canShowShare) {
            showShare = true;
            IRefreshHeaderPresenter.IRefreshHeaderView header = ChannelRefreshHeaderWithShare.createBothTranslateHeaderWithWrapContentHeight(
                    view.context(), ChannelRefreshHeaderModel.fromChannelData(channelData)
            );
            refreshPresenter.setRefreshHeaderViewNow(header);
        }
    }

    /**
     * The header is checked only after the base create has run.
     */
    @Override
    public void create() {
        super.create();
        changePtrHeaderInfo();
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        sendRefreshRequest(1);
    }

    @Override
    public void sendRequestWhenLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        sendRefreshRequest(1);
    }

    @Override
    public void sendRequestWhenQuitApp() {
        sendRefreshRequest(2);
    }

    @Override
    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(createRequest());
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        sendRefreshRequest(0);
    }

    /**
     * Keeps the view twice: the base class receives it as a plain channel view, and this field
     * keeps the narrower type that exposes context().
     */
    public void setBaseNormalChannelView(INormalChannelView channelView) {
        setBaseChannelView(channelView);
        this.view = channelView;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Checking the header after the base handling lets it follow canShowShare after every
     * successful refresh.
     */
    @Override
    public void onRefreshSuccess(ChannelResponse data) {
        super.onRefreshSuccess(data);
        changePtrHeaderInfo();
    }
}
