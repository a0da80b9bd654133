package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a live video card starts playing in a controller, so its live data can be updated.
 */
public class VideoLiveEvent implements IBaseEvent {
    public final Card card;

    public VideoLiveEvent(Card card) {
        this.card = card;
    }
}
