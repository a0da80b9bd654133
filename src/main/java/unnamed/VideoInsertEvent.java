package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the video channel on screen to insert videos related to a card.
 */
public class VideoInsertEvent implements IBaseEvent {
    private final Object card;

    public VideoInsertEvent(Object card) {
        this.card = card;
    }

    public Object getCard() {
        return card;
    }
}
