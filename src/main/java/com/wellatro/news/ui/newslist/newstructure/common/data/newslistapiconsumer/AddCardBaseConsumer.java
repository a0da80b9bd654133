/*
 * Decides whether a home-page-setting card should go into a shared card list after a news list
 * response arrives, then builds it, reports an event and inserts it. accept runs its gates in
 * order: the navibar flag first, then, unless the channel is "-999" with the home setting plugin
 * enabled, channel support, block status and expiry time. The card goes at the load-more end
 * position for LoadMoreEvent responses and at the head for any other response. The list is kept by
 * reference and changed in place, so the caller's own list shows the insertion.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import android.text.TextUtils;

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

public class AddCardBaseConsumer implements Consumer<NewsListResponse> {
    private String groupFromId;
    private String channelFromId;

    private List<Card> localList;

    private boolean isInChannelNavibar = false;

    public AddCardBaseConsumer(String groupFromId, String channelFromId, List<Card> localList, boolean isInChannelNavibar) {
        this.groupFromId = groupFromId;
        this.channelFromId = channelFromId;
        this.localList = localList;
        this.isInChannelNavibar = isInChannelNavibar;
    }

    @Override
    public void accept(NewsListResponse newsListResponse) throws Exception {
        // This is computed before the navibar check, so the plugin lookup runs on every call. It
        // is true only for channel "-999" when the home setting plugin reports enabled.
        boolean isHomePageSetting = TextUtils.equals(channelFromId, "-999")
                && PluginManager.getInstance().getPlugin(HomeSettingPlugin.class).isEnabled();
        if (!isInChannelNavibar) {
            return;
        }
        // The home-setting case skips all three gates below. Any other channel must be supported,
        // not blocked, and past its expiry time.
        if (!isHomePageSetting) {
            if (!HomePageSettingConfig.getInstance().isChannelSupportHomeSetting(channelFromId)) {
                return;
            }
            if (ChannelManager.getInstance().isChannelBlocked(channelFromId)) {
                return;
            }
            // Example: with an expiry of 1000 and a current time of 999 the card is held back; at
            // 1000 or later it is shown.
            long expiredTimestamp = HomePageSettingConfig.getInstance().getChannelExpiredTime(channelFromId);
            // -1 means the card never expires, otherwise wait until the expiry time has passed
            if (expiredTimestamp == -1 || System.currentTimeMillis() < expiredTimestamp) {
                return;
            }
        }
        HomePageSettingCard card = buildCardData(isHomePageSetting);
        // The event is reported only after every gate has passed, just before the insertion.
        new ReportEvent.Builder(2501).setPosition(17).setItemType(1059).setChannelId(channelFromId).report();
        addData(newsListResponse, card);
    }

    /**
     * Lets callers choose the title, tip and card type by resource id. Unlike the private
     * overload, it sets a card type and does not pick the title from the channel id.
     */
    public HomePageSettingCard buildCardData(int titleResId, int tipResId, String cardType) {
        return new HomePageSettingCard.Builder()
                .setMId(channelFromId)
                .setmGroupFromId(groupFromId)
                .setMTitle(AppContext.getContext().getString(titleResId))
                .setFunctionTips(AppContext.getContext().getString(tipResId))
                .setCardType(cardType).build();
    }

    /**
     * The tip gets a default and is overwritten only in the home-setting branch. The title is
     * picked by channel id, and "-999" reaches its own branch only when the plugin is off.
     */
    private HomePageSettingCard buildCardData(boolean isHomePageSetting) {
        HomePageSettingCard.Builder builder = new HomePageSettingCard.Builder()
                .setMId(channelFromId)
                .setmGroupFromId(groupFromId);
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
        return builder.build();
    }

    /**
     * True when the channel has no API URL and the ranker is not "search", or when the URL is the
     * theme news list path. TextUtils.isEmpty treats null as empty, so a null apiUrl counts as no
     * URL.
     */
    public static boolean isInChannelNavibar(NormalChannelRequest request) {
        return (TextUtils.isEmpty(request.channel.apiUrl)
                && !TextUtils.equals(request.ranker, "search"))
                || TextUtils.equals(request.channel.apiUrl, "/channel/news-list-for-theme");
    }

    /**
     * A LoadMoreEvent inserts at its end position, which must lie in 0..size or List.add throws
     * IndexOutOfBoundsException. Any other response puts the card first.
     */
    public void addData(NewsListResponse newsListResponse, HomePageSettingCard card) {
        if (newsListResponse instanceof LoadMoreEvent)
            localList.add(((LoadMoreEvent) newsListResponse).getEndPosition(), card);
        else
            localList.add(0, card);
    }


    /**
     * Removes by equals, so only the first matching card is removed; a card that is not present
     * leaves the list unchanged.
     */
    public void removeData(HomePageSettingCard card) {
        localList.remove(card);
    }

    public List<Card> getLocalList() {
        return localList;
    }

    /**
     * After a swap, later insertions and removals act on the new list and the old one is no longer
     * touched.
     */
    public void setLocalList(List<Card> localList) {
        this.localList = localList;
    }


    public boolean isInChannelNavibar() {
        return isInChannelNavibar;
    }

    public void setInChannelNavibar(boolean inChannelNavibar) {
        isInChannelNavibar = inChannelNavibar;
    }

    public String getChannelFromId() {
        return channelFromId;
    }

    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
    }

    public String getGroupFromId() {
        return groupFromId;
    }

    public void setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
    }

}
