/*
 * Reports a search click with the channel's fromId and id plus the current ChannelState channel.
 * It then opens channel search keyed on the channel id, or on fromId when id is empty. A null
 * channel does nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.search.SearchChannelActivity;

import unnamed.ChannelState;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StringUtil;

public class XiMaFMSearchViewActionHelper extends BaseCardViewActionHelper<XiMaFMSearchCard> {


    public void onClick(Context context, Channel channel){
        if (channel == null) {
            return;
        }
        // The ChannelState singleton is read at click time, so the event carries its values at
        // that moment.
        new ReportEvent.Builder(1401).setPage(203).setFromId(channel.fromId).setId(channel.id)
                .setChannelFromId(ChannelState.getInstance().channelFromId)
                .setChannelName(ChannelState.getInstance().channelName).report();
        SearchChannelActivity.launchSearchActivity(context, null,
                "", StringUtil.isEmpty(channel.id) ? channel.fromId : channel.id,
                ResourceUtils.getString(2131822405), false, 1, 1);
    }
}
