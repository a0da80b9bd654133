package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A prefetched document turned out to be unavailable.
 */
public class DocPrefetchEvent implements IBaseEvent {
    public final String docId;

    public DocPrefetchEvent(String docId) {
        this.docId = docId;
    }
}
