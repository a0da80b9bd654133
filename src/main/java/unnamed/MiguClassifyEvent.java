package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Posted when the Migu TV list has loaded its categories: the category cards and their channel, which the page's
 * category column takes as its CategoryDataEvent.
 */
public class MiguClassifyEvent extends CategoryDataEvent {
    public final List<Card> classifyList;

    public MiguClassifyEvent(List<Card> classifyList) {
        super(classifyList, null);
        this.classifyList = classifyList;
    }

    public MiguClassifyEvent setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }
}
