package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document was deleted (or found gone) and should leave the lists showing it.
 */
public class DocDeletedEvent implements IBaseEvent {
    public final String docId;

    public DocDeletedEvent(String docId) {
        this.docId = docId;
    }
}
