/*
 * Opens a channel from a card. It first resolves the channel's group, then does one of four
 * things: forces the home screen, routes to the home channel, opens the group inside the current
 * home feed, or launches the channel as a standalone page. Both context and refreshData are set by
 * updateRefreshDataAndContext. refreshData only decides one flag on the force-to-home path.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.LocalDocInFeedHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.ChannelState;
import unnamed.FeedNavigator;
import unnamed.GroupHelper;

public class ChannelAction implements ITemplateAction<ChannelAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        String channelFromId = data.fromId;
        // The group is looked up by the explicit group_fromId first, then derived from the channel
        // fromId through GroupHelper. It may still be null after both lookups.
        Group group = null;
        if (!TextUtils.isEmpty(data.group_fromId)) {
            group = AccountManager2.getInstance().getGroupData().getGroupById(data.group_fromId);
        }
        if (group == null) {
            group = GroupHelper.getGroup(channelFromId);
        }
        // When the caller is not already the home activity, force_to_home overrides every later
        // branch, including create. The home activity is launched on a fixed group with this
        // channel. The last flag is true only when refreshData carries a pushMeta.
        if (data.force_to_home && !(context instanceof NavibarHomeActivity)) {
            NavibarHomeActivity.launchToGroup((Activity) context, "g181", channelFromId, false, true, refreshData != null && refreshData.pushMeta != null);
            return;
        }
        if (data.create) {
            // With create set, the home channel is opened under the resolved group. When no group
            // was found, it uses the same fixed group id as the force-to-home path.
            ChannelRouter.gotoHomeChannel(group != null ? group.fromId : "g181", channelFromId);
        } else {
            // The in-feed path needs all three conditions: a group exists, that group's fromId
            // equals the current home channel id, and the context is the home activity. Anything
            // else falls through to a standalone channel page.
            if (group != null && TextUtils.equals(group.fromId, ChannelState.getInstance().homeChannelId)
                    && context instanceof NavibarHomeActivity) {
                if (!TextUtils.isEmpty(data.doc_id)) {
                    LocalDocInFeedHelper.getInstance().setChannelFromIdAndDocId(data.fromId, data.doc_id);
                }
                FeedNavigator.getInstance().openGroup(group.fromId, channelFromId);
                // After the group is opened, the current channel is set back to the home channel
                // id.
                FeedNavigator.getInstance().setCurrentChannel(ChannelState.getInstance().homeChannelId);
            } else {
                Channel channel = new Channel();
                channel.fromId = channelFromId;
                channel.name = data.name;
                // This one fromId gets a fixed name, the video_waterfall type and subscribability,
                // in place of the card's name.
                if (TextUtils.equals(channelFromId, "v33616")) {
                    channel.name = "小视频";
                    channel.type = "video_waterfall";
                    channel.setCanSubscribe();
                }
                ChannelRouter.launchNormalChannel((Activity) context, channel, "");
            }
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    public static class Data implements IActionData {
        public String fromId;
        public String name;
        public boolean create;
        public String group_fromId;
        public boolean force_to_home;
        // document to position the feed on when the home channel is shown
        public String doc_id;

    }
}
