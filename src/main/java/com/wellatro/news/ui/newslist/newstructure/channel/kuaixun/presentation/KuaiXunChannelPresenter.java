/*
 * Builds and sends requests for the quick-news channel and feeds tag lists back to its fragment.
 * Every request is a KuaixunChannelRequest holding the channel data, AccountManager2's
 * lastReadDocId, a flag, the read-history setting and a tab fromId, passed to the injected refresh
 * presenter. Cached and refreshed results call updateTagData on the fragment and record tagList
 * and tagListSize, which the fragment reads while scrolling. setView must be called before any
 * callback, since those callbacks dereference view; the fragment also changes fromId on tab
 * events.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.CachedNewsList;
import unnamed.DebugToast;
import unnamed.ReportEvent;

/**
 * 快讯频道
 */

@RefreshScope
public class KuaiXunChannelPresenter extends BaseChannelPresenter<KuaixunChannelRequest> {

    /**
     * The last non-empty tag list received; an empty or null result leaves the previous one in
     * place.
     */
    public List<KuaixunTagBean> tagList;

    private KuaiXunChannelFragment view;
    // Tab项的fromId，在有频道多个Tab时使用
    private String fromId ="";
    /**
     * -1 until a tag list arrives; the fragment's scroll listener shows the tag strip only when
     * this exceeds 1.
     */
    public int tagListSize = -1;

    @Inject
    public KuaiXunChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase bookStateChangeUseCase,
                                   IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase,
                                   ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, KuaixunRefreshPresenter refreshPresenter) {
        super(channelData, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, refreshPresenter);
    }

    /**
     * Every request carries the last read document id held by AccountManager2.
     */
    private String addLastReadDocId() {
        return AccountManager2.getInstance().lastReadDocId;
    }

    @Override
    public void create() {
        super.create();
    }

    public String getFromId(){
        return fromId;
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> data) {
        super.onReadCacheSuccess(data);
        // Only a cache whose first item is a QuickNewsTagCard updates the tag strip and fields;
        // other caches leave them unchanged.
        if (data.itemList != null && data.itemList.size() > 0 && data.itemList.get(0) instanceof QuickNewsTagCard) {
            view.updateTagData(((QuickNewsTagCard) data.itemList.get(0)).contentList);
            tagListSize = ((QuickNewsTagCard) data.itemList.get(0)).contentList.size();
            tagList = ((QuickNewsTagCard) data.itemList.get(0)).contentList;
        }
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // A view without a context is detached, so no toast is attempted.
        if (view.getContext() == null) {
            return;
        }
        // Fetch failures other than NullDataException show their refreshTip as a debug toast.
        if (!(e instanceof NullDataException) && e instanceof BaseFetchDataFailException) {
            String refreshTip = ((BaseFetchDataFailException) e).refreshTip();
            DebugToast.show(view.getContext(), refreshTip);
        }
    }

    @Override
    public void sendRequestWhenQuitApp() {
        // do nothing
    }

    public void setView(KuaiXunChannelFragment channelView) {
        super.setBaseChannelView(channelView);
        this.view = channelView;
    }

    @Override
    public void sendRequestWhenClickRefresh() {
        // A click refresh behaves exactly like a pull refresh, including its pull-down report.
        sendRequestWhenPullRefresh();
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Refetches with the loading animation, flag 1 and the current tab fromId.
        refreshPresenter.refreshWithLoadingAnimation(KuaixunChannelRequest.fromKuaixunChannelData(
                channelData, addLastReadDocId(), 1, isRequestReadHistory, getFromId()));
    }

    @Override
    public void sendRequestWhenTimerRefresh() {
        // Timer refreshes use flag 0 and an empty fromId rather than the stored tab fromId.
        sendRefreshRequest(0, "");
    }
    @Override
    public void onRefreshSuccess(ChannelResponse channelResponse) {
        super.onRefreshSuccess(channelResponse);
        // The fragment is always updated, even with a null list, while the fields change only for
        // a non-empty list; for example, a one-tag list hides the strip yet sets tagListSize to 1.
        view.updateTagData(channelResponse.channelInfo.getChannelTagList());
        if (channelResponse.channelInfo.getChannelTagList() != null && channelResponse.channelInfo.getChannelTagList().size() > 0){
            tagListSize = channelResponse.channelInfo.getChannelTagList().size();
            tagList = channelResponse.channelInfo.getChannelTagList();
        }
    }

    @Override
    public void onLoadMoreSuccess(ChannelResponse channelResponse) {
        super.onLoadMoreSuccess(channelResponse);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void sendRequestWhenLoadMore() {
        // Loads more with flag 1 and the current tab, then sends the pull-up report.
        refreshPresenter.loadMoreDataWithRequest(KuaixunChannelRequest.fromKuaixunChannelData(
                channelData, addLastReadDocId(), 1, isRequestReadHistory, getFromId()));
        new ReportEvent.Builder(302)
                .setPageType(17)
                .setAction("refresh_pullup")
                .setChannelFromId(channelData.channel.fromId)
                .setChannelId(channelData.channel.id)
                .setGroupId(channelData.groupId)
                .setGroupFromId(channelData.groupFromId)
                .setFromId(TextUtils.isEmpty(getFromId()) ? "" : getFromId())
                .setPageRef("CF_g181_t2433472")
                .report();
    }

    /**
     *
     * @param flag 这一次刷新的标志
     * @param fromId 请求的 Tab 项的 fromId
     */
    public void sendRefreshRequest(int flag, String fromId) {
        // Flag 0 is passed by tab switches and the timer; flag 1 is passed by pull and click
        // refreshes.
        refreshPresenter.refreshDataWithRequest(KuaixunChannelRequest
                .fromKuaixunChannelData(channelData, addLastReadDocId(), flag, isRequestReadHistory, fromId));
    }

    @Override
    public void sendRequestWhenPullRefresh() {
        // Refreshes the current tab with flag 1, then sends the pull-down report.
        sendRefreshRequest(1, getFromId());
        new ReportEvent.Builder(302)
                .setPageType(17)
                .setAction("refresh_pulldown")
                .setChannelFromId(channelData.channel.fromId)
                .setChannelId(channelData.channel.id)
                .setGroupId(channelData.groupId)
                .setGroupFromId(channelData.groupFromId)
                .setFromId(TextUtils.isEmpty(getFromId()) ? "" : getFromId())
                .setPageRef("CF_g181_t2433472")
                .report();
    }


    public void setFromId(String fromId) {
        this.fromId = fromId;
    }
}
