/*
 * Turns a tapped card's display info into navigation: the action type picks the destination and
 * the action string is its target. Article, URL, channel and full-screen actions go to the
 * collection utilities. An immersion action first builds a Channel from the target and the card
 * title. createFrom uses the empty constructor, while the other constructor passes an adapter,
 * context and refresh data to the base helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class DiscoveryListCardActionHelper extends BaseCardViewActionHelper<ThemeRecommendSingleImageCard> {

    public static DiscoveryListCardActionHelper createFrom() {
        return new DiscoveryListCardActionHelper();
    }

    public void onClick(Card mCard){
        if (mCard != null && mCard.mDisplayInfo != null) {
            String action = mCard.mDisplayInfo.actionType;
            String actionDetail = mCard.mDisplayInfo.action;

            // An empty target or a null type ends the click with no navigation.
            if (TextUtils.isEmpty(actionDetail) || action == null) {
                return;
            }
            // A null actionType returns above before the string switch; unknown types are
            // ignored.
            switch (action) {
                case "article":
                    DiscoveryCollectionUtils.launchArticle(context, actionDetail);
                    break;
                case "url":
                    DiscoveryCollectionUtils.launchUrl(context, actionDetail);
                    break;
                case "channel":
                    launchSimpleChannel(actionDetail);
                    break;
                case "immersion":
                    launchVideo(mCard, actionDetail);
                    break;
                case "full_screen_immersive":
                    DiscoveryCollectionUtils.launchShortVideo(context, actionDetail,null);
                    break;
            }
        }
    }

    public DiscoveryListCardActionHelper() {
    }

    public DiscoveryListCardActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    private void launchSimpleChannel(String channelId) {
        DiscoveryCollectionUtils.launchSimpleChannel(this.context, channelId);
    }

    /**
     * The action target becomes the channel's fromId and the card title its name. For example, a
     * card titled "Cats" with target "c12" passes a channel with fromId c12 and name Cats.
     */
    private void launchVideo(Card card, String channelId) {
        Channel channel = new Channel();
        channel.fromId = channelId;
        channel.name = card.title;
        DiscoveryCollectionUtils.launchImmerseVideo(context, channel, null);
    }

}
