package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import java.util.List;

/**
 * Posted when the cards of a category arrived, with the channel they belong to.
 */
public class CategoryDataEvent implements IBaseEvent {
    public final List<Card> cards;
    protected Channel channel;

    public CategoryDataEvent(List<Card> cards, Channel channel) {
        this.cards = cards;
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
