package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * How long a document was read (ms), from which source and action.
 */
public class DurationEvent implements IBaseEvent {
    public final String docId;
    public final int sourceType;
    public final String actionSrc;
    public final long duration;

    public DurationEvent(String docId, int sourceType, String actionSrc, long duration) {
        this.docId = docId;
        this.sourceType = sourceType;
        this.actionSrc = actionSrc;
        this.duration = duration;
    }
}
