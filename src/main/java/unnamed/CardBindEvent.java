package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a card of the given type was bound in a list.
 */
public class CardBindEvent implements IBaseEvent {
    public final int type;

    public CardBindEvent(int type) {
        this.type = type;
    }
}
