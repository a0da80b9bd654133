/*
 * Opens the album detail page for a paid audio card through XimaRouterActivity, then reports a
 * click event and marks the card read. Channel and group ids come from refreshData when it is
 * present. When it is missing, the channel ids become empty strings and the group ids come from
 * the ChannelState defaults. createFrom is a factory for the no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.AccountManager2;
import unnamed.ChannelState;
import unnamed.MediaReportFactory;
import unnamed.ReportEvent;

/**
 * 付费fm点击打开详情页。
 */
public class FmPayCardViewActionHelper extends NewsBaseCardViewHelper<FMPayAudioCard> {
    public FmPayCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }
    public static FmPayCardViewActionHelper createFrom() {
        return new FmPayCardViewActionHelper();
    }

    public FmPayCardViewActionHelper() {
        super();
    }

    @Override
    public void openDoc(FMPayAudioCard card) {
        // A null card is ignored: nothing is launched, reported or marked read.
        if (card == null) {
            return;
        }
        // The report element is built from the card and refreshData and passed along with the
        // launch.
        MediaReportElement element = MediaReportFactory.create(card, refreshData);
        XimaRouterActivity.launchToAlbumDetailPage(context, card.id, "album", null, element);
        // Both refreshData and its channel must be non-null for a real id. For example, a
        // refreshData with a null channel gives "" for both channel ids but still supplies its own
        // group ids.
        String channelId = refreshData != null && refreshData.channel != null ? refreshData.channel.id : "";
        String channelFromId = refreshData != null && refreshData.channel != null ? refreshData.channel.fromId : "";
        // The ChannelState fallback applies only when refreshData itself is null; a non-null
        // refreshData with a null groupId passes that null into the report.
        String groupId = refreshData != null ? refreshData.groupId : ChannelState.getInstance().defaultGroupId;
        String groupFromId = refreshData != null ? refreshData.groupFromId : ChannelState.getInstance().defaultGroupFromId;
        new ReportEvent.Builder(26)
                .setAction(95)
                .setChannelId(channelId)
                .setChannelFromId(channelFromId)
                .setDocId(card.id)
                .setGroupId(groupId)
                .setGroupFromId(groupFromId)
                .setImpId(card.impId)
                .setCardType(17)
                .report();

        // The card is marked read only after the page is launched and the event is reported.
        AccountManager2.getInstance().markRead(card.id, null);
    }
}
