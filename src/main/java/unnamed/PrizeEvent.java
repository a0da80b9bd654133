package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) when the user joined a prize activity: data is the id of its prize.
 */
public class PrizeEvent implements IBaseEvent {
    public final String data;

    public PrizeEvent(String data) {
        this.data = data;
    }
}
