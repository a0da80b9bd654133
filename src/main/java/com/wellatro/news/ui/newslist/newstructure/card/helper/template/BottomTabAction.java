/*
 * Switches the home screen to a bottom tab named in card data, or opens a fallback channel when
 * that tab cannot be used. launchBottomTab is static so any context can call it directly.
 * processAction only parses the data and hands it over with the context stored by
 * updateRefreshDataAndContext.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.Logger2;
import unnamed.UserManager;

public class BottomTabAction implements ITemplateAction<BottomTabAction.Data> {

    private static final String TAG = "BottomTabAction";

    private Context context;

    /**
     * The fallback channel is taken when UserManager has no ChannelInfo for the tab, or when the
     * tab resolves to NONE and its info is disabled. Otherwise the tab is switched. data must be
     * non-null, and on the fallback path context is cast to Activity.
     */
    public static void launchBottomTab(Context context, Data data) {
        BottomTabType tabType = BottomTabType.fromString(data.tab);
        ChannelInfo channelInfo = UserManager.getInstance().getChannelInfo(tabType);
        if (channelInfo == null || (tabType == BottomTabType.NONE && !channelInfo.isEnabled())) {
            Channel channel = new Channel();
            channel.fromId = data.backupChannelFromId;
            // For a subscribed channel, the stored instance with the same fromId replaces the bare
            // object, so the launch carries its known fields. Otherwise only fromId is set.
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                Channel tempChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                if (tempChannel != null) {
                    channel = tempChannel;
                }
            }
            ChannelRouter.launchNormalChannel((Activity) context, channel, "");
        } else {
            // Inside the home activity the tab is switched in place. From any other Activity the
            // home activity is launched at that tab. Any other context type does nothing on this
            // branch.
            if (context instanceof NavibarHomeActivity) {
                ((NavibarHomeActivity) context).switchToBottomTabWith(BottomTabType.fromString(data.tab), data.backupChannelFromId);
                Logger2.i(TAG, "switchToBottomTabWith: data.tab=" + data.tab);
            } else if (context instanceof Activity) {
                NavibarHomeActivity.launchToTab((Activity) context, BottomTabType.fromString(data.tab), data.backupChannelFromId);
                Logger2.i(TAG, "launchToTab: data.tab=" + data.tab);
            }
        }
    }

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        launchBottomTab(context, data);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {
        public String tab;
        public String backupChannelFromId;
    }
}
