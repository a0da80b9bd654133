/*
 * Sends a report event, then opens the home activity on group "g181" with the id of the channel
 * found under "-999" and "g181" (or an empty string if none) and the sub-channel flag always true.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ChannelManager;
import unnamed.ReportEvent;

public class DiscoveryLoadingFinishHelper {
    public DiscoveryLoadingFinishHelper() {}

    private void reportLog() {
        new ReportEvent.Builder(300).setPage(5000).setTargetPage("NavibarHome").send();
    }

    public void launchHomePage(Activity activity) {
        // A null or finishing activity skips both the report and the launch.
        if (activity != null && !activity.isFinishing()) {
            reportLog();
            boolean hasSubChannel = true;
            Channel channel = ChannelManager.getInstance().getChannel("-999", "g181");
            NavibarHomeActivity.launchToGroup(activity, "g181",
                    (channel == null ? "" : channel.id), hasSubChannel);
        }
    }
}
