/*
 * Reports a click event carrying the given category, then opens the channel search screen for the
 * tapped channel. A null channel does nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.search.SearchChannelActivity;

import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StringUtil;

public class XiMaAlbumSearchViewActionHelper extends BaseCardViewActionHelper<XiMaFMSearchCard> {

    public void onClick(Context context, Channel channel, String category){
        if (channel == null) {
            return;
        }
        new ReportEvent.Builder(1401)
                .setPage(303)
                .put("category", category)
                .report();

        // Keys the search on the channel id, falling back to fromId when id is empty. For example,
        // id "" with fromId "x1" searches "x1".
        SearchChannelActivity.launchSearchActivity(context, null,
                "", StringUtil.isEmpty(channel.id) ? channel.fromId : channel.id,
                ResourceUtils.getString(2131822405), false, 1, 1);
    }
}
