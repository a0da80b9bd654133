package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A Migu item's favourite state changed (state 1 is favourite, anything else is not); the item is
 * named by its doc id or by its card's action.
 */
public class FavoriteEvent implements IBaseEvent {
    public final String docId;
    public final String action;
    public final int state;

    public FavoriteEvent(String docId, String action, int state) {
        this.docId = docId;
        this.action = action;
        this.state = state;
    }
}
