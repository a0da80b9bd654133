package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the home pager shows another channel; isHomeGroup tells whether it is in the home
 * group (g181).
 */
public class ChannelSelectedEvent implements IBaseEvent {
    public final boolean isHomeGroup;
    public final Channel channel;

    public ChannelSelectedEvent(boolean isHomeGroup, Channel channel) {
        this.isHomeGroup = isHomeGroup;
        this.channel = channel;
    }
}
