package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the video of a card is shown or hidden (a null card: whatever video plays).
 */
public class VideoVisibilityEvent implements IBaseEvent {
    public final Object card;
    public final boolean visible;

    public VideoVisibilityEvent(Object card, boolean visible) {
        this.card = card;
        this.visible = visible;
    }
}
