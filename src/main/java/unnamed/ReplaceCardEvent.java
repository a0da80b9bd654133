package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the immersive video page to show this item in place of the one it shows now.
 */
public class ReplaceCardEvent implements IBaseEvent {
    public final Object data;

    public ReplaceCardEvent(Object data) {
        this.data = data;
    }
}
