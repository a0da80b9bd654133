/*
 * After each news list response, decides whether the channel's read-history view should be
 * requested. It announces the result by posting a ChannelHistoryEvent on the default EventBus. A
 * positive history count with an expired time uses up one count and posts false. After that, the
 * insight switch, navibar flag and per-channel history switch each post false when off. On a new
 * day index the channel's history state is reset and marked before the expiry check.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelHistoryEvent;
import unnamed.ChannelHistoryManager;
import unnamed.ClickUtil2;
import unnamed.InsightConfig;
import unnamed.NewsListResponse;

public class AddReadChannelHistoryConsumer implements Consumer<NewsListResponse> {

    private boolean mIsInChannelNavibar;

    private String channelFromId;

    private boolean mIsRequestHistory;

    public AddReadChannelHistoryConsumer(String channelFromId, boolean mIsInChannelNavibar, boolean mIsRequestHistory) {
        this.channelFromId = channelFromId;
        this.mIsInChannelNavibar = mIsInChannelNavibar;
        this.mIsRequestHistory = mIsRequestHistory;
    }

    private void postEvent(boolean requestHistory) {
        EventBus.getDefault().post(new ChannelHistoryEvent(channelFromId, requestHistory));
    }

    @Override
    public void accept(NewsListResponse newsListResponse) throws Exception {
        ChannelHistoryManager channelHistoryManager = ChannelHistoryManager.getInstance();

        // Example: a count of 2 with an expiry in the past becomes 1 and posts false, which skips
        // every later check.
        int runCount = channelHistoryManager.getHistoryCount(channelFromId);
        if (runCount > 0) {
            long runTime = channelHistoryManager.getChannelExpiredTime(channelFromId);
            if (runTime < System.currentTimeMillis()) {
                channelHistoryManager.setHistoryCount(channelFromId, runCount - 1);
                postEvent(false);
                return;
            }
        }

        if (!InsightConfig.getInstance().isInsightEnabled()) {
            postEvent(false);
            return;
        }

        if (!mIsInChannelNavibar) {
            postEvent(false);
            return;
        }
        if (!channelHistoryManager.isHistoryEnabled(channelFromId)) {
            postEvent(false);
            return;
        }

        long day = channelHistoryManager.getLastUpdateDay(channelFromId);
        // A stored day index lower than the current one means a new day: the history state is
        // reset and then marked before the expiry check.
        if (day < ClickUtil2.getClickDayIndex()) {
            channelHistoryManager.resetHistory(channelFromId);
            channelHistoryManager.markHistory(channelFromId);
        }
        long time = channelHistoryManager.getChannelExpiredTime(channelFromId);
        if (time < System.currentTimeMillis()) {
            // The first three calls after expiry only increase the request count and post false.
            // From the fourth call on, if this consumer was not built for a history request, the
            // requested flag is cleared and true is posted.
            if (channelHistoryManager.getRequestCount(channelFromId) < 3) {
                channelHistoryManager.increaseRequestCount(channelFromId);
                postEvent(false);
            } else if (!mIsRequestHistory) {
                channelHistoryManager.setHistoryRequested(channelFromId, false);
                postEvent(true);
            }
        } else {
            postEvent(false);
        }
    }
}
