package unnamed;

import android.content.Context;

/**
 * The promo (floating) ad card of the channel page: the card the ad cache holds now, and the
 * record that it was shown in a channel.
 */
public class AdCardLoader {

    /** The ad card to show now, or null when the cache has none or ads are paused. */
    public static AdCard load(Context context) {
        if (context == null || GlobalState.adsPaused) {
            return null;
        }
        return AdCardCache.getInstance().getCurrentCard();
    }

    /** The card is shown in this channel and group: its expose time and the channel's are stored. */
    public static void bind(AdCard card, String channelId, String groupId) {
        if (card == null) {
            return;
        }
        FloatingAdExposeManager.updateExposeTime(card.getAid(), card.getTid());
        FloatingAdExposeManager.updateChannelExposeTime(channelId, groupId);
    }
}
