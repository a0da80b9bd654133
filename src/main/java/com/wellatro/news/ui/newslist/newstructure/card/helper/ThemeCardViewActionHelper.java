/*
 * Handles actions on a theme-channel header card: deciding whether it shows as subscribed, opening
 * the theme channel, and subscribing to it. Each method reads the Channel from the
 * ThemeChannelCard and checks subscription state in the ChannelManager singleton. Launching and
 * subscribing each send a ReportEvent before acting. A subscription runs a SubscribeCommand
 * through a CommandRunner, which reports back through the given FollowCallback.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import unnamed.ChannelManager;
import unnamed.CommandRunner;
import unnamed.FollowCommand;
import unnamed.ReportEvent;
import unnamed.SubscribeCommand;
import unnamed.ThemeChannelCard;

public class ThemeCardViewActionHelper extends BaseCardViewActionHelper<ThemeChannelCommonHeaderCard> {
    public ThemeCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData data) {
        super(adapter, context, data);
    }

    public ThemeCardViewActionHelper() {
    }

    public static ThemeCardViewActionHelper createFrom() {
        return new ThemeCardViewActionHelper();
    }

    /**
     * Returns false when the card is null, its book button is hidden, or it has no channel;
     * otherwise returns the ChannelManager subscription state.
     */
    public boolean getThemeChannelSubscribeStatus(ThemeChannelCard themeChannelCard) {
        if (themeChannelCard == null || !themeChannelCard.showBookButton()) {
            return false;
        }
        Channel channel = themeChannelCard.getThemeChannel();
        return channel != null && ChannelManager.getInstance().isSubscribed(channel);
    }

    public void launchThemeChannel(ThemeChannelCard themeChannelCard) {
        if (themeChannelCard == null) {
            return;
        }
        Channel channel = themeChannelCard.getThemeChannel();
        if (channel == null) {
            return;
        }
        // For a subscribed channel, the id is replaced with that of the channel ChannelManager
        // finds under the same name, so the page opens with that id. This changes the card's own
        // Channel object. An unsubscribed channel keeps its id.
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            Channel navicAdamChannel = ChannelManager.getInstance().getChannelByName(channel.name);
            if (navicAdamChannel != null) {
                channel.id = navicAdamChannel.id;
            }
        }

        new ReportEvent.Builder(300)
                .setPageType(17)
                .setActionType(1041)
                .setFromId(channel.fromId)
                .setName(channel.name)
                .setPageId(themeChannelCard.getRelatedCard().pageId)
                .put("display_scope", themeChannelCard.getRelatedCard().displayScope)
                .report();
        // The context must be an Activity for this cast.
        SimpleThemeChannelActivity.launch((Activity) context, channel, 0);
    }

    /**
     * Returns true only when a subscribe command was started. A null card, a missing channel or an
     * existing subscription returns false, and in those cases no event is reported.
     */
    public boolean subscribeThemeChannel(ThemeChannelCard themeChannelCard, FollowCommand.FollowCallback followCallback) {
        if (themeChannelCard == null) {
            return false;
        }
        Channel channel = themeChannelCard.getThemeChannel();
        if (channel == null) {
            return false;
        }
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            return false;
        }
        // Assumes the ThemeChannelCard is also a Card; otherwise the cast throws.
        Card card = (Card) themeChannelCard;
        new ReportEvent.Builder(301)
                .setPageType(17)
                .setFromId(channel.fromId)
                .setName(channel.name)
                .setPageId(card.pageId)
                .put("display_scope", card.displayScope)
                .report();

        // The context must be a HipuBaseAppCompatActivity for this cast.
        SubscribeCommand command = new SubscribeCommand((HipuBaseAppCompatActivity) context, channel, followCallback);
        CommandRunner commandRunner = new CommandRunner(command);
        commandRunner.run();
        return true;
    }
}
