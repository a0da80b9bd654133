package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import java.util.List;

/**
 * Posted when the Migu TV list has loaded its categories: the category cards and their channel.
 */
public class MiguClassifyEvent implements IBaseEvent {
    public final List<Card> classifyList;
    public Channel channel;

    public MiguClassifyEvent(List<Card> classifyList) {
        this.classifyList = classifyList;
    }

    public MiguClassifyEvent setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }
}
