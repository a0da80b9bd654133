/*
 * Holds the data behind the ad refresh header: the channel, its group resolved through
 * ChannelManager, the list of ad configs, and the config currently shown. It also works out how
 * long the header should stay after a refresh. startRefresh and finishRefresh bracket a refresh to
 * measure its length, and setShowDuration records how long the current ad wants to be seen;
 * delayDuration combines the two. The config list is kept by reference, so changes made through
 * ptrConfigList() also change the caller's list.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.util.GroupUtil;

import java.util.List;

import unnamed.ChannelManager;

/**
 * Model of AdChannelRefreshHeader,
 * Get necessary data to show ad pull to refresh header
 */
public class AdChannelRefreshModel {

    private static final int DEFAULT_DELAY_DURATION = 1500;

    private final Channel channel;
    private final Group group;
    private final List<PTRConfig> ptrConfigList;
    private PTRConfig currentPtrConfig;

    /**
     * -1 means "not measured". Both duration fields must be set for delayDuration to stretch past
     * the default.
     */
    private int mRefreshDuration = -1;
    private int mShowDuration = -1;

    private long mRefreshStartTime = -1;

    private AdChannelRefreshModel(Channel channel, Group group, List<PTRConfig> ptrConfigList) {
        this.channel = channel;
        this.group = group;
        this.ptrConfigList = ptrConfigList;
    }

    /**
     * Create {@link AdChannelRefreshModel} from a {@link ChannelData}
     */
    public static AdChannelRefreshModel createFromChannelData(ChannelData channelData,
                                                              List<PTRConfig> ptrConfigList) {
        Group group = ChannelManager.getInstance().getGroupById(channelData.groupFromId);
        return new AdChannelRefreshModel(channelData.channel, group, ptrConfigList);
    }

    public Channel channel() {
        return channel;
    }

    public PTRConfig currentPtrConfig() {
        return currentPtrConfig;
    }

    public int delayDuration() {
        int delay;
        // Stretches the delay only when the ad needs more than refresh time plus the default.
        // Example: show 5000, refresh 2000 gives 5000 > 3500, so the delay is 5000 + 1500 − 2000 =
        // 4500. With show 3000 and refresh 2000, 3000 > 3500 fails and the delay is 1500.
        if (mShowDuration != -1 && mRefreshDuration != -1
            && mShowDuration > mRefreshDuration + DEFAULT_DELAY_DURATION) {
            delay = mShowDuration + DEFAULT_DELAY_DURATION - mRefreshDuration;
        } else {
            delay = DEFAULT_DELAY_DURATION;
        }
        return delay;
    }

    /**
     * Should call at end of refreshing,
     * For the sake of calculate the delay time,
     */
    public void finishRefresh() {
        // Measured from the time stored by startRefresh, so startRefresh must come first.
        mRefreshDuration = (int) (System.currentTimeMillis() - mRefreshStartTime);
    }

    public Group group() {
        return group;
    }

    public int groupBackgroundColor() {
        // Returns GroupUtil's color for the resolved group, which may be null if ChannelManager
        // has no group with that id.
        return GroupUtil.getBackgroundColorFrom(group);
    }

    public boolean isPtrConfigListEmpty() {
        return ptrConfigList == null || ptrConfigList.isEmpty();
    }

    public List<PTRConfig> ptrConfigList() {
        return ptrConfigList;
    }

    public int refreshDuration() {
        return mRefreshDuration;
    }

    public void resetShowDuration() {
        mShowDuration = -1;
    }

    public void setCurrentConfig(PTRConfig config) {
        this.currentPtrConfig = config;
    }

    public void setShowDuration(int showDuration) {
        this.mShowDuration = showDuration;
    }

    public int showDuration() {
        return mShowDuration;
    }

    /**
     * Should call at beginning of refreshing,
     * For the sake of calculate the delay time
     */
    public void startRefresh() {
        mRefreshStartTime = System.currentTimeMillis();
        // Clears the previous duration so delayDuration falls back to the default until this
        // refresh finishes.
        mRefreshDuration = -1;
    }
}
