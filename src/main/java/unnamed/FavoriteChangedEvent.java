package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A movie's favourite state changed (status 1 is favourite, anything else is not).
 */
public class FavoriteChangedEvent implements IBaseEvent {
    public final String docId;
    public final int status;

    public FavoriteChangedEvent(String docId, int status) {
        this.docId = docId;
        this.status = status;
    }
}
