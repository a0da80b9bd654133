package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when audio of a channel starts from a card, so the other cards of that channel update
 * their playing state; excludeSticky leaves the channel's sticky cards alone.
 */
public class ChannelMusicEvent implements IBaseEvent {
    public final String fromId;
    public final Card card;
    public final boolean excludeSticky;

    public ChannelMusicEvent(String fromId) {
        this(fromId, null, false);
    }

    public ChannelMusicEvent(String fromId, boolean excludeSticky) {
        this(fromId, null, excludeSticky);
    }

    public ChannelMusicEvent(String fromId, Card card) {
        this(fromId, card, false);
    }

    private ChannelMusicEvent(String fromId, Card card, boolean excludeSticky) {
        this.fromId = fromId;
        this.card = card;
        this.excludeSticky = excludeSticky;
    }
}
