/*
 * Decides after a news list response whether to insert a home-page-setting card, builds it with a
 * channel-dependent title and tip, reports an event and inserts it into the shared list. The gates
 * run in order: the navibar flag, then, except for the "-999" channel with the home setting plugin
 * enabled, support, block status and expiry. Its navibar test accepts everything
 * AddCardBaseConsumer's does and also insight channels. The card goes at a LoadMoreEvent's end
 * position and at the head for any other response.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.HomeSettingPlugin;
import unnamed.LoadMoreEvent;
import unnamed.NewsListResponse;
import unnamed.PluginManager;
import unnamed.ReportEvent;

public class AddHomePageSettingCardConsumer implements Consumer<NewsListResponse> {
    private String groupFromId;
    private String channelFromId;

    private List<Card> localList;

    private boolean mIsInChannelNavibar = false;


    /**
     * True when there is no API URL and the ranker is not "search", when the URL is the theme news
     * list path, or when Channel.isInsight accepts the channel. A null apiUrl counts as empty.
     */
    public static boolean isInChannelNavibar(NormalChannelRequest request) {
        return (TextUtils.isEmpty(request.channel.apiUrl)
                && !TextUtils.equals(request.ranker, "search"))
                || TextUtils.equals(request.channel.apiUrl, "/channel/news-list-for-theme")
                || Channel.isInsight(request.channel);
    }

    public AddHomePageSettingCardConsumer(String groupFromId, String channelFromId, List<Card> localList, boolean mIsInChannelNavibar) {
        this.groupFromId = groupFromId;
        this.channelFromId = channelFromId;
        this.localList = localList;
        this.mIsInChannelNavibar = mIsInChannelNavibar;
    }

    @Override
    public void accept(NewsListResponse newsListResponse) throws Exception {
        // Computed before the navibar check, so the plugin lookup happens on every call.
        boolean isHomePageSetting = TextUtils.equals(channelFromId, "-999")
                && PluginManager.getInstance().getPlugin(HomeSettingPlugin.class).isEnabled();
        if (!mIsInChannelNavibar) {
            return;
        }
        // Only the home-setting case bypasses these gates; every other channel must pass all
        // three.
        if (!isHomePageSetting) {
            if (!HomePageSettingConfig.getInstance().isChannelSupportHomeSetting(channelFromId)) {
                return;
            }
            if (ChannelManager.getInstance().isChannelBlocked(channelFromId)) {
                return;
            }
            // Example: an expiry of 5000 with a current time of 4999 returns early; at 5000 or
            // later the card is built.
            long expiredTimestamp = HomePageSettingConfig.getInstance().getChannelExpiredTime(channelFromId);
            // -1 means the card never expires, otherwise wait until the expiry time has passed
            if (expiredTimestamp == -1 || System.currentTimeMillis() < expiredTimestamp) {
                return;
            }
        }
        HomePageSettingCard.Builder builder = new HomePageSettingCard.Builder()
                .setMId(channelFromId)
                .setmGroupFromId(groupFromId);
        // This default tip is kept for every branch except the home-setting one, which overwrites
        // it.
        builder.setFunctionTips(AppContext.getContext().getString(2131822012));
        if (isHomePageSetting) {
            builder.setMTitle(AppContext.getContext().getString(2131821644));
            builder.setFunctionTips(AppContext.getContext().getString(2131821467));
        } else if (TextUtils.equals(channelFromId, "-999")) {
            builder.setMTitle(AppContext.getContext().getString(2131820759));
        } else if (TextUtils.equals(channelFromId, "-998")) {
            builder.setMTitle(AppContext.getContext().getString(2131820757));
        } else if (TextUtils.equals(channelFromId, "u25582")) {
            builder.setMTitle(AppContext.getContext().getString(2131820760));
        } else {
            builder.setMTitle(AppContext.getContext().getString(2131820758));
        }
        HomePageSettingCard card = builder.build();
        // The report happens only after all gates pass, just before the insertion.
        new ReportEvent.Builder(2501).setPosition(17).setItemType(1059).setChannelId(channelFromId).report();
        // The end position must lie in 0..size or List.add throws IndexOutOfBoundsException.
        if (newsListResponse instanceof LoadMoreEvent)
            localList.add(((LoadMoreEvent) newsListResponse).getEndPosition(), card);
        else
            localList.add(0, card);
    }
}
